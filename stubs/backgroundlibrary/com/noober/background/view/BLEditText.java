// Stand-in for com.noober.background:core (BackgroundLibrary), which no registry here serves.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/** A plain AppCompatEditText; the library's bl_* background attributes are not read. */
public class BLEditText extends AppCompatEditText {
    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BLEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
