// Stand-in for com.noober.background:core (BackgroundLibrary), which no registry here serves.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/** A plain RelativeLayout; the library's bl_* background attributes are not read. */
public class BLRelativeLayout extends RelativeLayout {
    public BLRelativeLayout(Context context) {
        super(context);
    }

    public BLRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BLRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
