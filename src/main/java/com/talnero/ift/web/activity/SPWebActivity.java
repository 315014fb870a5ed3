/*
 * Hosts a payment web page in an Android activity: it resolves the page parameters and the
 * recharge session, configures the WebView and its clients, loads HTML or a URL, and sets up the
 * title bar from a style read from the URL query. Back presses go through handleBack, which offers
 * them in turn to the WebPresenter bridge, a cached exit dialog, and in-page history or a stacked
 * WebView, and cancels only when none of these takes the press. Extra WebViews handed over by the
 * bridge are added to contentView and tracked in webViewStack, whose last element is the current
 * page. The launch parameters are also kept in static fields, so a recreated instance can fall
 * back to them when its intent extras are missing. Outcomes are reported through
 * RechargeResultHandler, using the session stored under the managerId key.
 */
package com.talnero.ift.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.talnero.ift.R;
import com.talnero.ift.widget.dialog.DialogHelper;
import com.talnero.ift.widget.dialog.ConfirmDialog.DialogActionListener;
import com.talnero.ift.common.ui.screen.ScreenUtils;
import com.talnero.ift.base.activity.StatefulActivity;
import com.talnero.ift.bean.SPRechargeListenerResult;
import com.talnero.ift.hybrid.model.WebParam;
import com.talnero.ift.recharge.entry.SPMerchantParam;

import app.sdk.util.MapUtils;
import app.sdk.util.NetworkReporter;
import app.sdk.util.NetworkUtils2;
import app.sdk.util.PhoneNumberFormatter;
import app.sdk.util.ToastUtils2;
import app.sdk.util.TraceReporter;

import app.stats.RequestParams;
import app.stats.StatsManager;

import app.ui.LanguageHelper;

import app.web.BrowserView;
import app.web.ObjectCache;
import app.web.WebPresenter;

import app.web2.BaseChromeClient;
import app.web2.BaseWebViewClient;

import config.SPConfigManager;

import timer.PmTimer;

import logging.Logger;

import recharge.RechargeConfig;
import recharge.RechargeManager;
import recharge.RechargeResultHandler;
import recharge.RechargeSession;

import digest.UrlDigest;

import parser.ParamParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 官方支付页面
 */
public class SPWebActivity extends StatefulActivity implements View.OnClickListener, BrowserView {

    /**
     * Suffix that initWebView and detachWebView append to the default user agent; it is built
     * once, by removing the marker substring from the literal.
     */
    private static final String USER_AGENT_SUFFIX = PhoneNumberFormatter.remove(" AcmeP^111SDK", "^111");
    //加载网页组建
    private WebView webView;
    /**
     * Resolved in parseIntent from the saved state, the intent extras or sLaunchParam, in that
     * order, and written back in onSaveInstanceState; if every source is empty, parseIntent
     * cancels the activity.
     */
    protected WebParam webParam;
    private BaseChromeClient chromeClient;
    /**
     * Client for the main webView; its current URL is the key that both exit-dialog checks use for
     * their cache lookup.
     */
    private BaseWebViewClient webClient;
    /**
     * Created once in initBridge, before parseIntent runs; many methods call getWebBridge()
     * without a null check, so onCreate must call initBridge first.
     */
    private WebPresenter bridge;
    /**
     * Taken from the recharge session in parseIntent, or filled in lazily by getCurrentUrl when
     * still null.
     */
    protected SPMerchantParam merchantParam;
    private View webContainer;
    private ProgressBar progressBar;
    private boolean fullScreen = false;

    /**
     * Page mode from the style query parameter. 1 hides the title bar; 2 also disables the status
     * bar and sets the window fullscreen; 3 switches fullscreen with the orientation; any other
     * value shows a normal title bar. Defaults to 1, which is also used when the value does not
     * parse as an integer.
     */
    private int style = 1;

    /**
     * Last keyboard height sent to the page, in pixels; 0 while the keyboard is closed. getHostId
     * returns it.
     */
    private int keyboardHeight = 0; // 键盘高度

    /**
     * Static fallback written by start before it launches the activity; each call to start
     * overwrites it, and every instance shares it.
     */
    private static int sManagerKey;
    private static WebParam sLaunchParam;

    private int retryCount = 0;
    /**
     * The main webView is added in initWebView; views from the bridge are added in setWebView and
     * removed in attachWebView. The last element is treated as the page currently on top.
     */
    private List<WebView> webViewStack = new ArrayList<>();

    /**
     * Hashes webClient's current URL and looks it up in ObjectCache; a cached JSONObject describes
     * an exit dialog, which is shown, and true is returned so the caller stops handling the back
     * press. Returns false when there is no client, the URL is empty or nothing is cached.
     */
    private boolean checkPopDialogWhenActivityExit() {
        if (webClient != null) {
            String currentUrl = webClient.getCurrentUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                String urlKey = UrlDigest.digest(currentUrl);
                JSONObject data = (JSONObject) ObjectCache.getInstance().get(urlKey);
                if (data != null) {
                    showExitDialog(data);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same cache lookup as checkPopDialogWhenActivityExit; handleBack calls this one before trying
     * in-page back navigation and the other one after it.
     */
    private boolean checkPopDialogWhenPageExit() {
        if (webClient != null) {
            String currentUrl = webClient.getCurrentUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                String urlKey = UrlDigest.digest(currentUrl);
                JSONObject data = (JSONObject) ObjectCache.getInstance().get(urlKey);
                if (data != null) {
                    showExitDialog(data);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finishes the activity; only when the instance is an SPEntryActivity does it also report a
     * CANCEL result with error code 10009 through finishWithResult.
     */
    private void exitOnCancel() {
        finish();
        if (this instanceof SPEntryActivity) { // 向 SPEntryActivity 则返回用户取消
            finishWithResult(SPRechargeListenerResult.ResultStatus.CANCEL, getString(R.string.sp_common_error_user_cancel), "10009", "");
        }
    }

    /**
     * Returns the top of webViewStack, or the main webView while the stack is empty.
     */
    private WebView currentWebView() {
        if (webViewStack.size() > 0) {
            return webViewStack.get(webViewStack.size() - 1);
        } else {
            return webView;
        }
    }

    /**
     * Must run after parseIntent, because getParam reads webParam, and after initBridge, because
     * setOptions goes through the bridge. NativeBridge is registered under the name SPBridge, so
     * page scripts call it as SPBridge.invokeNative.
     */
    private void initWebView() {
        webContainer = findViewById(R.id.web_view_container);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.pb);
        chromeClient = new BaseChromeClient(this);
        webClient = new BaseWebViewClient(this, webView, chromeClient);
        chromeClient.setViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);

        //设置自定义的对象
        // 与js交互时用到的方法，在js里直接调用的
        webView.addJavascriptInterface(new NativeBridge(), "SPBridge");
        // web 调试
        if (!SPConfigManager.isProd()) {
            // This switch applies to every WebView in the process, not only to this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Registry Sdk user agent
        Logger.i("SPWebActivity", "isApiPmMode=" + RechargeConfig.isPmMode());
        // In PM mode the default user agent is left unchanged.
        if (!RechargeConfig.isPmMode()) {
            String defaultUa = webView.getSettings().getUserAgentString();
            String ua = defaultUa + USER_AGENT_SUFFIX;
            webView.getSettings().setUserAgentString(ua);
        }
        // webViewConfig may be a JSONObject or a JSON string; a malformed string is logged and
        // ignored. getParam returns an empty string when webParam is null, and the isEmpty check
        // skips that case.
        Object options = getParam("webViewConfig");
        if (options != null) {
            if (options instanceof JSONObject) {
                setOptions((JSONObject) options);
            } else if (options instanceof String && !TextUtils.isEmpty((String) options)) {
                try {
                    setOptions(new JSONObject((String) options));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        ScreenUtils.setupWindow(this);
        // Puts the main view at the base of the stack, so currentWebView falls back to it once
        // stacked pages are removed.
        addWebView(webView);
    }

    /**
     * Runs after applyPageStyle in onCreate, so this listener is the last one set on the left
     * button, and that button takes the same path as the system back key.
     */
    private void initBackButton() {
        setTitleBarLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
    }

    /**
     * Recomputes the keyboard height on every global layout pass; onKeyboardHeightChanged drops
     * the values that have not changed.
     */
    private void initKeyboardListener() {
        // 软键盘监听
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                webContainer.getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getHeight();
                int heightWithNav = screenHeight - ScreenUtils.getStatusBarHeight(SPWebActivity.this);
                // Example: a decor height of 2000 minus a 60 px status bar gives 1940; a visible
                // frame 1100 px tall gives a difference of 840.
                int heightDiff = heightWithNav - (r.bottom - r.top);
                int newHeight = 0;
                // Differences of 100 px or less, such as those left by the navigation bar alone,
                // count as a closed keyboard. Continuing the example, 840 minus a 120 px
                // navigation bar reports 720.
                if (heightDiff > 100) { // 键盘弹起时扣除底部导航栏高度，否则视为高度为0
                    int navBarHeight = ScreenUtils.getNavigationBarHeight(SPWebActivity.this);
                    newHeight = heightDiff - navBarHeight;
                }
                onKeyboardHeightChanged(newHeight);
            }
        });
    }

    /**
     * applyStyleConfig runs first, because it sets the style field that the branches below read.
     * In normal mode a resource id is used whenever it is nonzero; otherwise the text values are
     * used.
     */
    private void applyPageStyle() {
        applyStyleConfig();
        if (style == 1) { // 全屏模式
            setTitleBarVisible(false);
        } else if (style == 2) { // loading 形式
            setTitleBarVisible(false);
            setStatusBarEnabled(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else { // 正常模式
            if (webParam != null) {
                if (webParam.getTitleRes() != 0) {
                    setTitleText(getResources().getString(webParam.getTitleRes()));
                } else {
                    setTitleText(webParam.getTitle());
                }
                if (webParam.getTitleBarTitleRes() != 0) {
                    setTitleBarTitleRes(webParam.getTitleBarTitleRes());
                } else {
                    setTitleBarSubtitle(webParam.getSubtitle());
                }
                if (webParam.getIconRes() != 0) {
                    setTitleBarIcon(webParam.getIconRes());
                } else {
                    setTitleBarRightText(webParam.getRightText());
                }
                setTitleBarLeftListener(this);
                setTitleBarRightListener(this);
            }
        }
    }

    /**
     * Sends VE_Click with the main webView's URL, or an empty string when there is no webView;
     * nothing is sent while merchantParam is null.
     */
    private void reportBackPress() {
        RequestParams params = new RequestParams();
        String url = webView != null ? webView.getUrl() : "";
        Map<String, String> paramsMap = params.put("url", url).getParams();
        if (merchantParam != null) {
            StatsManager.getInstance().trackBillingEvent(this,
                    "VE_Click",
                    "/Counter/BackPress/0",
                    paramsMap);
        }
    }

    /**
     * The duration comes from PmTimer, which onCreate initialises. The order id comes from
     * getCurrentUrl, which returns the merchant order id.
     */
    private void reportPageIn() {
        long pageIn = PmTimer.getTime("key_pm_time", "key_pm_counter_time");
        Map<String, String> params = new RequestParams()
                .addDuration(pageIn)
                .addOrderId(getCurrentUrl())
                .getParams();
        StatsManager.getInstance().trackBillingEvent(this,
                "Page_In",
                "/Counter/Show/0",
                params);
    }

    /**
     * Reads three query parameters from the page URL. Example:
     * style=2&screen=horizontal&showClose=1 gives style 2, requests landscape, shows the title bar
     * shadow and makes the back button call reset. showClose=0 only hides the shadow. Parameters
     * that are absent leave the current values unchanged.
     */
    private void applyStyleConfig() {
        String url = webParam != null ? webParam.getUrl() : null;
        if (url == null) {
            return;
        }
        Map<String, String> params = ParamParser.parse(url);
        String styleStr = MapUtils.getOrNull(params, "style");
        String screenOrientation = MapUtils.getOrNull(params, "screen");
        String showClose = MapUtils.getOrNull(params, "showClose");
        if (!TextUtils.isEmpty(styleStr)) {
            try {
                style = Integer.parseInt(styleStr);
            } catch (Exception e) {
                style = 1;
            }
        }
        if ("vertical".equals(screenOrientation)) {
            // An orientation is requested only when it differs from the current request, which
            // avoids sending the same request again.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if ("horizontal".equals(screenOrientation)) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        if (!TextUtils.isEmpty(showClose)) {
            boolean show = "1".equals(showClose);
            setTitleBarShadowVisible(show);
            if (show) {
                setTitleBarBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reset();
                    }
                });
            }
        }
    }

    /**
     * Stores the static fallback and passes the parameters twice, as a Parcelable and as a JSON
     * string, so that parseIntent can recover from either form; request code 1.
     */
    public static void start(Activity context, WebParam webParam, int managerKey) {
        saveLaunchParams(webParam, managerKey);
        Intent bridgeIntent = new Intent(context, SPWebActivity.class);
        bridgeIntent.putExtra("webPara", webParam);
        bridgeIntent.putExtra("webParaStr", WebParam.toJsonString(webParam));
        bridgeIntent.putExtra("keyManager", managerKey);
        context.startActivityForResult(bridgeIntent, 1);
    }


    /**
     * A managerId of 0 from the intent falls back to sManagerKey. The session is restored before
     * it is read, and it records this activity's hash code as its entry activity.
     */
    private void parseIntent(Bundle savedInstanceState) {
        managerId = getIntent().getIntExtra("keyManager", 0);
        if (managerId == 0) {
            managerId = sManagerKey;
        }
        RechargeManager.getInstance().restoreSession(managerId);
        RechargeSession rechargeSession = RechargeManager.getInstance().getSession(managerId);
        if (rechargeSession != null) {
            rechargeSession.setEntryActivityHashCode(hashCode());
            if (rechargeSession.getMerchantParam() != null) {
                merchantParam = rechargeSession.getMerchantParam();
            }
        }

        // On recreation the saved Parcelable is tried first, then the saved JSON string.
        if (savedInstanceState != null) {
            webParam = savedInstanceState.getParcelable("webPara");
            if (webParam == null) {
                String webParamStr = savedInstanceState.getString("webParaStr");
                webParam = WebParam.fromJsonString(webParamStr);
            }
        }
        // The intent's Parcelable comes next. If it is missing, the JSON extra is parsed, a trace
        // report with both candidate values is sent, and sLaunchParam is used only when parsing
        // also yields null.
        if (webParam == null) {
            webParam = getIntent().getParcelableExtra("webPara");
            if (webParam == null) {
                String webParamStr = getIntent().getStringExtra("webParaStr");
                webParam = WebParam.fromJsonString(webParamStr);
                Map<String, String> params = new HashMap<>();
                params.put("webParamStr", webParamStr);
                params.put("webParam", (webParam != null ? "valid" : "null") + ", managerKey=" + managerId);
                params.put("webParamPatch", WebParam.toJsonString(sLaunchParam));
                TraceReporter.reportSecondary(this, params, merchantParam);
                if (webParam == null) {
                    webParam = sLaunchParam;
                }
            }
        }
        if (webParam == null) { // 依然为空
            exitOnCancel();
            return;
        }
        Logger.i("SPWebActivity", "parseIntent webParam=" + webParam.getUrl() + " extra=" + webParam.getExtra());
        Logger.i("SPWebActivity", "managerKey=" + managerId + " merchantParam=" + (merchantParam != null ? merchantParam.toString() : "null"));
        // 设置当前页面的语言
        if (merchantParam != null) {
            LanguageHelper.setLanguage(this, merchantParam.getLanguage());
        }

        // Hardware acceleration is requested for this window on every launch.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    protected static void saveLaunchParams(WebParam webParam, int managerKey) {
        // 保存临时变量
        sManagerKey = managerKey;
        sLaunchParam = webParam;
    }

    @Override
    protected int getContentLayoutRes() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sp_base_web_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.sp_color_2f9cf6;
    }

    /**
     * Calling this again has no effect once the bridge exists, so it is safe to repeat.
     */
    public void initBridge() {
        if (bridge == null) {
            bridge = new WebPresenter();
            bridge.attachView(this);
        }
    }

    public WebPresenter getWebBridge() {
        return bridge;
    }

    public WebParam getPageParam() {
        return webParam;
    }

    /**
     * Order of handlers: the bridge's goBack, the page-exit dialog, then isReady (WebView history
     * or closing the stacked top page), the activity-exit dialog, and finally cancelling. Each
     * step ends the handling as soon as it consumes the press.
     */
    public void handleBack() {
        reportBackPress();
        if (!getWebBridge().goBack()) { // Back not handled
            if (checkPopDialogWhenPageExit()) {
                Logger.i("SPWebActivity", "onBackBtnPressed checkPopDialogWhenPageExit succeeded");
                return;
            }
            if (isReady()) {
                return;
            }
            if (checkPopDialogWhenActivityExit()) {
                Logger.i("SPWebActivity", "onBackBtnPressed checkPopDialogWhenActivityExit succeeded");
                return;
            }
            exitOnCancel();
        }
    }

    protected void loadContent() {
        loadPageContent();
    }

    public void reloadBridge() {
        getWebBridge().release();
    }

    /**
     * Inline HTML takes priority over the URL and is loaded with a null base URL. When neither is
     * set, or webParam is null, onFinishCleanup runs instead.
     */
    protected void loadPageContent() {

        if (webParam != null) {
            if (!TextUtils.isEmpty(webParam.getHtml())) {
                webView.loadDataWithBaseURL(null, webParam.getHtml(), "text/html", "utf-8", null);
            } else if (!TextUtils.isEmpty(webParam.getUrl())) {
                webView.loadUrl(webParam.getUrl());
            } else {
                onFinishCleanup();
            }
        } else {
            onFinishCleanup();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.left_textview && v.getId() != R.id.return_view
                && v.getId() != R.id.right_textview) {
            v.getId();
        }
    }

    /**
     * Only style 3 reacts: landscape hides the bars and sets the window fullscreen, and any other
     * orientation restores them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            if (style == 3) {
                setFullScreen(true);
            }
        } else {
            if (style == 3) {
                setFullScreen(false);
            }
        }
    }

    /**
     * The order matters: the bridge exists before parseIntent, the parameters are resolved before
     * the WebView is set up and loaded, and the page style is applied before initBackButton
     * installs its listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = findViewById(R.id.web_view_container);
        PmTimer.init();
        initBridge();
        Logger.i("SPWebActivity", "onCreate " + android.os.Process.myTid() + " savedInstanceState=" + savedInstanceState + " this" + this);
        parseIntent(savedInstanceState);
        initWebView();
        loadContent();
        applyPageStyle();
        initBackButton();
        reportPageIn();
        initKeyboardListener();
        // The saved key is used only when parseIntent left managerId at 0, and only after all the
        // setup above has run with that 0.
        if (savedInstanceState != null && managerId == 0) {
            managerId = savedInstanceState.getInt("storeManagerKey");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("SPWebActivity", "onDestroy " + this + " " + this.isFinishing());
        // Only the main webView is destroyed here; stacked views are not.
        NetworkUtils2.destroyWebView(webView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bridge's view is hidden while the activity is paused and shown again in onResume.
        if (getWebBridge() != null) {
            getWebBridge().hideView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Only the main webView's timers and state are resumed here.
            webView.resumeTimers();
            webView.onResume();
        }
        if (getWebBridge() != null) {
            getWebBridge().showView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.i("SPWebActivity", "onSaveInstanceState");
        // Sessions are persisted only when there is a valid positive key to find them under later.
        if (managerId > 0) {
            outState.putInt("storeManagerKey", managerId);
            RechargeManager.getInstance().saveSessions();
        }
        // Both forms are saved so that parseIntent can still recover if one of them fails to
        // restore.
        outState.putParcelable("webPara", webParam); // 重建WebParam
        outState.putString("webParaStr", WebParam.toJsonString(webParam));
    }

    @Override
    public String getUserAgent() {
        // Returns webParam's extra string, or an empty string when it is absent.
        return webParam != null && !TextUtils.isEmpty(webParam.getExtra()) ? webParam.getExtra() : "";
    }

    /**
     * Adds the view on top of contentView's children and pushes it onto webViewStack; the call
     * does nothing when either the view or contentView is null.
     */
    @Override
    public void setWebView(WebView webView) {
        if (webView != null && contentView != null) {
            contentView.addView(webView, contentView.getChildCount());
            addWebView(webView);
        }
    }

    /**
     * Does the reverse of setWebView: removes the view from the stack and then from the container.
     */
    @Override
    public void attachWebView(WebView webView) {
        if (webView != null && contentView != null) {
            removeWebView(webView);
            contentView.removeView(webView);
        }
    }

    /**
     * Gives the view new clients, the SPBridge interface and the same user agent setup as
     * initWebView, but does not apply webViewConfig and does not add the view to the stack.
     */
    @Override
    public void detachWebView(WebView webView) {
        BaseChromeClient chromeClient = new BaseChromeClient(this);
        BaseWebViewClient webClient = new BaseWebViewClient(this, webView, chromeClient);
        chromeClient.setViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webClient);

        // 与js交互时用到的方法，在js里直接调用的
        webView.addJavascriptInterface(new NativeBridge(), "SPBridge");
        if (!SPConfigManager.isProd()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Registry Sdk user agent
        if (!RechargeConfig.isPmMode()) {
            String defaultUa = webView.getSettings().getUserAgentString();
            String ua = defaultUa + USER_AGENT_SUFFIX;
            webView.getSettings().setUserAgentString(ua);
        }
        ScreenUtils.setupWindow(this);
    }

    /**
     * Does nothing when there is no session for managerId. A non-empty extra replaces the
     * session's extra before the result is built, and the trade number and order id are copied
     * from the session.
     */
    protected void finishWithResult(SPRechargeListenerResult.ResultStatus status, String message, String errorCode, String extra) {
        RechargeSession session = RechargeManager.getInstance().getSession(managerId);
        if (session != null) {
            if (!TextUtils.isEmpty(extra)) {
                session.updateExtra(extra);
            }
            SPRechargeListenerResult result = new SPRechargeListenerResult();
            result.setStatus(status);
            result.setMessage(message);
            result.setExtra(session.getExtra());
            result.setErrorCode(errorCode);
            result.setTradeNo(session.getTradeNo());
            result.setOrderId(session.getOrderId());
            session.setResult(result);
            RechargeResultHandler.finishRecharge(result, managerId);
        }
    }

    @Override
    public void reset() {
        finish();
    }

    /**
     * Returns an empty string instead of null when webParam is missing.
     */
    @Override
    public Object getParam(String key) {
        return webParam != null ? webParam.getParam(key) : "";
    }

    @Override
    public void runScript(String script) {
        // Uses the script string as the title text, and only when the page enables titles.
        if (webParam.isTitleEnabled() && !TextUtils.isEmpty(script)) {
            setTitleText(script);
        }
    }

    /**
     * Returns true when it consumed a back press: either the main webView steps back in its own
     * history, or, when more than one view is stacked, the top page is asked to close itself with
     * window.close(). The history check uses the main webView even while a stacked view is on top.
     */
    @Override
    public boolean isReady() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (webViewStack.size() > 1 && currentWebView() != null) {
            currentWebView().loadUrl("javascript:window.close()");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public BaseChromeClient getChromeClient() {
        return chromeClient;
    }

    /**
     * A result whose status is still null is marked PENDING before the session's result is passed
     * to finishRecharge.
     */
    protected void onTransitionDone() {
        RechargeSession session = RechargeManager.getInstance().getSession(getManagerKey());
        if (session != null) {
            SPRechargeListenerResult result = session.getResult();
            if (result != null && result.getStatus() == null) {
                result.setStatus(SPRechargeListenerResult.ResultStatus.PENDING);
            }
            RechargeResultHandler.finishRecharge(session.getResult(), getManagerKey());
        }
    }

    @Override
    public int getHostId() {
        // Returns the keyboard height stored by onKeyboardHeightChanged.
        return keyboardHeight;
    }

    @Override
    public String getCurrentUrl() {
        // Restores the session lazily when merchantParam is missing; returns the merchant order
        // id, or null when it is still unavailable.
        if (merchantParam == null) {
            RechargeManager.getInstance().restoreSession(managerId);
            RechargeSession rechargeSession = RechargeManager.getInstance().getSession(managerId);
            if (rechargeSession != null && rechargeSession.getMerchantParam() != null) {
                merchantParam = rechargeSession.getMerchantParam();
            }
        }
        return merchantParam != null ? merchantParam.getOrderId() : null;
    }

    /**
     * Skipped when the activity is already finishing. An SPEntryActivity finishes itself and
     * reports the session result. Any other instance starts SPEntryActivity with CLEAR_TOP and
     * SINGLE_TOP, which brings the existing entry instance forward and clears the activities above
     * it, this one included.
     */
    @Override
    public void destroy() {
        if (this instanceof SPEntryActivity) {
            if (isFinishing() == false) {
                Logger.i("SPWebActivity", "Current is SPEntryActivity and finish directly");
                finish();
                onTransitionDone();
            }
        } else {
            if (isFinishing() == false) {
                Logger.i("SPWebActivity", "closeActivityAndExit no entry");
                // Not from SPEntryActivity, we use "clearTop" intent
                Intent openIntent = new Intent(this, SPEntryActivity.class);
                openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                openIntent.putExtra("exitSHAREitPm", true);
                startActivity(openIntent);
            }
        }
    }

    @Override
    public void pause() {
        // Resets the chrome client's URL counters.
        BaseChromeClient chromeClient = this.chromeClient;
        if (chromeClient != null) {
            chromeClient.initUrlCounters();
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public int getManagerKey() {
        return managerId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the bridge without null checks, so the bridge must exist.
        getWebBridge().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUrl(String url) {
        // Shows the given string to the user as a toast.
        ToastUtils2.show(this, url);
    }

    /**
     * Posted with runOnUiThread, so that calls made from other threads, such as JavaScript
     * interface threads, still reach the WebView on the UI thread. Empty code is logged and
     * skipped.
     */
    public void runJs(final String jsCode) {
        if (TextUtils.isEmpty(jsCode)) {
            Logger.warn("SPWebActivity", "runJs jsCode is empty. " + jsCode);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:" + jsCode);
                }
            }
        });
    }

    /**
     * Runs callback(result) in the main webView. Example: callback cb and result {"a":1} give
     * javascript:cb({"a":1}). The result is inserted as written, so it must already be a valid
     * JavaScript expression.
     */
    @Override
    public void invokeCallback(final String callback, final String result) {
        if (TextUtils.isEmpty(callback)) {
            Logger.warn("SPWebActivity", "runJs callback is empty. " + result);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:" + callback + "(" + result + ")");
                }
            }
        });
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void setOptions(JSONObject options) {
        if (getWebBridge() != null) {
            getWebBridge().applySettings(options, webView);
        }
    }

    /**
     * The argument is used as the progress bar's progress value.
     */
    @Override
    public void setOrientation(final int orientation) {
        progressBar.setProgress(orientation);
    }

    @Override
    public void setProgressVisible(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /**
     * Returns whatever the bridge's invokeJs reports.
     */
    public boolean fireEvent(String eventName, String eventData) {
        return getWebBridge().invokeJs(eventName, eventData);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Nothing is loaded here; the URL is only passed to webClient's performance report.
     */
    @Override
    public void loadUrl2(String url) {
        if (webClient != null) {
            webClient.reportPerformance(url);
        }
    }

    /**
     * A view is never added twice, so repeated calls leave the stack unchanged.
     */
    private void addWebView(WebView webView) {

        if (webView != null && !webViewStack.contains(webView)) {
            webViewStack.add(webView);
        }
    }

    private void removeWebView(WebView webView) {

        if (webView != null && webViewStack.contains(webView)) {
            webViewStack.remove(webView);
        }
    }

    @Override
    public void reportEvent(Map<String, String> params, String eventId, String pageCode) {
        if (getWebBridge() != null) {
            getWebBridge().reportCounter(params, eventId, pageCode);
        }
    }

    /**
     * Leaving fullscreen restores the title bar and status bar, clears FLAG_FULLSCREEN, and sets
     * translucent status and navigation flags.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            setTitleBarVisible(false);
            setStatusBarEnabled(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            setTitleBarVisible(true);
            setStatusBarEnabled(true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    // 键盘高度改变，通知上层
    private void onKeyboardHeightChanged(int height) {
        // Fires only on a change. The payload carries the old and new values, for example
        // {"oldVal":0,"newVal":720}, and the stored height is updated before the event is sent.
        // JSON errors are ignored.
        if (keyboardHeight != height) {
            try {
                JSONObject data = new JSONObject();
                data.put("oldVal", keyboardHeight);
                data.put("newVal", height);
                keyboardHeight = height;
                Logger.i("SPWebActivity", "onKeyBoardEvent " + data.toString());
                fireEvent("onKeyBoardEvent", data.toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    private class NativeBridge {

        /**
         * Exposed to page scripts as SPBridge.invokeNative and passes the argument to the bridge's
         * parseUrlParam. Any Throwable is reported as a VE_Stub event through StatsManager and
         * through the bridge's counter, and an empty string is returned.
         */
        @JavascriptInterface
        public String invokeNative(String extra) {
            try {
                return getWebBridge().parseUrlParam(extra);
            } catch (Throwable e) {
                // stub 打点
                Map<String, String> params = new RequestParams()
                        .put("exception", e.getMessage())
                        .put("extra", extra)
                        .addOrderId(getWebBridge() != null && getWebBridge().getView() != null ? getWebBridge().getView().getCurrentUrl() : "")
                        .getParams();
                StatsManager.getInstance().trackEvent(SPWebActivity.this, "Hybrid", "VE_Stub", "/Counter/Hybrid/0", params);
                getWebBridge().reportCounter(params, "VE_Stub", "/Counter/Hybrid/0");
            }
            return "";
        }
    }

    /**
     * The buttons field is a JSON string containing okBtn and cancelBtn labels; if it cannot be
     * parsed, both labels stay empty. exitType defaults to 1. The back list is logged only for
     * diagnostics.
     */
    private void showExitDialog(JSONObject data) {
        String content = data.optString("content");
        String btnStr = data.optString("buttons");
        String cancel = "";
        String ok = "";
        if (!TextUtils.isEmpty(btnStr)) {
            try {
                JSONObject btn = new JSONObject(btnStr);
                ok = btn.optString("okBtn");
                cancel = btn.optString("cancelBtn");
            } catch (Exception e) {

            }
        }

        final int exitType = data.optInt("exitType", 1);
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        if (backForwardList != null) {
            for (int i = 0; i < backForwardList.getSize(); i++) {
                Logger.i("SPWebActivity", "showExitDialog         backList i=" + i + " " + backForwardList.getItemAtIndex(i).getUrl());
            }
        }
        Map<String, String> params = new RequestParams().addOrderId(getCurrentUrl()).getParams();
        StatsManager.getInstance().trackBillingEvent(this, "Popup_Show", "/BankBilling/Leave/0", params);
        // The confirm action only tracks the stay choice. The cancel action tracks the quit choice
        // and then, unless the current URL is one NetworkReporter tracks, either stores the entry
        // key and calls destroy (exitType 1) or cancels (exitType 2); any other exitType leaves
        // the page open.
        DialogHelper.show(this, null, content, cancel, ok, new DialogActionListener() {
            @Override
            public void onConfirm() {
                //按钮1打点
                Map<String, String> params = new RequestParams().addOrderId(getCurrentUrl()).getParams();
                StatsManager.getInstance().trackBillingEvent(SPWebActivity.this, "Popup_Click", "/BankBilling/Leave/Stay", params);
            }

            @Override
            public void onCancel() {
                Map<String, String> params = new RequestParams().addOrderId(getCurrentUrl()).getParams();
                StatsManager.getInstance().trackBillingEvent(SPWebActivity.this, "Popup_Click", "/BankBilling/Leave/Quit", params);
                String url = webClient != null ? webClient.getCurrentUrl() : "";
                if (NetworkReporter.isTrackedUrl(url)) {
                    return;
                }

                if (exitType == 1) {
                    RechargeResultHandler.putEntryKey(SPWebActivity.this, getManagerKey());
                    destroy();
                } else if (exitType == 2) {
                    exitOnCancel();
                }
            }
        });
    }
}
