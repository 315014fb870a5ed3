// Stand-in for com.github.gzu-liyujiang.AndroidPicker:Common 4.x, which no registry here serves.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * The library's base dialog under the name the app calls it by: a full-width dialog at the bottom
 * of the screen whose content comes from {@link #createContentView()}.
 * <p>
 * The content view is created in the constructor, so a subclass can reach it (and whatever it
 * bound while creating it) right after construction, before {@link #show()}.
 */
public abstract class f_2 extends Dialog {

    public f_2(@NonNull Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    protected abstract View createContentView();

    /** Sets the dialog's height in pixels (the width stays the screen's). */
    public void setHeight(int height) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }
}
