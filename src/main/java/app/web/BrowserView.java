/*
 * Declares what a browser screen must offer its presenter: title bar and status bar control,
 * WebView attachment, URL loading, script and callback execution, event reporting and lifecycle
 * calls. WebPresenter drives it mainly through getManagerKey, getActivity, getChromeClient,
 * invokeCallback and reset.
 */
package app.web;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import app.web2.BaseChromeClient;

import java.util.Map;

import org.json.JSONObject;

public interface BrowserView {

    void setOrientation(int orientation);

    void setTitleText(String title);

    void setTitleBarSubtitle(String subtitle);

    void setTitleBarVisible(boolean visible);

    void setTitleBarRightText(String text);

    void setTip(String tip);

    void setUrl(String url);

    void setOptions(JSONObject options);

    void attachWebView(WebView webView);

    void detachWebView(WebView webView);

    /**
     * WebPresenter compares this with the sppManagerKey intent extra and uses it to look up the
     * recharge session.
     */
    int getManagerKey();

    String getCurrentUrl();

    FragmentManager getSupportFragmentManager();

    BaseChromeClient getChromeClient();

    void setWebView(WebView webView);

    Activity getActivity();

    Object getParam(String key);

    void loadUrl2(String url);

    void reportEvent(Map params, String name, String path);

    int getHostId();

    /**
     * WebPresenter passes a page callback name plus a JSON string, for app launch results, file
     * chooser paths and subscribed events.
     */
    void invokeCallback(String callback, String data);

    void runScript(String script);

    void setStatusBarDrawable(Drawable drawable);

    void setStatusBarColor(int color);

    String getUserAgent();

    void reset();

    void setProgressVisible(int visibility);

    boolean isReady();

    void resume();

    void pause();

    void destroy();

    void show();

    void hide();
}
