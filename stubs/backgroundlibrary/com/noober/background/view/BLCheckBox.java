// Stand-in for com.noober.background:core (BackgroundLibrary), which no registry here serves.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

/** A plain AppCompatCheckBox; the library's bl_* background attributes are not read. */
public class BLCheckBox extends AppCompatCheckBox {
    public BLCheckBox(Context context) {
        super(context);
    }

    public BLCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BLCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
