/*
 * Connects a BrowserView to a HybridServiceHelper bridge and routes activity results and page
 * events back into the web page. attachView must run first, since it creates the bridge and stores
 * the view that almost every other method reads. onActivityResult dispatches on the request code:
 * a recharge result (1), results of launched apps reported to stats, sent to a stored page
 * callback and saved to bridge storage (5, 6), and file chooser results delivered either to the
 * chrome client's callbacks (7) or to a stored page callback as JSON paths (8). Named events such
 * as back, hide and show reach the page only if it subscribed to them through the bridge.
 */
package app.web;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import app.hybrid.HybridServiceHelper;
import app.sdk.util.FilePathResolver;
import app.sdk.util.IntentUtils;
import app.sdk.util.JsonUtils.JsonBuilder;
import app.sdk.util.PhoneNumberFormatter;
import app.stats.RequestParams;
import app.stats.StatsManager;
import store.KeyValueStore;
import debug.Assert;
import debug.Logger;
import recharge.RechargeManager;
import recharge.RechargeResultHandler;
import recharge.RechargeSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebPresenter {
    private HybridServiceHelper jsBridge;
    private BrowserView view;

    /**
     * A key mismatch only goes to Assert; processing continues with the view's key. With a session
     * for that key the recharge is finished with its result, otherwise a VE_Exception billing
     * event records both keys and all known keys.
     */
    private void handlePmCallback(Intent intent) {
        int oldManagerKey = this.getView().getManagerKey();
        int newManagerKey = intent.getIntExtra("sppManagerKey", 0);
        Assert.checkTrue(newManagerKey == oldManagerKey, "[SPPmCallbackHelper] doPmCallbackOnResult: ManagerKey doesn't match. oldKey=" + oldManagerKey + " newKey=" + newManagerKey);
        RechargeSession session = RechargeManager.getInstance().getSession(oldManagerKey);
        if (session != null) {
            RechargeResultHandler.finishRecharge(session.getResult(), oldManagerKey);
        } else {
            Map params = (new RequestParams())
                    .put("oldManagerKey", oldManagerKey + "")
                    .put("newManagerKey", newManagerKey + "")
                    .addOrderId(session != null ? session.getOrderId() : "")
                    .put("managerKeys", RechargeManager.getInstance().keysAsString())
                    .getParams();
            StatsManager.getInstance().trackBillingEvent(this.getView().getActivity(),
                    "VE_Exception",
                    "/Counter/exception/0", params);
        }

        // Runs in both branches, so the view is reset whether or not a session was found.
        this.getView().reset();
    }

    /**
     * Sends the raw response string under VE_Result, going through reportCounter so no activity is
     * attached.
     */
    private void reportRechargeResult(String appType, String rspData) {
        Map params = new HashMap();
        params.put("rechargeAppType", appType);
        params.put("rspData", rspData);
        this.reportCounter(params, "VE_Result", "/Counter/appBilling/result");
    }

    /**
     * Fires a subscribed page event with an empty argument string; false means the page had no
     * subscriber.
     */
    private boolean invokeWebCallback(String webCallback) {
        return this.invokeJs(webCallback, "");
    }

    public BrowserView getView() {
        return this.view;
    }

    /**
     * Returns "" for an empty URL, a URL not starting with the formatted prefix, or one with
     * nothing after its first 15 characters; otherwise the whole URL, not just the tail, is handed
     * to jsBridge.invokeNative.
     */
    public String parseUrlParam(String url) throws Exception {
        Logger.info("SPWebPresenter", "tid=" + android.os.Process.myTid());
        String prefix = PhoneNumberFormatter.format("shareitp^123://", "^123");
        return !TextUtils.isEmpty(url) && url.startsWith(prefix) ? (TextUtils.isEmpty(url.substring(15)) ? "" : this.jsBridge.invokeNative(url)) : "";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        JsonBuilder builder;
        // Handled only when resultCode is 20 and an intent came back; anything else is just
        // logged.
        if (requestCode == 1) {
            if (intent != null && resultCode == 20) {
                this.handlePmCallback(intent);
            } else {
                Logger.info("SPWebPresenter", "doPmCallbackOnResult intent is null");
            }
        } else if (requestCode == 3) {
            String jsCallback = intent != null ? intent.getStringExtra("jsCallbackName") : null;
            TextUtils.isEmpty(jsCallback);
        } else if (requestCode == 5) {
            // Codes 5 and 6 build the same shape: resultData holds the intent extras as a JSON
            // string, or errMsg is set when the intent is null, e.g. {"errMsg":"Intent is null"}.
            // The callback name and storage key are read from KeyValueStore under keys specific to
            // each code.
            builder = new JsonBuilder();
            if (intent != null) {
                JSONObject result = IntentUtils.putBundleParams(intent.getExtras(), (JSONObject) null);
                builder.put("resultData", result != null ? result.toString() : "");
            } else {
                builder.put("errMsg", "Intent is null");
            }

            String callback = KeyValueStore.get("key_start_ptm_app_callback");
            String ptmResult = builder.toJsonString();
            this.reportRechargeResult("ptm", ptmResult);
            Logger.info("SPWebPresenter", "onActivityResult openPtmApp " + ptmResult);
            // The page callback is optional; the report and the storage write happen either way.
            if (callback != null) {
                this.getView().invokeCallback(callback, ptmResult);
            }

            String storeKey = KeyValueStore.get("key_start_ptm_app_result");
            // Storage receives the JSONObject from getJson, while the callback above received its
            // string form.
            this.jsBridge.putStorage(storeKey, builder.getJson());
        } else if (requestCode == 6) {
            builder = new JsonBuilder();
            if (intent != null) {
                JSONObject result = IntentUtils.putBundleParams(intent.getExtras(), (JSONObject) null);
                builder.put("resultData", result != null ? result.toString() : "");
            } else {
                builder.put("errMsg", "Intent is null");
            }

            String callback = KeyValueStore.get("key_start_app_callback");
            String momoResult = builder.toJsonString();
            this.reportRechargeResult("openApp", momoResult);
            Logger.info("SPWebPresenter", "onActivityResult openApp " + momoResult);
            if (callback != null) {
                this.getView().invokeCallback(callback, momoResult);
            }

            String storeKey = KeyValueStore.get("key_start_app_result");
            this.jsBridge.putStorage(storeKey, builder.getJson());
        } else {
            int i;
            // resultCode -1 is Activity.RESULT_OK. Only one callback is answered, filePathCallback
            // taking precedence, and each is set to null after use so a later result cannot reach
            // it again.
            if (requestCode == 7) {
                Logger.info("SPWebPresenter", "onActivityResult openFileChooser resultCode=" + resultCode);
                Uri[] results = null;
                if (resultCode == -1 && intent != null && this.view != null && this.view.getChromeClient() != null) {
                    if (this.view.getChromeClient().filePathCallback != null) {
                        // This callback receives the single Uri from getData, whereas the other
                        // one below receives an array.
                        this.view.getChromeClient().filePathCallback.onReceiveValue(intent.getData());
                        this.view.getChromeClient().filePathCallback = null;
                    } else if (this.view.getChromeClient().filePathCallbackLegacy != null) {
                        // On failure keep whatever was collected so far
                        try {
                            if (intent.getDataString() != null) {
                                // A data string gives a one-element array; otherwise each clip
                                // item adds one Uri, e.g. three selected files give an array of
                                // three. With neither, results stays null.
                                results = new Uri[]{Uri.parse(intent.getDataString())};
                            } else if (intent.getClipData() != null) {
                                int numFiles = intent.getClipData().getItemCount();
                                results = new Uri[numFiles];

                                for (i = 0; i < numFiles; ++i) {
                                    results[i] = intent.getClipData().getItemAt(i).getUri();
                                }
                            }
                        } catch (Exception e) {
                        }

                        this.view.getChromeClient().filePathCallbackLegacy.onReceiveValue(results);
                        this.view.getChromeClient().filePathCallbackLegacy = null;
                    }
                } else {
                    // On cancel or missing data, whichever callback is pending receives null so
                    // the chooser request is still completed.
                    Logger.info("SPWebPresenter", "onActivityResult openFileChooser data invalid intent=" + intent + " view=" + this.view + " chromeClient=" + this.view.getChromeClient());
                    if (this.view.getChromeClient().filePathCallback != null) {
                        this.view.getChromeClient().filePathCallback.onReceiveValue(null);
                        this.view.getChromeClient().filePathCallback = null;
                    } else if (this.view.getChromeClient().filePathCallbackLegacy != null) {
                        this.view.getChromeClient().filePathCallbackLegacy.onReceiveValue(null);
                        this.view.getChromeClient().filePathCallbackLegacy = null;
                    }
                }
            } else if (requestCode == 8) {
                // The page gets {"code":0,"filePaths":[...]} on success, and {"code":1} when the
                // result is not OK, the intent, view or chrome client is missing, or an exception
                // escapes path collection.
                String cbKey = KeyValueStore.get("key_open_file_chooser");
                JsonBuilder jsonBuilder = new JsonBuilder();

                if (resultCode != -1 || intent == null || this.view == null || this.view.getChromeClient() == null) {
                    jsonBuilder.put("code", 1);
                } else {
                    String filePath = null;
                    boolean successPaths = false;

                    // Any failure while collecting the paths reports code 1
                    try {
                        JSONArray array = new JSONArray();
                        // Without a single data URI, every clip item is resolved separately.
                        if (intent.getDataString() == null) {
                            ClipData clipData = intent.getClipData();
                            if (clipData != null) {
                                for (i = 0; i < clipData.getItemCount(); ++i) {
                                    Uri uri = clipData.getItemAt(i).getUri();
                                    String filePath2;

                                    // A failed resolution becomes "" so that item is skipped while
                                    // the remaining items are still collected.
                                    try {
                                        filePath2 = FilePathResolver.resolvePath(this.view.getActivity(), uri);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        filePath2 = "";
                                    }

                                    if (!TextUtils.isEmpty(filePath2)) {
                                        try {
                                            if (filePath2.startsWith("file:///")) {
                                                filePath2 = filePath2.replace("file:///", "/");
                                            }

                                            array.put(filePath2);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            try {
                                // A resolution failure leaves filePath null, so the array stays
                                // empty.
                                filePath = FilePathResolver.resolvePath(this.view.getActivity(), intent.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (!TextUtils.isEmpty(filePath)) {
                                String filePath2;
                                if (filePath.startsWith("file:///")) {
                                    filePath2 = filePath.replace("file:///", "/");
                                } else {
                                    filePath2 = filePath;
                                }

                                array.put(filePath2);
                            }
                        }

                        // Code 0 is reported even when no path resolved, in which case filePaths
                        // is an empty array.
                        jsonBuilder.put("code", 0);
                        jsonBuilder.put("filePaths", array);
                        successPaths = true;
                    } catch (Exception e) {
                    }

                    if (!successPaths) {
                        jsonBuilder.put("code", 1);
                    }
                }

                // Without a stored callback name the result is dropped silently.
                if (!TextUtils.isEmpty(cbKey)) {
                    this.getView().invokeCallback(cbKey, jsonBuilder.toJsonString());
                }
            }
        }

    }

    /**
     * The bridge is built from the view; calling this again replaces both references.
     */
    public void attachView(BrowserView view) {
        this.jsBridge = new HybridServiceHelper(view);
        this.view = view;
    }

    /**
     * Every counter goes to billing stats with no activity attached.
     */
    public void reportCounter(Map params, String name, String path) {
        StatsManager.getInstance().trackBillingEvent(null, name, path, params);
    }

    /**
     * WebView settings are changed on the UI thread through the view's activity, whose lookup
     * itself runs on the calling thread. Each key is applied only when present; for flags, 1 means
     * true and any other number false. optInt falls back to the default only for a non-numeric
     * value, so {"supportZoom":"x"} turns zoom off. An exception skips the remaining keys without
     * any report.
     */
    public void applySettings(final JSONObject settings, final WebView webView) {
        this.getView().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (settings != null && webView != null) {
                    try {
                        if (settings.has("useWideViewPort")) {
                            int val = settings.optInt("useWideViewPort", 1);
                            webView.getSettings().setUseWideViewPort(val == 1);
                        }

                        if (settings.has("loadWithOverviewMode")) {
                            int val = settings.optInt("loadWithOverviewMode", 1);
                            webView.getSettings().setLoadWithOverviewMode(val == 1);
                        }

                        if (settings.has("textZoom")) {
                            int val = settings.optInt("textZoom", 100);
                            // textZoom is passed through unchanged as a percentage, so 100 leaves
                            // text at normal size.
                            webView.getSettings().setTextZoom(val);
                        }

                        if (settings.has("supportZoom")) {
                            int val = settings.optInt("supportZoom", 0);
                            webView.getSettings().setSupportZoom(val == 1);
                        }

                        if (settings.has("builtInZoomControls")) {
                            int val = settings.optInt("builtInZoomControls", 1);
                            webView.getSettings().setBuiltInZoomControls(val == 1);
                        }

                        if (settings.has("displayZoomControls")) {
                            int val = settings.optInt("displayZoomControls", 1);
                            webView.getSettings().setDisplayZoomControls(val == 1);
                        }
                    } catch (Exception e) {
                    }

                }
            }
        });
    }

    /**
     * Looks up the page callback subscribed under methodName and delivers args through the view;
     * true only when a non-empty callback existed and was invoked.
     */
    public boolean invokeJs(String methodName, String args) {
        if (this.jsBridge != null && this.getView() != null) {
            String jsCallback = this.jsBridge.getSubscribedCallback(methodName);
            if (!TextUtils.isEmpty(jsCallback)) {
                this.getView().invokeCallback(jsCallback, args);
                return true;
            }
        }

        return false;
    }

    /**
     * The result tells the caller whether the page subscribed to back and so took over the back
     * action.
     */
    public boolean goBack() {
        return this.invokeWebCallback("back");
    }

    public void hideView() {
        this.invokeWebCallback("hide");
    }

    public void showView() {
        this.invokeWebCallback("show");
    }

    /**
     * Clears the bridge's back-event subscription; the view and bridge references stay in place.
     */
    public void release() {
        if (this.jsBridge != null) {
            this.jsBridge.clearBackEvent();
        }

    }
}
