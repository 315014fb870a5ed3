/*
 * Connects WebView chrome events to the hosting BrowserView and to load-progress statistics.
 * Progress callbacks update the host UI and feed countProgress. countProgress matches the page URL
 * against ProgressRule prefixes taken from remote config, or from one configured counter URL, and
 * reports each of the 10 and 50 percent thresholds at most once per load. The paired
 * BaseWebViewClient supplies the load start time used for durations and calls resetCounters on
 * every page start, so setViewClient must be called before reported durations mean anything. File
 * chooser requests replace any pending callback and open a GET_CONTENT chooser with request code
 * 7.
 */
package app.web2;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.stats.RequestParams;
import app.stats.StatsManager;
import app.web.BrowserView;

import com.talnero.ift.web.view.SPWebView;

import remoteconfig.RemoteConfig;

import config.SPConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import logging.Logger;

public class BaseChromeClient extends WebChromeClient {
    private BrowserView host;
    public ValueCallback filePathCallback;
    public ValueCallback filePathCallbackLegacy;
    private BaseWebViewClient viewClient;
    /**
     * One ProgressRule per URL prefix, filled by initUrlCounters and scanned in list order, so the
     * first matching prefix wins.
     */
    private List urlCounters = new ArrayList();

    public BaseChromeClient(BrowserView browserView) {
        this.host = browserView;
        initUrlCounters();
    }

    /**
     * Walks the matching rule's thresholds from the highest down and reports the first one at or
     * below progress, unless it is already flagged. Example: progress 30 skips 50, reaches 10 and
     * reports once. A later 30 finds 10 flagged and reports nothing, and 55 then reports the 50
     * level.
     */
    private void countProgress(WebView webView, int progress) {
        if (!(webView == null || this.host == null)) {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                for (int ruleIndex = 0; ruleIndex < this.urlCounters.size(); ruleIndex++) {
                    ProgressRule progressRule = (ProgressRule) this.urlCounters.get(ruleIndex);
                    if (url.startsWith(progressRule.urlPrefix)) {
                        // Report only the highest threshold reached, once per page load
                        int level = progressRule.reported.length - 1;
                        while (level >= 0) {
                            if (progress < progressRule.thresholds[level]) {
                                level--;
                                continue;
                            }
                            if (!progressRule.reported[level]) {
                                progressRule.reported[level] = true;
                                reportProgress(webView, progress);
                            }
                            break;
                        }
                        // Stops after the first matching rule, so a URL matching several prefixes
                        // is counted only once.
                        return;
                    }
                }
            }
        }
    }

    private void reportProgress(WebView webView, int progress) {
        // With no view client the start time is 0, so the duration equals the raw current time.
        long duration = System.currentTimeMillis() - getLoadStartTime();
        Map params = new RequestParams().addDuration(duration).put("progress", "" + progress).addOrderId(this.host != null ? this.host.getCurrentUrl() : "").put("url", webView != null ? webView.getUrl() : "").getParams();
        // Only reached from countProgress, which has already checked that host is non-null.
        StatsManager.getInstance().trackBillingEvent(this.host.getActivity(), "VE_Stub", "/Counter/LoadWeb/progress", params);
    }

    public long getLoadStartTime() {
        return this.viewClient != null ? this.viewClient.getStartTime() : 0;
    }

    /**
     * Rebuilds the rules from stats_progress_urls, read as a JSON array of prefix strings; an
     * empty value falls back to a single rule for counterUrl. If parsing fails partway, the rules
     * added so far remain and the error is only logged.
     */
    public void initUrlCounters() {
        this.urlCounters.clear();
        String urlsJson = (String) RemoteConfig.getInstance().get("stats_progress_urls");
        if (TextUtils.isEmpty(urlsJson)) {
            this.urlCounters.add(new ProgressRule(SPConfigManager.getInstance().getUrl("counterUrl")));
            return;
        }
        try {
            JSONArray urls = new JSONArray(urlsJson);
            int i = 0;
            while (true) {
                int i2 = i;
                if (i2 >= urls.length()) {
                    return;
                }
                this.urlCounters.add(new ProgressRule(urls.getString(i2)));
                i = i2 + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers null to any earlier callbacks before replacing them, which ends the previous
     * request. Without an activity the new callbacks are stored but no chooser opens; otherwise
     * the result returns to the activity under request code 7.
     */
    private void startFileChooser(ValueCallback callback, ValueCallback legacyCallback, boolean allowMultiple) {
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = callback;
        if (this.filePathCallbackLegacy != null) {
            this.filePathCallbackLegacy.onReceiveValue(null);
        }
        this.filePathCallbackLegacy = legacyCallback;
        if (this.host != null && this.host.getActivity() != null) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            if (allowMultiple) {
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            }
            this.host.getActivity().startActivityForResult(Intent.createChooser(intent, ""), 7);
        }
    }

    @Override
    public void onCloseWindow(WebView webView) {
        super.onCloseWindow(webView);
        if (this.host != null) {
            this.host.attachWebView(webView);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Only user-initiated popups whose message carries a WebViewTransport are handled here.
        // The new SPWebView is handed back through the transport, and sending the message tells
        // the WebView to load the popup into it.
        if (isUserGesture && resultMsg != null && (resultMsg.obj instanceof WebView.WebViewTransport) && this.host != null) {
            SPWebView newWebView = new SPWebView(this.host.getActivity());
            this.host.detachWebView(newWebView);
            this.host.setWebView(newWebView);
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        return super.onJsConfirm(webView, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (this.host != null) {
            this.host.setOrientation(newProgress);
            // These checks run on every later callback, not once: above 80 the progress indicator
            // stays hidden, and above 20 resume is called again.
            if (newProgress > 80) {
                this.host.setProgressVisible(View.GONE);
            }
            if (newProgress > 20) {
                this.host.resume();
            }
            Logger.i("SPBaseChromeClient", "onProgressChanged url=" + (webView != null ? webView.getUrl() : "") + " progress=" + newProgress);
            countProgress(webView, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (this.host != null) {
            this.host.runScript(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        boolean allowMultiple = false;
        if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
            allowMultiple = true;
        }
        Logger.i("SPBaseChromeClient", "onShowFileChooser allowMultiple=" + allowMultiple);
        // The WebView callback goes into the legacy slot, with the first slot null.
        startFileChooser(null, valueCallback, allowMultiple);
        return true;
    }

    /**
     * Clears every rule's reported flags so the thresholds can be reported again for a new load.
     */
    public void resetCounters() {
        if (this.urlCounters.size() != 0) {
            for (int i = 0; i < this.urlCounters.size(); i++) {
                ((ProgressRule) this.urlCounters.get(i)).reset();
            }
        }
    }

    public void setViewClient(BaseWebViewClient viewClient) {
        this.viewClient = viewClient;
    }

    /**
     * reported[i] flags whether thresholds[i] has been sent for the current load. The two arrays
     * must keep the same length, because countProgress indexes thresholds by reported's length.
     */
    public static class ProgressRule {
        public boolean[] reported = new boolean[2];
        public int[] thresholds = {10, 50};
        public String urlPrefix;

        public ProgressRule(String urlPrefix) {
            this.urlPrefix = urlPrefix;
        }

        public void reset() {
            for (int i = 0; i < this.reported.length; i++) {
                this.reported[i] = false;
            }
        }
    }
}
