/*
 * Single-method callback handed the View that was clicked.
 */
package com.quamedex.libcommon.widget.titilebar;

import android.view.View;

public interface TitleBarClickListener {
    void onClick(View view);
}
