package com.quamedex.libcommon.widget.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.WindowCompat;

/**
 * 状态栏工具：透明 / 着色、图标深浅，以及让顶部 View 延伸到透明状态栏下面。
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * 状态栏透明
     *
     * @param drawBehind true 时页面内容延伸到状态栏下面
     */
    public static void setTransparent(Activity activity, boolean drawBehind) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (drawBehind) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * 状态栏设为纯色，内容不延伸到状态栏下面
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 浅色状态栏：深色图标与文字
     */
    public static void setLightMode(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    /**
     * 深色状态栏：浅色图标与文字
     */
    public static void setDarkMode(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(false);
    }

    /**
     * 透明状态栏下的标题栏：高度与顶部内边距各加一个状态栏高度，内容落在状态栏下方
     */
    public static void applyToolbar(View toolbar) {
        int statusBarHeight = getStatusBarHeight(toolbar.getContext());
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    /**
     * 透明状态栏下的顶部图片：高度加一个状态栏高度，图片一直铺到屏幕顶端
     */
    public static void applyImage(View image) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += getStatusBarHeight(image.getContext());
            image.setLayoutParams(params);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
