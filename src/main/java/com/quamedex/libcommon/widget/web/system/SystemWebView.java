/*
 * WebView subclass that applies fixed settings once at construction, wraps any WebViewClient or
 * WebChromeClient it is given in its own bridge clients, and acts as a nested-scrolling child so a
 * scrolling parent can take part of each vertical drag. Loads, reloads and script calls run on the
 * main looper through runOnMainThread. Loads first record the URL and set cookies for the app's
 * web host. An optional progress bar built from XML attributes is added as a child and follows the
 * scroll position, and the dialog-blocking flag lives here and is copied into each new chrome
 * client.
 */
package com.quamedex.libcommon.widget.web.system;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.quamedex.libbase.cache.DFCacheKt;
import com.quamedex.libbase.utils.NetUtil;
import com.quamedex.libcommon.R;

import network.UrlConfig;
import webcookie.WebCookieSetter;

import java.util.Map;

import logging.LogUtils2;

public class SystemWebView extends WebView implements NestedScrollingChild2 {


    /**
     * URL passed to the latest loadUrl call, recorded on the caller's thread before the load
     * itself is posted.
     */
    private String mOriginUrl;
    private ProgressBar mProgressBar;//网站页面顶部的进度条
    /**
     * Rebuilt by each setWebViewClient call; init passes null once, so a bridge exists after
     * construction and getCurrentLoadingUrl can read it.
     */
    private SystemWebViewClient bridgeWebClient;
    private SystemWebViewChromeClient bridgeWebChromeClient;
    public static final String WEB_TAG = "system_web";

    private WebViewScrollChangeListener webViewScrollChangeListener;

    //所以就是屏蔽掉h5中的弹窗
    private volatile boolean alertBoxBlock = true;

    /**
     * Built first in init because setNestedScrollingEnabled and every other nested-scrolling
     * override delegate to it.
     */
    private NestedScrollingChildHelper mChildHelper;

    /**
     * mScrollOffset and mScrollConsumed are out-arrays that the nested dispatch calls fill in;
     * index 1 holds this view's vertical shift in the window and the vertical share the parent
     * consumed.
     */
    private final int[] mScrollOffset = new int[2];
    private final int[] mScrollConsumed = new int[2];
    /**
     * Total window shift the parent caused during the current gesture, reset on ACTION_DOWN and
     * added to the copied event's y.
     */
    private int mNestedYOffset;

    private int mLastMotionY;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public SystemWebView(Context context) {
        super(context);
        init(context, null);
    }



    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SystemWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void init(Context context, AttributeSet attrs) {
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);

        // Stays false unless the XML attribute turns it on, and is applied even if reading the
        // attributes throws.
        boolean showProgressBar = false;
        try {
            int height = 0;
            Drawable drawable = null;
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WebStyle);
                drawable = typedArray.getDrawable(R.styleable.WebStyle_web_progress_bar_drawable);
                height = typedArray.getDimensionPixelSize(R.styleable.WebStyle_web_progress_bar_height, 1);
                showProgressBar = typedArray.getBoolean(R.styleable.WebStyle_web_progress_bar_show, false);
                typedArray.recycle();
            }

            // A bar exists only when a progress drawable is set in XML; without one getProgressBar
            // returns null and the bar setters do nothing.
            if (drawable != null) {
                mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
                mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                mProgressBar.setProgressDrawable(drawable);
            }
        } catch (Exception e) {
            LogUtils2.tag(WEB_TAG).error(e, "");
        }
        // Applied before the bar is added, so it is attached already shown or gone.
        setShowProgressBar(showProgressBar);
        if (mProgressBar != null) {
            addView(mProgressBar);
        }

        //不允许https页面加载http混合内容
        this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        //允许第三方cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(this, true);

        getSettings().setJavaScriptEnabled(true);//启用JavaScript
        getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小

        //自适应屏幕

        getSettings().setUseWideViewPort(true);
        getSettings().setDomStorageEnabled(true);

        //允许使用数据库
        getSettings().setDatabaseEnabled(true);
        getSettings().setSupportZoom(true);//支持缩放

        getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。
        getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件

        //判断当前是否有网络
        if (NetUtil.INSTANCE.isNetworkAvailable(context)) {
            // Chosen once, from the network state at construction: normal caching when online,
            // cached copies first when offline.
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//缓存开启
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存开启
        }

        getSettings().setAllowFileAccess(true);//设置允许访问文件数据
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片

        getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        if (!TextUtils.isEmpty(getCustomUserAgent())) {
            getSettings().setUserAgentString(getCustomUserAgent());
        }

        //自定义滚动条风格
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        getSettings().setJavaScriptEnabled(true);//可用js

        // Passing null still installs both bridge clients, because the overrides always wrap their
        // argument.
        setWebViewClient(null);
        setWebChromeClient(null);
        changeAlertBoxBlock(alertBoxBlock);

        disableAccessibility(getContext());
        removeSearchBoxJavaBridge();
    }


    @TargetApi(11)
    protected boolean removeSearchBoxJavaBridge() {
        return false;
    }

    public static void disableAccessibility(Context context) {
    }

    /**
     * Runs from the constructor via init, so an override executes before the subclass's own field
     * initializers; a non-empty result replaces the default user agent.
     */
    public String getCustomUserAgent() {
        return null;
    }


    /**
     * Uses super.loadUrl to skip this class's loadUrl, leaving mOriginUrl and cookies untouched;
     * the string runs as script only if it is a javascript: URL.
     */
    private void _evaluateJavascript(String js) {
        super.loadUrl(js);
    }

    /**
     * 屏蔽掉H5中的弹窗
     */
    private void changeAlertBoxBlock(boolean alertBoxBlock) {
        this.alertBoxBlock = alertBoxBlock;
        if (bridgeWebChromeClient != null) {
            bridgeWebChromeClient.setAlertBoxBlock(alertBoxBlock);
        }
    }

    /**
     * 是否关闭对H5弹窗的屏蔽
     */
    public void disableJavascriptDialogBlock(boolean disable) {
        changeAlertBoxBlock(!disable);
    }

    /**
     * 获取网页打开的原始的url
     *
     * @return 网页打开的原始的url
     */
    public String getOriginUrl() {
        return this.mOriginUrl;
    }

    /**
     * 获取当前正在加载的url
     *
     * @return 当前正在加载的url
     */
    public String getCurrentLoadingUrl() {
        return this.bridgeWebClient.mLoadingUrl;
    }

    /**
     * 获取顶部进度条, 有可能返回null
     *
     * @return 顶部进度条
     */
    @Nullable
    public ProgressBar getProgressBar() {
        return this.mProgressBar;
    }

    /**
     * The secure stamp goes only to the app's own web host, never to an outside page.
     */
    private void syncCookies(String url) {
        // Cookies are set only when the target host equals, as a string, the host of the
        // configured web base URL; any other URL returns at once.
        if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(UrlConfig.Companion.webBaseUrl()).getHost())) {
            return;
        }
        String secure_cookie = DFCacheKt.getUserCache().get("user_cookie_secure_stamp", "");

        // Both cookies are set on the caller's thread before the load is handed to
        // runOnMainThread.
        WebCookieSetter.setCookie(getContext(), url, "secure_version=2.0");
        WebCookieSetter.setCookie(getContext(), url, "secure_stamp=" + secure_cookie);


    }

    @Override
    public void loadUrl(final String url) {
        // Recording and cookie setup happen on the calling thread; only the load is moved, so when
        // called off the main thread the load runs after this method returns.
        mOriginUrl = url;
        syncCookies(url);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SystemWebView.super.loadUrl(url);
            }
        });

    }


    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        mOriginUrl = url;
        syncCookies(url);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SystemWebView.super.loadUrl(url, additionalHttpHeaders);
            }
        });
    }


    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Each call wraps the given client, possibly null, in a new bridge and copies the current
        // block flag into it before WebView sees it.
        bridgeWebChromeClient = new SystemWebViewChromeClient(this, client);
        changeAlertBoxBlock(alertBoxBlock);
        super.setWebChromeClient(bridgeWebChromeClient);
    }


    private void fixedStillAttached() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void destroy() {
        // Children such as the progress bar go first, then the view leaves its parent, and only
        // then does super.destroy run.
        removeAllViewsInLayout();
        fixedStillAttached();
        super.destroy();
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        bridgeWebClient = new SystemWebViewClient(this, client);
        super.setWebViewClient(bridgeWebClient);
    }

    private void runOnMainThread(Runnable r) {
        // On the main thread the runnable runs before this returns; from any other thread it is
        // queued and runs later, so callers cannot expect it to be done.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }

    public void sendJsToWebview(final String js) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                _evaluateJavascript(js);
            }
        });
    }

    /**
     * 设置是否显示 ProgressBar
     */
    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
        if (mProgressBar != null) {
            if (showProgressBar) {
                mProgressBar.setVisibility(VISIBLE);
            } else {
                mProgressBar.setVisibility(GONE);
            }
        }
    }

    /**
     * The initializer runs after the super constructor but before init, so the value init passes
     * to setShowProgressBar is the one that remains.
     */
    private boolean showProgressBar = true;

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public void setProgressBarDrawable(Drawable drawable) {
        if (mProgressBar != null)
            mProgressBar.setProgressDrawable(drawable);
    }

    /**
     * 开启或禁用调试 web 页面的权限
     *
     */
    public void setWebViewDebuggingEnabled(boolean enable) {
        // setWebContentsDebuggingEnabled is static, so this affects every WebView in the app, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(enable);
    }



    public void setWebViewScrollChangeListener(WebViewScrollChangeListener webViewScrollChangeListener) {
        this.webViewScrollChangeListener = webViewScrollChangeListener;
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mProgressBar != null) {
            // WebView is an AbsoluteLayout, so addView gave the bar AbsoluteLayout params; setting
            // x and y to the scroll position keeps the bar at the visible top-left.
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
            lp.x = l;
            lp.y = t;
            mProgressBar.setLayoutParams(lp);
        }
        super.onScrollChanged(l, t, oldl, oldt);

        if (webViewScrollChangeListener != null) {
            // The listener gets deltas, not positions: scrolling t from 300 to 340 reports dy 40.
            webViewScrollChangeListener.onScrollChanged(l - oldl, t - oldt);
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        //WebView 未安装或无法加载时忽略异常
        try {
            // This can run during View construction, before a WebView provider is loaded. A
            // failure whose stack names one of the three provider errors is logged and swallowed,
            // and anything else is rethrown.
            super.setOverScrollMode(mode);
        } catch (Throwable t) {
            if (null == t.getCause()) {
                t.toString();
            } else {
                t.getCause().toString();
            }
            String stack = Log.getStackTraceString(t);
            if (stack.contains("android.content.pm.PackageManager$NameNotFoundException") //$NON-NLS-1$
                    || stack.contains("java.lang.RuntimeException: Cannot load WebView") //$NON-NLS-1$
                    || stack.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed") //$NON-NLS-1$
            ) {
                LogUtils2.tag(WEB_TAG).error(t, "");
            } else {
                throw t;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int pointerIndex = event.getActionIndex();
        // ev is a copy shifted by the running parent offset; down, up and cancel pass the original
        // event to WebView, while moves pass the copy.
        MotionEvent ev = MotionEvent.obtain(event);
        boolean returnValue = false;

        if (action == MotionEvent.ACTION_DOWN) {
            mNestedYOffset = 0;
        }
        final int y = (int) event.getY();
        ev.offsetLocation(0, mNestedYOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);

                returnValue = super.onTouchEvent(event);
                mChange = false;
                break;
            case MotionEvent.ACTION_MOVE:

                // Positive when the finger moves up; for example, a last y of 500 and a current y
                // of 470 gives 30.
                int deltaY = mLastMotionY - y;

                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {

                    //RecyclerView优先移动的处理
                    deltaY -= mScrollConsumed[1];
                    // The parent's pre-scroll share leaves the delta, and any shift of this view
                    // in the window is added to the copy and to the running offset.
                    ev.offsetLocation(0, mScrollOffset[1]);
                    mNestedYOffset += mScrollOffset[1];
                }
                int oldY = getScrollY();
                // Stored relative to where the view now sits, so the next delta doesn't count the
                // parent's shift as finger movement.
                mLastMotionY = y - mScrollOffset[1];
                // Local scroll is clamped at the top only, so overflow past it goes to the parent;
                // scrollY 10 with delta -30 gives 0, consumed -10, unconsumed -20.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, mScrollOffset)) {
                    //RecyclerView 可消费的部分处理
                    mLastMotionY -= mScrollOffset[1];
                    ev.offsetLocation(0, mScrollOffset[1]);
                    mNestedYOffset += mScrollOffset[1];
                }
                // Neither parent call moved anything, so WebView handles the move. Right after a
                // parent phase, WebView first gets a synthetic ACTION_DOWN to start a fresh
                // gesture, and this move returns false.
                if (mScrollConsumed[1] == 0 && mScrollOffset[1] == 0) {

                    if (mChange) {
                        mChange = false;
                        ev.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(ev);
                    } else {
                        returnValue = super.onTouchEvent(ev);
                    }
                    ev.recycle();
                } else {
                    if (!mChange) {
                        //由  Webview 的处理过程转到 RecyclerView 的处理过程
                        //通知 Webview 结束当前事件
                        mChange = true;
                        // Sent once per handover to the parent: a cancel at time 0 and position
                        // 0,0 ends WebView's own handling of the gesture.
                        super.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second pointer going down or up also ends the nested scroll, yet the event
                // still reaches WebView.
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                returnValue = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                returnValue = super.onTouchEvent(event);
                break;
        }

        return returnValue;

    }

    /**
     * True while the parent owns the drag; WebView has then had a cancel and will get a synthetic
     * down when the drag returns.
     */
    private boolean mChange;


    /**
     * Goes through loadUrl, so the URL is recorded and cookies are set again.
     */
    public void reloadUrl(String url) {
        loadUrl(url);
    }


    @Override
    public void reload() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SystemWebView.super.reload();
            }
        });
    }

    /**
     * Returns false with no effect when there is no history, leaving the back action to the
     * caller.
     */
    public boolean goWebBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }

        return false;
    }

    /**
     * The overrides below hand every call to mChildHelper, which finds the parent and tracks the
     * enabled state.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return mChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        mChildHelper.stopNestedScroll(type);
    }
}
