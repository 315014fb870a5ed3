// Stand-in for com.noober.background:core (BackgroundLibrary), which no registry here serves.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/** A plain ConstraintLayout; the library's bl_* background attributes are not read. */
public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BLConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
