/*
 * Singleton that reports whether a colour reads as light.
 */
package com.quamedex.libcommon.widget.statusbar;

import android.graphics.Color;

public final class StatusBarUtil {

    public static final StatusBarUtil INSTANCE = new StatusBarUtil();

    private static final String STATUS_BAR_VIEW_TAG = "statusBarView";
    private static final String MARGIN_ADDED_TAG = "marginAdded";

    private StatusBarUtil() {
    }

    public final boolean isLightColor(int color) {
        // Darkness is 1 minus the 0.299, 0.587, 0.114 weighted RGB sum over 255; mid-grey 128
        // gives about 0.498, so it counts as light.
        double darkness = 1 -
                ((0.299d * Color.red(color) + 0.587d * Color.green(color) + 0.114d * Color.blue(color)) / 255);
        if (darkness < 0.5d) {
            return true; // light color
        } else {
            return false; // dark color
        }
    }


}
