// Stand-in for com.noober.background:core (BackgroundLibrary), which no registry here serves.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** A plain View; the library's bl_* background attributes are not read. */
public class BLView extends View {
    public BLView(Context context) {
        super(context);
    }

    public BLView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BLView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
