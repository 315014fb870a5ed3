/*
 * Handles navigation, loading and error events for a web activity and turns them into statistics
 * events. onPageStarted resets the chrome client's progress counters, records the URL, reloads the
 * activity's bridge and stamps the start time. The error callbacks store the latest error in
 * loadError, and onPageFinished reports the duration with that error, clears it, then runs a
 * cached per-URL script patch. Links with intent: or other non-http(s) schemes go to other apps, a
 * market: link or a fallback URL. Resource requests are first offered to PreloadManager.
 */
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
    /**
     * Only these schemes load inside the WebView; handleOverrideUrl hands everything else to other
     * handlers.
     */
    private List allowedSchemes = Arrays.asList(new String[]{"http", "https"});
    private WebView webView;
    private BaseChromeClient chromeClient;
    /**
     * Last error seen since the previous finished-page report; a later error overwrites an earlier
     * one, and reportLoadResult clears it.
     */
    private ErrorInfo loadError;
    private Map extras = new HashMap();
    /**
     * Set by reportLoadStart and read by BaseChromeClient for progress durations; it keeps its old
     * value when the start URL is empty or about:blank.
     */
    private long startTime;
    private String currentUrl;

    public static class ErrorInfo {
        public int errorCode;
        public String description;
        public String failedUrl;
    }

    public BaseWebViewClient(SPWebActivity activity, WebView webView, BaseChromeClient chromeClient) {
        this.activity = activity;
        this.webView = webView;
        this.chromeClient = chromeClient;
    }

    private boolean handleFallbackUrl(WebView webView, Intent intent) {
        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
        if (!TextUtils.isEmpty(fallbackUrl)) {
            if (fallbackUrl.startsWith("market://")) {
                UrlEncoder.openUrl(this.activity, fallbackUrl, false);
            } else if (this.allowedSchemes.contains(Uri.parse(fallbackUrl).getScheme())) {
                webView.loadUrl(fallbackUrl);
            }
            return true;
        } else if (TextUtils.isEmpty(intent.getPackage())) {
            return false;
        } else {
            UrlEncoder.openUrl(this.activity, "market://details?id=" + intent.getPackage(), false);
            return true;
        }
    }

    /**
     * Returns true when the WebView must not load the URL itself. intent: URIs are parsed with
     * flag 1, which is Intent.URI_INTENT_SCHEME. If no activity resolves, the fallback path is
     * tried. A parse failure is swallowed and falls through to the scheme check below.
     */
    private boolean handleOverrideUrl(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            if ("intent".equals(uri.getScheme())) {
                try {
                    Intent intent = Intent.parseUri(uri.toString(), 1);
                    if (intent != null) {
                        // Forcing CATEGORY_BROWSABLE and clearing the component and selector
                        // limits launches to activities that accept browsable links.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (this.activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            Logger.i("SPBaseWebViewClient", "shouldOverrideUrlLoadingInner intent startActivity");
                            this.activity.startActivity(intent);
                            return true;
                        }
                        if (handleFallbackUrl(webView, intent)) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Any other scheme, including an intent: URI nothing handled, is consumed here. It is
            // first offered to UrlEncoder.handleScheme, then parsed with flag 2
            // (URI_ANDROID_APP_SCHEME) to look for a fallback. The method returns true either way,
            // so the WebView does not load it.
            if (!this.allowedSchemes.contains(uri.getScheme())) {
                if (UrlEncoder.handleScheme(this.activity, url, true)) {
                    return true;
                }
                try {
                    handleFallbackUrl(webView, Intent.parseUri(uri.toString(), 2));
                } catch (Exception e2) {
                }
                return true;
            }
            // http and https fall through to the WebView's default loading.
            return false;
        }
        return false;
    }

    /**
     * Runs a script cached under webPatch_ plus UrlDigest of the controller's current URL, if one
     * exists. A non-string cache value is ignored, and any exception is only logged.
     */
    private void injectPatchScript() {
        try {
            if (this.activity != null && this.activity.getWebController() != null) {
                String url = this.activity.getWebController().getUrl();
                if (!TextUtils.isEmpty(url)) {
                    String urlKey = "webPatch_" + UrlDigest.digest(url);
                    Object patch = ObjectCache.getInstance().get(urlKey);
                    Logger.i("SPBaseWebViewClient", "runJsPatch urlKey=" + urlKey + " url=" + url + " val=" + patch);
                    if (patch != null && (patch instanceof String)) {
                        String script = (String) patch;
                        this.activity.runJs(script);
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sends the finished-load event with the time since startTime and any recorded error, then
     * clears loadError so the next load starts clean.
     */
    private void reportLoadResult(WebView webView, String url) {
        long duration = System.currentTimeMillis() - this.startTime;
        RequestParams requestParams = new RequestParams().addOrderId(this.activity != null ? this.activity.getCurrentUrl() : "").addDuration(duration);
        Map<String, String> params = requestParams.getParams();
        if (this.loadError != null) {
            params.put("errorCode", "" + this.loadError.errorCode);
            params.put("description", "" + this.loadError.description);
            params.put("failedUrl", "" + this.loadError.failedUrl);
        }
        params.put("url", url);
        StatsManager.getInstance().trackBillingEvent(this.activity, "VE_Stub", "/Counter/LoadWeb/0", params);
        this.loadError = null;
    }

    /**
     * Skips empty and about:blank URLs, so those neither reset startTime nor send a start event.
     * The URL is encoded here but sent raw in the finished event.
     */
    private void reportLoadStart(String url) {
        if (!TextUtils.isEmpty(url) && !"about:blank".equals(url)) {
            this.startTime = System.currentTimeMillis();
            RequestParams requestParams = new RequestParams().addOrderId(this.activity != null ? this.activity.getCurrentUrl() : "").put("startTime", "" + this.startTime);
            Map<String, String> params = requestParams.getParams();
            params.put("url", UrlEncoder.encode(url));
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
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        reportLoadResult(webView, url);
        Logger.i("SPBaseWebViewClient", "onPageFinished: " + url);
        injectPatchScript();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Resetting first lets the progress thresholds be reported again for this load.
        this.chromeClient.resetCounters();
        setCurrentUrl(url);
        if (this.activity != null) {
            this.activity.reloadBridge();
        }
        reportLoadStart(url);
        Logger.i("SPBaseWebViewClient", "onPageStarted: " + url);
    }

    /**
     * This deprecated overload records nothing; loadError is filled only by the request-based
     * callbacks.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        String description;
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Every reported resource error replaces the previous one, so the finished-page report
        // carries the last error of the load.
        this.loadError = new ErrorInfo();
        if (!(webResourceRequest == null || webResourceRequest.getUrl() == null)) {
            this.loadError.failedUrl = webResourceRequest.getUrl().toString();
        }
        if (webResourceError != null) {
            ErrorInfo errorInfo = this.loadError;
            if (webResourceError.getDescription() != null) {
                description = webResourceError.getDescription().toString();
            } else {
                description = "";
            }
            errorInfo.description = description;
            this.loadError.errorCode = webResourceError.getErrorCode();
        }
        Logger.i("SPBaseWebViewClient", "onReceivedError failedUrl=" + (webResourceRequest != null ? webResourceRequest.getUrl().toString() : "") + " error=" + (webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : ""));
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // For HTTP errors, the status code becomes errorCode and the reason phrase becomes
        // description.
        this.loadError = new ErrorInfo();
        if (!(webResourceRequest == null || webResourceRequest.getUrl() == null)) {
            this.loadError.failedUrl = webResourceRequest.getUrl().toString();
        }
        if (webResourceResponse != null) {
            this.loadError.description = webResourceResponse.getReasonPhrase();
            this.loadError.errorCode = webResourceResponse.getStatusCode();
        }
        Logger.i("SPBaseWebViewClient", "onReceivedHttpError failedUrl=" + (webResourceRequest != null ? webResourceRequest.getUrl().toString() : "") + ", status=" + (webResourceResponse != null ? Integer.valueOf(webResourceResponse.getStatusCode()) : "") + ", des=" + (webResourceResponse != null ? webResourceResponse.getReasonPhrase() : ""));
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The superclass default cancels the request. The failing URL comes from the WebView
        // rather than from a request, and getPrimaryError supplies errorCode.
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

    /**
     * Parses a JSON object holding url and a timing object; a missing timing throws JSONException,
     * which is only logged. The duration sent is loadEventEnd minus fetchStart, and nothing is
     * sent while loadEventEnd is 0. loadError is attached here but not cleared.
     */
    public void reportPerformance(String performanceJson) {
        if (!TextUtils.isEmpty(performanceJson)) {
            try {
                JSONObject json = new JSONObject(performanceJson);
                String url = json.optString("url", "");
                JSONObject timing = json.getJSONObject("timing");
                long fetchStart = timing.optLong("fetchStart", 0);
                long loadEventEnd = timing.optLong("loadEventEnd", 0);
                if (loadEventEnd != 0) {
                    RequestParams requestParams = new RequestParams().addOrderId(this.activity != null ? this.activity.getCurrentUrl() : "").addDuration(loadEventEnd - fetchStart);
                    Map<String, String> params = requestParams.getParams();
                    if (this.loadError != null) {
                        params.put("errorCode", "" + this.loadError.errorCode);
                        params.put("description", "" + this.loadError.description);
                        params.put("failedUrl", "" + this.loadError.failedUrl);
                    }
                    if (performanceJson.length() > 500) {
                        // Long payloads are split into 500-character chunks: performance, performance1, ...
                        int chunkIndex = 0;
                        int offset = 0;
                        int length = performanceJson.length();
                        while (offset < length) {
                            // Example: a 1,234-character payload gives performance (0–499),
                            // performance1 (500–999) and performance2 (1000–1233). A payload of
                            // exactly 500 characters skips this branch and is stored whole.
                            int chunkLength = length - offset > 500 ? 500 : length - offset;
                            String key = chunkIndex == 0 ? "performance" : "performance" + chunkIndex;
                            params.put(key, performanceJson.substring(offset, offset + chunkLength));
                            chunkIndex++;
                            offset += chunkLength;
                        }
                    } else {
                        params.put("performance", performanceJson);
                    }
                    params.put("url", url);
                    StatsManager.getInstance().trackBillingEvent(this.activity, "VE_Stub", "/Counter/LoadWeb/H5", params);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setCurrentUrl(String url) {
        this.currentUrl = url;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Logger.i("SPBaseWebViewClient", "shouldInterceptRequest url=" + (webResourceRequest != null ? webResourceRequest.getUrl().toString() : ""));
        WebResourceResponse preloadedResponse = PreloadManager.getInstance().shouldInterceptRequest(this.activity, webResourceRequest);
        return preloadedResponse != null ? preloadedResponse : super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String url;
        // A null request or URL becomes an empty string, which handleOverrideUrl rejects, so the
        // default decision applies.
        if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
            url = "";
        } else {
            url = webResourceRequest.getUrl().toString();
        }
        Logger.i("SPBaseWebViewClient", "shouldOverrideUrlLoading url=" + (webResourceRequest != null ? webResourceRequest.getUrl().toString() : ""));
        return handleOverrideUrl(webView, url) || super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.i("SPBaseWebViewClient", "shouldOverrideUrlLoading url1=" + url);
        // The string overload follows the same override rules as the request-based one.
        return handleOverrideUrl(webView, url) || super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        Logger.i("SPBaseWebViewClient", "shouldInterceptRequestOld url=" + url);
        // This overload looks up PreloadManager's cache by URL alone, through getCachedResponse.
        WebResourceResponse cachedResponse = PreloadManager.getInstance().getCachedResponse(this.activity, url);
        return cachedResponse != null ? cachedResponse : super.shouldInterceptRequest(webView, url);
    }
}
