/*
 * Getter-only contract for a bar's look: text, menu, divider and background colours, drawables,
 * back and title show flags, elevation, text size and height, with every value left to the
 * implementation.
 */
package com.quamedex.libcommon.widget.titilebar;

import android.graphics.drawable.Drawable;

public interface TitleBarConfig {

    int getTitleColor();

    int getSubtitleColor();

    int getBackgroundColor();

    boolean isShowBack();

    boolean isShowTitle();

    int getLeftTextColor();

    Drawable getLeftDrawable();

    Drawable getBackground();

    int getRightTextColor();

    int getMenuColor();

    Drawable getRightDrawable();

    int getDividerColor();

    Drawable getNavigationIcon();

    float getElevation();

    Drawable getMenuIcon();

    float getTextSize();

    int getHeight();
}
