package app.web2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.stats.RequestParams;
import app.stats.StatsManager;
import app.sdk.util.UrlEncoder;
import app.web.ObjectCache;

import com.talnero.ift.web.activity.SPWebActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import preload.PreloadManager;

import logging.Logger;

import hashing.UrlDigest;

public class BaseWebViewClient extends WebViewClient {
    private SPWebActivity activity;
    private List allowedSchemes = Arrays.asList(new String[]{"http", "https"});
    private WebView webView;
    private BaseChromeClient chromeClient;
    private ErrorInfo loadError;
    private Map extras = new HashMap();
    private long startTime;
    private String currentUrl;

    public static class ErrorInfo {
        public int errorCode;
        public String description;
        public String failedUrl;
    }

    public BaseWebViewClient(SPWebActivity sPWebActivity, WebView webView, BaseChromeClient baseChromeClient) {
        this.activity = sPWebActivity;
        this.webView = webView;
        this.chromeClient = baseChromeClient;
    }

    private boolean handleFallbackUrl(WebView webView, Intent intent) {
        String stringExtra = intent.getStringExtra("browser_fallback_url");
        if (!TextUtils.isEmpty(stringExtra)) {
            if (stringExtra.startsWith("market://")) {
                UrlEncoder.openUrl(this.activity, stringExtra, false);
            } else if (this.allowedSchemes.contains(Uri.parse(stringExtra).getScheme())) {
                webView.loadUrl(stringExtra);
            }
            return true;
        } else if (TextUtils.isEmpty(intent.getPackage())) {
            return false;
        } else {
            UrlEncoder.openUrl(this.activity, "market://details?id=" + intent.getPackage(), false);
            return true;
        }
    }

    private boolean handleOverrideUrl(WebView webView, String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Uri parse = Uri.parse(str);
        if (parse != null) {
            if ("intent".equals(parse.getScheme())) {
                try {
                    Intent parseUri = Intent.parseUri(parse.toString(), 1);
                    if (parseUri != null) {
                        parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                        parseUri.setComponent(null);
                        parseUri.setSelector(null);
                        if (this.activity.getPackageManager().resolveActivity(parseUri, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            Logger.i("SPBaseWebViewClient", "shouldOverrideUrlLoadingInner intent startActivity");
                            this.activity.startActivity(parseUri);
                            return true;
                        }
                        if (handleFallbackUrl(webView, parseUri)) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
            }
            if (!this.allowedSchemes.contains(parse.getScheme())) {
                if (UrlEncoder.handleScheme(this.activity, str, true)) {
                    return true;
                }
                try {
                    handleFallbackUrl(webView, Intent.parseUri(parse.toString(), 2));
                } catch (Exception e2) {
                }
                return true;
            }
            return false;
        }
        return false;
    }

    private void injectPatchScript() {
        try {
            if (this.activity != null && this.activity.getWebController() != null) {
                String v = this.activity.getWebController().getUrl();
                if (!TextUtils.isEmpty(v)) {
                    String str = "webPatch_" + UrlDigest.digest(v);
                    Object obj = ObjectCache.getInstance().get(str);
                    Logger.i("SPBaseWebViewClient", "runJsPatch urlKey=" + str + " url=" + v + " val=" + obj);
                    if (obj != null && (obj instanceof String)) {
                        String str3 = (String) obj;
                        this.activity.runJs(str3);
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void reportLoadResult(WebView webView, String str) {
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        RequestParams addDuration = new RequestParams().addOrderId(this.activity != null ? this.activity.getCurrentUrl() : "").addDuration(currentTimeMillis);
        Map<String, String> params = addDuration.getParams();
        if (this.loadError != null) {
            params.put("errorCode", "" + this.loadError.errorCode);
            params.put("description", "" + this.loadError.description);
            params.put("failedUrl", "" + this.loadError.failedUrl);
        }
        params.put("url", str);
        StatsManager.getInstance().trackBillingEvent(this.activity, "VE_Stub", "/Counter/LoadWeb/0", params);
        this.loadError = null;
    }

    private void reportLoadStart(String str) {
        if (!TextUtils.isEmpty(str) && !"about:blank".equals(str)) {
            this.startTime = System.currentTimeMillis();
            RequestParams put = new RequestParams().addOrderId(this.activity != null ? this.activity.getCurrentUrl() : "").put("startTime", "" + this.startTime);
            Map<String, String> params = put.getParams();
            params.put("url", UrlEncoder.encode(str));
            StatsManager.getInstance().trackBillingEvent(this.activity, "VE_Stub", "/Counter/LoadWeb/start", params);
        }
    }

    public String getCurrentUrl() {
        return this.currentUrl;
    }

    public long getStartTime() {
        return this.startTime;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        reportLoadResult(webView, str);
        Logger.i("SPBaseWebViewClient", "onPageFinished: " + str);
        injectPatchScript();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        this.chromeClient.resetCounters();
        setCurrentUrl(str);
        if (this.activity != null) {
            this.activity.reloadBridge();
        }
        reportLoadStart(str);
        Logger.i("SPBaseWebViewClient", "onPageStarted: " + str);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        String obj;
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        this.loadError = new ErrorInfo();
        if (!(webResourceRequest == null || webResourceRequest.getUrl() == null)) {
            this.loadError.failedUrl = webResourceRequest.getUrl().toString();
        }
        if (webResourceError != null) {
            ErrorInfo errorInfo = this.loadError;
            if (webResourceError.getDescription() != null) {
                obj = webResourceError.getDescription().toString();
            } else {
                obj = "";
            }
            errorInfo.description = obj;
            this.loadError.errorCode = webResourceError.getErrorCode();
        }
        Logger.i("SPBaseWebViewClient", "onReceivedError failedUrl=" + (webResourceRequest != null ? webResourceRequest.getUrl().toString() : "") + " error=" + (webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : ""));
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        String str = "";
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        this.loadError = new ErrorInfo();
        if (!(webResourceRequest == null || webResourceRequest.getUrl() == null)) {
            this.loadError.failedUrl = webResourceRequest.getUrl().toString();
        }
        if (webResourceResponse != null) {
            this.loadError.description = webResourceResponse.getReasonPhrase();
            this.loadError.errorCode = webResourceResponse.getStatusCode();
        }
        Logger.i("SPBaseWebViewClient", "onReceivedHttpError failedUrl=" + (webResourceRequest != null ? webResourceRequest.getUrl().toString() : "") + ", status=" + (webResourceResponse != null ? Integer.valueOf(webResourceResponse.getStatusCode()) : "") + ", des=" + (webResourceResponse != null ? webResourceResponse.getReasonPhrase() : str));
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        this.loadError = new ErrorInfo();
        if (webView != null) {
            this.loadError.failedUrl = webView.getUrl();
        }
        if (sslError != null) {
            this.loadError.description = sslError.toString();
            this.loadError.errorCode = sslError.getPrimaryError();
        }
    }

    public void reportPerformance(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String optString = jSONObject.optString("url", "");
                JSONObject optJSONObject = jSONObject.getJSONObject("timing");
                long optLong = optJSONObject.optLong("fetchStart", 0);
                long optLong2 = optJSONObject.optLong("loadEventEnd", 0);
                if (optLong2 != 0) {
                    RequestParams addDuration = new RequestParams().addOrderId(this.activity != null ? this.activity.getCurrentUrl() : "").addDuration(optLong2 - optLong);
                    Map<String, String> params = addDuration.getParams();
                    if (this.loadError != null) {
                        params.put("errorCode", "" + this.loadError.errorCode);
                        params.put("description", "" + this.loadError.description);
                        params.put("failedUrl", "" + this.loadError.failedUrl);
                    }
                    if (str.length() > 500) {
                        // Long payloads are split into 500-character chunks: performance, performance1, ...
                        int i = 0;
                        int i2 = 0;
                        int length = str.length();
                        while (i2 < length) {
                            int i3 = length - i2 > 500 ? 500 : length - i2;
                            String str2 = i == 0 ? "performance" : "performance" + i;
                            params.put(str2, str.substring(i2, i2 + i3));
                            i++;
                            i2 += i3;
                        }
                    } else {
                        params.put("performance", str);
                    }
                    params.put("url", optString);
                    StatsManager.getInstance().trackBillingEvent(this.activity, "VE_Stub", "/Counter/LoadWeb/H5", params);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCurrentUrl(String str) {
        this.currentUrl = str;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Logger.i("SPBaseWebViewClient", "shouldInterceptRequest url=" + (webResourceRequest != null ? webResourceRequest.getUrl().toString() : ""));
        WebResourceResponse shouldInterceptRequest = PreloadManager.getInstance().shouldInterceptRequest(this.activity, webResourceRequest);
        return shouldInterceptRequest != null ? shouldInterceptRequest : super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String str;
        if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
            str = "";
        } else {
            str = webResourceRequest.getUrl().toString();
        }
        Logger.i("SPBaseWebViewClient", "shouldOverrideUrlLoading url=" + (webResourceRequest != null ? webResourceRequest.getUrl().toString() : ""));
        return handleOverrideUrl(webView, str) || super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Logger.i("SPBaseWebViewClient", "shouldOverrideUrlLoading url1=" + str);
        return handleOverrideUrl(webView, str) || super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        Logger.i("SPBaseWebViewClient", "shouldInterceptRequestOld url=" + str);
        WebResourceResponse cachedResponse = PreloadManager.getInstance().getCachedResponse(this.activity, str);
        return cachedResponse != null ? cachedResponse : super.shouldInterceptRequest(webView, str);
    }
}
