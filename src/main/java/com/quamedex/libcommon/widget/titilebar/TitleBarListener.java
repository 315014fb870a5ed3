package com.quamedex.libcommon.widget.titilebar;

import android.view.View;

/**
 * 页面用不同名字称呼标题栏的三个区域，这里统一成一个回调：
 * 左侧点击同时回调 onLeftClick 与 onBackClick；
 * 中间点击同时回调 onTitleClick、onCenterClick、onSearchClick 与 onRuleClick；
 * 右侧点击回调 onRightClick。
 */
public interface TitleBarListener extends OnTitleBarListener {

    default void onBackClick(View v) {
    }

    default void onCenterClick(View v) {
    }

    default void onSearchClick(View v) {
    }

    default void onRuleClick(View v) {
    }
}
