package com.quamedex.libcommon.widget.titilebar;

import android.view.View;

/**
 * 标题栏三个区域的点击回调：左侧、中间标题、右侧。
 * 默认空实现，只需覆写关心的回调。
 */
public interface OnTitleBarListener {

    default void onLeftClick(View v) {
    }

    default void onTitleClick(View v) {
    }

    default void onRightClick(View v) {
    }
}
