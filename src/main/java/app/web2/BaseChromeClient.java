package app.web2;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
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
    private List urlCounters = new ArrayList();

    public BaseChromeClient(BrowserView browserView) {
        this.host = browserView;
        initUrlCounters();
    }

    private void countProgress(WebView webView, int i) {
        if (!(webView == null || this.host == null)) {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                for (int i2 = 0; i2 < this.urlCounters.size(); i2++) {
                    ProgressRule progressRule = (ProgressRule) this.urlCounters.get(i2);
                    if (url.startsWith(progressRule.urlPrefix)) {
                        // Report only the highest threshold reached, once per page load
                        int i3 = progressRule.reported.length - 1;
                        while (i3 >= 0) {
                            if (i < progressRule.thresholds[i3]) {
                                i3--;
                                continue;
                            }
                            if (!progressRule.reported[i3]) {
                                progressRule.reported[i3] = true;
                                reportProgress(webView, i);
                            }
                            break;
                        }
                        return;
                    }
                }
            }
        }
    }

    private void reportProgress(WebView webView, int i) {
        long currentTimeMillis = System.currentTimeMillis() - getLoadStartTime();
        Map params = new RequestParams().addDuration(currentTimeMillis).put("progress", "" + i).addOrderId(this.host != null ? this.host.getCurrentUrl() : "").put("url", webView != null ? webView.getUrl() : "").getParams();
        StatsManager.getInstance().trackBillingEvent(this.host.getActivity(), "VE_Stub", "/Counter/LoadWeb/progress", params);
    }

    public long getLoadStartTime() {
        return this.viewClient != null ? this.viewClient.getStartTime() : 0;
    }

    public void initUrlCounters() {
        this.urlCounters.clear();
        String str = (String) RemoteConfig.getInstance().get("stats_progress_urls");
        if (TextUtils.isEmpty(str)) {
            this.urlCounters.add(new ProgressRule(SPConfigManager.getInstance().getUrl("counterUrl")));
            return;
        }
        try {
            JSONArray jSONArray = new JSONArray(str);
            int i = 0;
            while (true) {
                int i2 = i;
                if (i2 >= jSONArray.length()) {
                    return;
                }
                this.urlCounters.add(new ProgressRule(jSONArray.getString(i2)));
                i = i2 + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startFileChooser(ValueCallback valueCallback, ValueCallback valueCallback2, boolean z) {
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = valueCallback;
        if (this.filePathCallbackLegacy != null) {
            this.filePathCallbackLegacy.onReceiveValue(null);
        }
        this.filePathCallbackLegacy = valueCallback2;
        if (this.host != null && this.host.getActivity() != null) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            if (z) {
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
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        if (z2 && message != null && (message.obj instanceof WebView.WebViewTransport) && this.host != null) {
            SPWebView sPWebView = new SPWebView(this.host.getActivity());
            this.host.detachWebView(sPWebView);
            this.host.setWebView(sPWebView);
            ((WebView.WebViewTransport) message.obj).setWebView(sPWebView);
            message.sendToTarget();
            return true;
        }
        return super.onCreateWindow(webView, z, z2, message);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        return super.onJsConfirm(webView, str, str2, jsResult);
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (this.host != null) {
            this.host.setOrientation(i);
            if (i > 80) {
                this.host.setProgressVisible(8);
            }
            if (i > 20) {
                this.host.resume();
            }
            Logger.i("SPBaseChromeClient", "onProgressChanged url=" + (webView != null ? webView.getUrl() : "") + " progress=" + i);
            countProgress(webView, i);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        if (this.host != null) {
            this.host.runScript(str);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        boolean z = false;
        if (fileChooserParams.getMode() == 1) {
            z = true;
        }
        Logger.i("SPBaseChromeClient", "onShowFileChooser allowMultiple=" + z);
        startFileChooser(null, valueCallback, z);
        return true;
    }

    public void resetCounters() {
        if (this.urlCounters.size() != 0) {
            for (int i = 0; i < this.urlCounters.size(); i++) {
                ((ProgressRule) this.urlCounters.get(i)).reset();
            }
        }
    }

    public void setViewClient(BaseWebViewClient baseWebViewClient) {
        this.viewClient = baseWebViewClient;
    }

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
