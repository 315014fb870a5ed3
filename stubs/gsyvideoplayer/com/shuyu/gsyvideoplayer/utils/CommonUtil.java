// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer-java), which no registry here serves.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

/** Screen size and unit helpers. */
public final class CommonUtil {

    private CommonUtil() {
    }

    /** Height of the display in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dpValue in pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
