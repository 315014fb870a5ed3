package com.quamedex.libcommon.widget.web.system;

/**
 * SystemWebView 滚动监听，回调本次滚动的横向、纵向位移
 */
public interface WebViewScrollChangeListener {

    void onScrollChanged(int dx, int dy);
}
