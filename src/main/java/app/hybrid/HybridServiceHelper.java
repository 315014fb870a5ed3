/*
 * Routes bridge messages from the web page to native handlers. invokeNative strips a fixed scheme
 * prefix and parses a JSON array of service, action, callbackId and params. It then finds the
 * service's action table built in the constructor and runs the matching ActionHandler with the
 * stored BrowserView. Handlers answer through browser.invokeCallback with the callbackId, through
 * their return value, or both; many post UI work to the main thread and return an empty string at
 * once. State shared with outside callers includes the temporary storage map and the event
 * subscriptions read by getSubscribedCallback and clearBackEvent.
 */
package app.hybrid;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.talnero.ift.bean.SPRechargeListenerResult;
import com.talnero.ift.page.model.WebParam;
import com.talnero.ift.web.activity.SPWebActivity;

import app.sdk.util.ClipboardUtils;
import app.sdk.util.ContactUtils;
import app.sdk.util.DeviceUtils;
import app.sdk.util.JsonUtils;
import app.sdk.util.MapUtils;
import app.sdk.util.PermissionHelper;
import app.sdk.util.PhoneNumberFormatter;
import util.ThreadUtils;
import app.sdk.util.ToastUtils2;

import app.stats.StatsManager;

import app.ui.LanguageHelper;

import app.web.BrowserView;
import app.web.ObjectCache;

import config.SPConfigManager;

import convert.NumberUtils;

import recharge.RechargeManager;
import recharge.RechargeResultHandler;
import recharge.RechargeSession;

import storage.RemoteConfig;
import storage.Storage;

import prefs.KeyValueStore;

import debug.Assert;
import debug.Logger;

import core.AppContext;

import network.NetworkUtils;

import json.JsonParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HybridServiceHelper {

    /**
     * Set once in the constructor; invokeNative passes this browser as the browser argument to
     * every handler, whatever browser a handler stored earlier.
     */
    private BrowserView webContext;

    // service name ---> service description
    private Map services = new HashMap();

    /********************************* Define Actions for handling H5 message START *********************************/

    private ActionHandler closeAllAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, String callbackId, final String params) {
            // On the UI thread it reports the action to stats, then records the browser's manager
            // key through RechargeResultHandler.putEntryKey, then destroys the browser. The key is
            // read before destroy is called. The page gets no callback, and the empty string is
            // returned before the runnable runs.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reportHybridAction(browser.getActivity(), "closeAllWebView", params);
                    RechargeResultHandler.putEntryKey(browser.getActivity(), browser.getManagerKey());
                    browser.destroy();
                }
            });
            return "";
        }
    };

    // 后退
    private ActionHandler goBackAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, String callbackId, String params) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Goes through the activity's onBackPressed rather than acting on the web view
                    // directly, so the activity decides what back does.
                    if (browser != null) {
                        browser.getActivity().onBackPressed();
                    }
                }
            });
            return "";
        }
    };

    // 处理H5页面跳转
    private ActionHandler handleWebViewAction = new ActionHandler() {
        private final String tag = "SPHandleWebViewAction";

        @Override
        public String execute(final BrowserView browser, String action, String callbackId, final String params) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonParams jsonObject = new JsonParams(params);
                        // -1 when type is missing; a type other than 0 or 1 is only logged here
                        // and then takes the open branch below.
                        int type = jsonObject.optInt("type", -1);
                        if (type != 0 && type != 1) {
                            Logger.i(tag, "handleWebView type is invalid. type=" + type);
                        }
                        reportHybridAction(browser.getActivity(), "handleWebView", jsonObject.toString());
                        // type 0 resets the current browser in place instead of opening a new
                        // screen.
                        if (type == 0) { //close
                            browser.reset();
                        } else {
                            String title = jsonObject.optString("title");
                            String url = jsonObject.optString("url");
                            String left = jsonObject.optString("left");
                            String right = jsonObject.optString("right");
                            // Shadows the outer params: this is the nested params string from the
                            // JSON, carried to the new page through WebParam.
                            String params = jsonObject.optString("params");
                            WebParam webParam = new WebParam();
                            webParam.setTitle(title);
                            webParam.setUrl(url);
                            webParam.setLeft(left);
                            webParam.setRight(right);
                            webParam.setParams(params);
                            // The new screen gets the same manager key, so handlers on it, such as
                            // notifyPuResult, look up the same RechargeSession.
                            SPWebActivity.start(browser.getActivity(), webParam, browser.getManagerKey());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

            return "";
        }
    };

    // 设置标题和导航
    private ActionHandler setNavBarAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, String callbackId, final String params) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JsonParams(params);
                        int type = jsonObject.optInt("type", -1);
                        // 0 sets the title bar subtitle and 1 the right-hand button text, both
                        // defaulting to an empty string; any other type, including a missing one,
                        // goes to Assert.fail.
                        if (type == 0) { //submitTitle
                            String text = jsonObject.optString("text", "");
                            browser.setTitleBarSubtitle(text);
                        } else if (type == 1) { //right button
                            String text = jsonObject.optString("text", "");
                            browser.setTitleBarRightText(text);
                        } else {
                            Assert.fail("setNavBar type is error. type: " + type);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return "";
        }
    };

    // 设置状态栏颜色
    private ActionHandler setStatusColorAction = new ActionHandler() {
        // Maps the orientation names the page may send to GradientDrawable orientations; a missing
        // or unknown name falls back to LEFT_RIGHT below.
        private final Map orientations = new HashMap();

        {
            orientations.put("TOP_BOTTOM", GradientDrawable.Orientation.TOP_BOTTOM);
            orientations.put("TR_BL", GradientDrawable.Orientation.TR_BL);
            orientations.put("RIGHT_LEFT", GradientDrawable.Orientation.RIGHT_LEFT);
            orientations.put("BR_TL", GradientDrawable.Orientation.BR_TL);
            orientations.put("BOTTOM_TOP", GradientDrawable.Orientation.BOTTOM_TOP);
            orientations.put("BL_TR", GradientDrawable.Orientation.BL_TR);
            orientations.put("LEFT_RIGHT", GradientDrawable.Orientation.LEFT_RIGHT);
            orientations.put("TL_BR", GradientDrawable.Orientation.TL_BR);
        }

        public String execute(final BrowserView browser, String action, final String callbackId, final String params) {

            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        JSONObject resultObj = new JSONObject();
                        // 1)  通过对传入的参数进行映射取得颜色值然后生成对应的渐变色返回
                        JSONObject jsonObject = new JSONObject(params);

                        // A missing colors key makes getJSONArray throw, which ends in the catch
                        // with no callback; an empty array replies with code 1.
                        JSONArray colorsArray = jsonObject.getJSONArray("colors");

                        if (colorsArray != null && colorsArray.length() > 0) {

                            // 只设置单一颜色
                            if (colorsArray.length() == 1) {
                                String colorStr = colorsArray.getString(0);
                                // One entry sets a flat color. Color.parseColor accepts forms such
                                // as #RRGGBB or #AARRGGBB and throws IllegalArgumentException
                                // otherwise, which the catch absorbs without replying.
                                browser.setStatusBarColor(Color.parseColor(colorStr));
                            } else {
                                // Two or more entries build a gradient in array order; e.g.
                                // ["#FF0000","#0000FF"] with TOP_BOTTOM runs red at the top to
                                // blue at the bottom.
                                int[] colors = new int[colorsArray.length()];
                                for (int i = 0; i < colorsArray.length(); i++) {
                                    colors[i] = Color.parseColor(colorsArray.getString(i));
                                }
                                String orientationStr = jsonObject.optString("orientation");
                                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                                if (!TextUtils.isEmpty(orientationStr) && orientations.containsKey(orientationStr)) {
                                    //取传入的渐变方向
                                    orientation = (GradientDrawable.Orientation) orientations.get(orientationStr);
                                }

                                GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
                                browser.setStatusBarDrawable(gradientDrawable);
                            }

                            // code 0 is sent only after the color or drawable has been applied to
                            // the bar.
                            resultObj.put("code", 0);
                        } else {
                            resultObj.put("code", 1);
                        }

                        // 2) 传递给前端
                        browser.invokeCallback(callbackId, resultObj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "";
        }
    };

    // 设置标题
    private ActionHandler setTitleAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, String callbackId, final String params) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JsonParams(params);
                        // Each key is applied only when present, so the page can change visibility
                        // without touching the title and vice versa. getBoolean throws when isShow
                        // is neither a boolean nor a "true"/"false" string, and that also skips
                        // the title.
                        if (jsonObject.has("isShow")) {
                            boolean isShow = jsonObject.getBoolean("isShow");
                            browser.setTitleBarVisible(isShow);
                        }
                        if (jsonObject.has("title")) {
                            browser.setTitle(jsonObject.optString("title", ""));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return "";
        }
    };

    // 显示消息框
    private ActionHandler showMsgDialogAction = new ShowMsgDialogAction(this);

    // 显示加载中
    private ActionHandler showLoadingAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, final String callbackId, final String params) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonParams jsonObject = new JsonParams(params);
                        int type = jsonObject.optInt("type", -1);
                        // Only types 0 and 1 act, and both call browser.resume first. Then 0 hides
                        // the loading view and 1 sets the content text and shows it; other values,
                        // including the -1 default, do nothing.
                        if (type == 1 || type == 0) {
                            browser.resume();

                            if (type == 0) { //close
                                browser.hideLoading();
                            } else {
                                String text = jsonObject.optString("content");
                                browser.setLoadingText(text);
                                browser.showLoading();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            return "";
        }
    };

    // Toast提示
    private ActionHandler toastAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, String callbackId, final String params) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonParams jsonObject = new JsonParams(params);
                        String text = jsonObject.optString("content");
                        // An empty or missing content shows nothing.
                        if (!TextUtils.isEmpty(text)) {
                            browser.showToast(text);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return "";
        }
    };

    // 通知支付结果
    private ActionHandler notifyPuResultAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, String callbackId, final String params) {
            // Unlike the UI handlers above, this runs on the calling thread and finishes by
            // echoing the original params to the page.
            try {
                Logger.i("SPNotifyPuResultAction", "action=" + action + " callbackId=" + callbackId + " params=" + params);

                JsonParams jsonObject = new JsonParams(params);
                final int code = jsonObject.optInt("code");
                // A missing message makes getJSONObject throw, which skips both the session
                // notification and the page callback.
                final JSONObject message = jsonObject.getJSONObject("message");

                final SPRechargeListenerResult result = new SPRechargeListenerResult();
                // Maps the page's code to a status and error code: 0 to SUCCESS/10000, 2 to
                // PENDING/10001, 3 to CANCEL/10009, 4 to FAILED/10011. Any other code is FAILED,
                // with message.errorCode when it is non-empty and 10003 otherwise.
                if (code == 0) { //success
                    result.setStatus(SPRechargeListenerResult.ResultStatus.SUCCESS);
                    result.setErrorCode(10000);
                } else if (code == 2) {
                    result.setErrorCode(10001);
                    if (message != null) {
                        result.setMessage(message.optString("errorMsg"));
                    }
                    result.setStatus(SPRechargeListenerResult.ResultStatus.PENDING);
                } else if (code == 3) {
                    result.setErrorCode(10009);
                    if (message != null) {
                        result.setMessage(message.optString("errorMsg"));
                    }
                    result.setStatus(SPRechargeListenerResult.ResultStatus.CANCEL);
                } else if (code == 4) { // failed
                    result.setErrorCode(10011);
                    if (message != null) {
                        result.setMessage(message.optString("errorMsg"));
                    }
                    result.setStatus(SPRechargeListenerResult.ResultStatus.FAILED);
                } else {
                    String errCode = "";
                    if (message != null) {
                        result.setMessage(message.optString("errorMsg"));
                       errCode = message.optString("errorCode");
                    }
                    if (!TextUtils.isEmpty(errCode)) {
                        result.setErrorCode(errCode);
                    } else {
                        result.setErrorCode(10003);
                    }
                    result.setStatus(SPRechargeListenerResult.ResultStatus.FAILED);
                }
                // The session is found by the browser's manager key. With no session the result is
                // only logged, but the page still gets its callback below.
                RechargeSession manager = RechargeManager.getInstance().getSession(browser.getManagerKey());
                if (manager == null) {
                    Logger.i("SPNotifyPuResultAction", "[SPNotifyPuResultAction] manager is null. managerKey=" + browser.getManagerKey());
                } else {
                    if (message != null) {
                        result.setOrderId(message.optString("orderId"));
                        result.setPmOrderId(message.optString(PhoneNumberFormatter.strip("p^123OrderNo", "^123")));
                        result.setPmOrderCreateTime(message.optString("respTime"));
                        String tradeNo = message.optString("tradeNo");
                        // A non-empty tradeNo from the page replaces the one the session holds;
                        // otherwise the session's existing value goes into the result.
                        if (!TextUtils.isEmpty(tradeNo)) {
                            manager.setTradeNo(tradeNo);
                        }
                    }

                    result.setTradeNo(manager.getTradeNo());
                    manager.notifyResult(result);
                }
                // Echoes the page's own params back, not the result built above.
                browser.invokeCallback(callbackId, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    };

    // app全局变量存储区域
    private ActionHandler appStorageAction = new StorageAction(RemoteConfig.getStorage());

    // 全局变量
    private ActionHandler globalStorageAction = new StorageAction(ObjectCache.getInstance().getCache());

    // 临时变量存储区域
    private ActionHandler tempStorageAction = new StorageAction(new HashMap());

    // 拷贝内容到剪贴板
    private ActionHandler copyAction = new ActionHandler() {
        private final String tag = "SPCopyAction";

        @Override
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            Logger.i(tag, "copy callbackId=" + callbackId + " params=" + params);
            // Replies with code 0 and the copied content on success; any exception while parsing
            // or copying gives code 1 instead. The callback is sent in both cases.
            JSONObject callbackResult = new JSONObject();
            try {
                JsonParams jsonObject = new JsonParams(params);
                String content = jsonObject.optString("content");
                ClipboardUtils.setText(browser.getActivity(), content);
                callbackResult.put("code", 0);
                callbackResult.put("content", content);
            } catch (Exception e) {
                try {
                    callbackResult.put("code", 1);
                } catch (Exception ex) {

                }
                e.printStackTrace();
            }
            browser.invokeCallback(callbackId, callbackResult.toString());
            return "";
        }
    };

    // 拨打电话
    private ActionHandler dialAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, String callbackId, final String params) {
            try {
                final JsonParams jsonObject = new JsonParams(params);
                final String phoneNum = jsonObject.optString("phoneNum");
                // The number travels in the extra Object[] and comes back as params[0] in the
                // callback. Only status 0 dials; no reply is ever sent to the page.
                PermissionHelper.requestPermissions((FragmentActivity) browser.getActivity(), new String[]{Manifest.permission.CALL_PHONE}, "", new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(int status, Object[] params) {
                        Logger.i("SPDialAction", "SPDialAction checkPermission status " + status);
                        if (status == 0) {
                            // Here params is the callback's argument array, shadowing the outer
                            // JSON string.
                            String phoneNum = (String) params[0];
                            ContactUtils.dial(browser.getActivity(), phoneNum);
                        }
                    }
                }, new Object[]{phoneNum});

                Logger.i("H5", jsonObject.optString("phoneNum"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    };

    // 获取通讯录
    private ActionHandler getContactsAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, final String callbackId, String params) {
            Logger.i("SPGetContactsAction", "SPGetContactsAction exec");
            try {
                PermissionHelper.requestPermissions((FragmentActivity) browser.getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, "",
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onResult(int status, Object[] params) {
                                try {
                                    // The callback id comes back through the permission arguments
                                    // and holds the same value as the captured callbackId.
                                    String callbackId = (String) params[0];
                                    JSONObject jsonObject = new JSONObject();
                                    // On status 0 the contact list from ContactUtils replaces the
                                    // empty object; any other status sends only {"status": n}.
                                    if (status == 0) {
                                        jsonObject = JsonUtils.toJsonObject(ContactUtils.getContacts(browser.getActivity()));
                                    }
                                    jsonObject.put("status", status);
                                    browser.invokeCallback(callbackId, jsonObject.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Object[]{callbackId});
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    };

    // 获取Context区域
    private ActionHandler getContextAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, String callbackId, String params) {
            String result = "";
            try {
                JsonParams jsonObject = new JsonParams(params);
                String key = jsonObject.optString("key");
                Assert.checkFalse(TextUtils.isEmpty(key), "getContext key is empty");

                // The reserved key spall sends every context value in one callback and returns an
                // empty string instead of a wrapped value.
                if (key.equals("spall")) {
                    browser.invokeCallback(callbackId, browser.getAllContext());
                    return "";
                }
                Object object = browser.getContextValue(key);
                // A single key is wrapped as {"value": ...}. If params fails to parse, result
                // stays empty, and that empty string is still sent and returned.
                JSONObject callbackResult = new JsonParams();
                try {
                    callbackResult.put("value", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result = callbackResult.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // callbackSafely skips the send when callbackId is empty, so a synchronous caller can
            // rely on the return value alone.
            callbackSafely(browser, callbackId, result);
            return result;
        }
    };

    // 获取设备信息
    private ActionHandler getDevInfoAction = new ActionHandler() {
        @Override
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            // The same instance is registered under both snow and stubborn; the info is sent to
            // the callback and also returned.
            String deviceInfo = DeviceUtils.getDeviceInfo(browser.getActivity());
            Logger.i("SPGetDeviceInfoAction", "SPGetDeviceInfoAction " + deviceInfo);
            callbackSafely(browser, callbackId, deviceInfo);
            return deviceInfo;
        }
    };

    // 获取当前语言
    private ActionHandler getLanguageAction = new ActionHandler() {
        @Override
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            Logger.i("SPGetLanguageAction", "exec callbackId=" + callbackId + " params=" + params);
            Locale locale = LanguageHelper.getLocale();
            JSONObject jsonObject = new JSONObject();
            // With no locale the reply is {}, and a JSONException keeps whatever fields were
            // already added. e.g. an en-US locale gives langCode en, langISO3 eng and countryCode
            // US, with display names in the device's default language.
            if (locale != null) {
                try {
                    jsonObject.put("langCode", locale.getLanguage());
                    jsonObject.put("langName", locale.getDisplayLanguage());
                    jsonObject.put("langISO3", locale.getISO3Language());
                    jsonObject.put("countryCode", locale.getCountry());
                    jsonObject.put("countryName", locale.getDisplayCountry());
                } catch (JSONException e) {

                }
            }
            Logger.i("SPGetLanguageAction", "return content=" + jsonObject.toString());
            // The explicit check only adds a log line, since callbackSafely already skips empty
            // ids.
            if (!TextUtils.isEmpty(callbackId)) {
                callbackSafely(browser, callbackId, jsonObject.toString());
            } else {
                Logger.i("SPGetLanguageAction", "getLanguage, callback is empty");
            }
            return jsonObject.toString();
        }
    };

    // 打印log
    private ActionHandler logAction = new ActionHandler() {
        @Override
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            try {
                JsonParams jsonObject = new JsonParams(params);

                // Writes the page's content under the H5 tag; this action never sends a callback.
                String log = jsonObject.optString("content");
                Logger.i("H5", log);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "";
        }
    };

    // 判断网络是否连接
    private ActionHandler isNetworkConnectedAction = new ActionHandler() {
        @Override
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            // pair.first is reported as mobile and pair.second as Wi-Fi. code is 0 when either is
            // up and 1 otherwise; e.g. (false, true) gives code 0, isMobileConnected 0 and
            // isWifiConnected 1.
            Pair<Boolean, Boolean> pair = NetworkUtils.getConnectionState(AppContext.get());
            int code = pair.first || pair.second ? 0 : 1;
            int isMobileConnected = Boolean.TRUE.equals(pair.first) ? 1 : 0;
            int isWifiConnected = Boolean.TRUE.equals(pair.second) ? 1 : 0;

            JSONObject callbackObj = new JSONObject();

            try {
                callbackObj.put("code", code);
                callbackObj.put("isMobileConnected", isMobileConnected);
                callbackObj.put("isWifiConnected", isWifiConnected);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callbackSafely(browser, callbackId, callbackObj.toString());
            return callbackObj.toString();
        }
    };

    // 打开通讯录
    private ActionHandler openContactsAction = new OpenContactsAction(this);

    // 从剪贴板获取内容
    private ActionHandler pasteAction = new ActionHandler() {
        private String tag = "SPPasteAction";

        @Override
        public String execute(BrowserView browser, String action, String callBackId, String params) {
            Logger.i(tag, "pasteAction exec callBackId=" + callBackId);
            try {
                JSONObject jsonObject = new JSONObject();
                // The clipboard text is sent under content. callBackId goes straight to
                // invokeCallback without the empty-id check that callbackSafely makes.
                jsonObject.put("content", ClipboardUtils.getText(browser.getActivity()));
                browser.invokeCallback(callBackId, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    };

    // 订阅事件
    private EventSubscriber subscribeEventAction = new EventSubscriber();

    // 获取键盘高度
    private ActionHandler getKeyBoardHeightAction = new ActionHandler() {
        public String execute(BrowserView browser, String action, String callbackId, String params) {

            String result = "";
            try {
                JSONObject result1 = new JSONObject();
                // The height is passed on exactly as the browser reports it; on a JSONException
                // the empty string is sent and returned.
                result1.put("keyBoardHeight", browser.getKeyboardHeight());

                result = result1.toString();
            } catch (JSONException e) {
            }

            callbackSafely(browser, callbackId, result);
            return result;
        }
    };

    // 获取系统时间
    private ActionHandler getSystemTimeAction = new ActionHandler() {
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            String result = "";

            try {
                JSONObject result1 = new JSONObject();
                // Both values are milliseconds since boot. elapsedRealtime includes deep sleep and
                // uptimeMillis does not, so the page can compute sleep time from their difference.
                result1.put("elapsedRealtime", SystemClock.elapsedRealtime());
                result1.put("uptimeMillis", SystemClock.uptimeMillis());

                result = result1.toString();
            } catch (JSONException e) {
            }

            callbackSafely(browser, callbackId, result);
            return result;
        }
    };

    // 获取Token
    private ActionHandler getTokenAction = new ActionHandler() {
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            // A missing token gives null to both the callback and the return value; a stored value
            // that is not a String throws ClassCastException.
            String token = (String) browser.getContextValue("token");
            callbackSafely(browser, callbackId, token);
            return token;
        }
    };

    //设置webView的配置项
    private ActionHandler setWebViewConfigAction = new ActionHandler() {
        @Override
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            JSONObject callbackResult = new JSONObject();
            try {
                // The whole params object goes to the browser; any parse or apply failure becomes
                // code 1 instead of an exception.
                JSONObject jsonObject = new JSONObject(params);
                browser.setWebViewConfig(jsonObject);
                callbackResult.put("code", 0);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    callbackResult.put("code", 1);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            callbackSafely(browser, callbackId, callbackResult.toString());
            return callbackResult.toString();
        }
    };

    //获取h5页面性能指标
    private ActionHandler getH5PerformanceAction = new ActionHandler() {
        @Override
        public String execute(final BrowserView browser, String action, String callbackId, String params) {
            try {
                // Passes the raw params to the browser's performance reporting, ignores errors and
                // returns null without a callback.
                browser.reportH5Performance(params);
            } catch (Exception e) {
            }

            return null;
        }
    };
    //获取App的相关信息
    private ActionHandler getAppInfoAction = new ActionHandler() {
        @Override
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            JSONObject callbackResult = new JSONObject();
            try {
                JSONObject jsonObject = new JSONObject(params);
                // packageName is required: getString throws when it is missing, which yields code
                // 1 plus errMsg. Unlike most handlers, the result is only returned and never sent
                // to callbackId.
                String packageName = jsonObject.getString("packageName");
                PackageInfo packageInfo = DeviceUtils.getPackageInfo(browser.getActivity(), packageName);
                // code 1 without errMsg means no package info was found for that name.
                if (packageInfo != null) {
                    callbackResult.put("code", 0);
                    callbackResult.put("versionCode", packageInfo.versionCode);
                    callbackResult.put("versionName", packageInfo.versionName);
                } else {
                    callbackResult.put("code", 1);
                }
            } catch (Exception e) {
                try {
                    callbackResult.put("code", 1);
                    callbackResult.put("errMsg", e.getMessage());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }

            Logger.i("SPHybridServiceHelper", "getAppInfoAction: " + callbackResult.toString());
            return callbackResult.toString();
        }
    };

    private ActionHandler openFileChooserAction = new ActionHandler() {
        @Override
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            try {
                // The callback id is kept in KeyValueStore under key_open_file_chooser before the
                // chooser starts, so it outlives this call and can be read back when request code
                // 8 returns.
                KeyValueStore.putString("key_open_file_chooser", callbackId);
                JSONObject jsonObject = new JSONObject(params);

                Logger.i("SPHybridServiceHelper", "openFileChooserAction: " + jsonObject.toString());
                String mimeType = jsonObject.optString("mimeType", "*/*");
                boolean allowMultiple = jsonObject.optBoolean("allowMultiple");
                String title = jsonObject.optString("title");

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(mimeType);

                if (allowMultiple) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
                }

                // createChooser wraps the request in a system chooser that shows title. Errors are
                // swallowed and null is returned, so the page gets no direct reply here.
                browser.getActivity().startActivityForResult(Intent.createChooser(intent, title), 8);
            } catch (Exception e) {

            }

            return null;
        }
    };

    // 根据支付额启动ptm支付
    private ActionHandler startPtmAppAction = new ActionHandler() {

        private String callbackId;

        @Override
        public String execute(final BrowserView browser, final String action, final String callbackId, final String params) {
            // Stores the wall-clock start time in the helper's lastStartPtmTime before posting the
            // work.
            lastStartPtmTime = System.currentTimeMillis();
            this.callbackId = callbackId;
            // Posts to the activity's UI thread and returns null at once. The page gets a callback
            // here only on failure; on success the ids saved in KeyValueStore below are kept for
            // the result of request code 5.
            browser.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("rechargeAppType", "ptm");
                    try {
                        JSONObject jsonObject = new JSONObject(params);
                        // The payment info is a JSON string nested inside params and is parsed
                        // again below. It and resultKey are both required, and a missing one sends
                        // the flow to the catch.
                        String ptmInfo = jsonObject.getString(PhoneNumberFormatter.strip("p^123Para", "^123")); //支付信息
                        String resultKey = jsonObject.getString("resultKey");

                        //save key before startActivityForResult
                        KeyValueStore.putString("key_start_ptm_app_callback", callbackId);
                        KeyValueStore.putString("key_start_ptm_app_result", resultKey);
                        // 启动
                        jsonObject = new JSONObject(ptmInfo);
                        Intent intent = new Intent();
                        Bundle bill = new Bundle();

                        // The bill bundle copies amount, order id, token and mid from the nested
                        // JSON. Missing fields become NaN for the amount and empty strings for the
                        // rest.
                        bill.putDouble("nativeSdkForMerchantAmount", jsonObject.optDouble("nativeSdkForMerchantAmount"));
                        bill.putString("orderid", jsonObject.optString("orderid"));
                        bill.putString("txnToken", jsonObject.optString("txnToken"));
                        bill.putString("mid", jsonObject.optString("mid"));

                        // Targets one fixed external component; if that app is absent,
                        // startActivityForResult throws ActivityNotFoundException and the catch
                        // reports errMsg to the page.
                        ComponentName componentName = new ComponentName(PhoneNumberFormatter.strip("net.one97.p^1aytm", "^1"), PhoneNumberFormatter.strip("net.one97.p^1&1tm.AJRJarvisSplash", "^1&1"));
                        intent.setComponent(componentName);
                        // The mode value is read from the nested JSON through NumberUtils.toInt
                        // with 2 as the fallback, and it is sent as an extra under the same key.
                        int mode = NumberUtils.toInt(jsonObject.optString(PhoneNumberFormatter.strip("p^1abcmentmode", "^1abc")), 2);
                        intent.putExtra(PhoneNumberFormatter.strip("p^1abcmentmode", "^1abc"), mode);
                        intent.putExtra("bill", bill);
                        browser.getActivity().startActivityForResult(intent, 5);
                        map.put("status", "success");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        JsonUtils.JsonBuilder builder = new JsonUtils.JsonBuilder();
                        builder.put("errMsg", e.getMessage());
                        String s = builder.toJsonString();
                        // Outside production builds the raw params are also shown in a long toast;
                        // the page receives {"errMsg": ...} either way.
                        if (!SPConfigManager.isProd()) {
                            ToastUtils2.show(browser.getActivity(), "openPtmAppError: " + params, Toast.LENGTH_LONG);
                        }
                        browser.invokeCallback(callbackId, s);
                        map.put("status", "fail");
                        map.put("msg", s);
                    }
                    // Both outcomes are reported to stats with rechargeAppType ptm and a status; a
                    // failure also carries the error JSON under msg.
                    browser.reportEvent(map, "VE_Stub", "/Counter/appBilling/0");
                }
            });
            return null;
        }
    };

    // 支持app跳转传参
    private ActionHandler startAppAction = new ActionHandler() {

        private String callbackId;
        private String resultKey;

        @Override
        public String execute(final BrowserView browser, final String action, final String callbackId, final String params) {
            this.callbackId = callbackId;
            Map<String, Object> map = new HashMap<>();
            map.put("rechargeAppType", "common");

            try {
                JSONObject jsonObject = new JSONObject(params);
                // openType and resultKey are required; a missing one makes getInt or getString
                // throw, and the catch replies with errMsg.
                int openType = jsonObject.getInt("openType");
                resultKey = jsonObject.getString("resultKey");

                //save key before startActivityForResult
                KeyValueStore.putString("key_start_app_callback", callbackId);
                KeyValueStore.putString("key_start_app_result", resultKey);

                Intent intent = null;

                String packageName = jsonObject.optString("packageName");
                String activityName = jsonObject.optString("activityName");

                // openType 1 sets only the data uri, and openType 2 builds the intent from a typed
                // extras list. In both, packageName alone limits the intent to that package, and
                // packageName plus activityName targets an exact component.
                switch (openType) {
                    case 1:
                        intent = new Intent();
                        intent.setData(Uri.parse(jsonObject.optString("uri", "")));
                        if (!TextUtils.isEmpty(packageName)) {
                            if (TextUtils.isEmpty(activityName)) {
                                intent.setPackage(packageName);
                            } else {
                                intent.setComponent(new ComponentName(packageName, activityName));
                            }
                        }
                        break;
                    case 2:
                        // Each data item is {type, key, val}, and type picks the extra's Java
                        // type; unrecognised types are skipped. With strFlag 1, boolean, int, long
                        // and double are parsed from a string val; e.g.
                        // {"type":"int","key":"n","val":"42","strFlag":1} puts int 42, while
                        // strFlag 0 reads val as a JSON value.
                        JSONArray array = jsonObject.optJSONArray("data");
                        intent = new Intent();
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                String type = item.optString("type", "");
                                if ("string".equals(type)) {
                                    intent.putExtra(
                                            item.getString("key"),
                                            item.getString("val"));
                                } else if ("boolean".equals(type)) {
                                    if (item.optInt("strFlag", 0) == 1) {
                                        intent.putExtra(
                                                item.getString("key"),
                                                Boolean.parseBoolean(item.getString("val")));
                                    } else {
                                        intent.putExtra(
                                                item.getString("key"),
                                                item.optBoolean("val"));
                                    }
                                } else if ("byte".equals(type)) {
                                    // byte, short and float are always parsed from getString,
                                    // which also accepts a JSON number because getString turns it
                                    // into text first.
                                    intent.putExtra(
                                            item.getString("key"),
                                            Byte.parseByte(item.getString("val")));
                                } else if ("char".equals(type)) {
                                    // char takes the first character of val, or a space when val
                                    // is missing; an empty string val throws
                                    // StringIndexOutOfBoundsException, which ends in the catch.
                                    intent.putExtra(
                                            item.getString("key"),
                                            item.optString("val", " ").charAt(0));
                                } else if ("short".equals(type)) {
                                    intent.putExtra(
                                            item.getString("key"),
                                            Short.parseShort(item.getString("val")));
                                } else if ("int".equals(type)) {
                                    if (item.optInt("strFlag", 0) == 1) {
                                        intent.putExtra(
                                                item.getString("key"),
                                                Integer.parseInt(item.getString("val")));
                                    } else {
                                        intent.putExtra(
                                                item.getString("key"),
                                                item.getInt("val"));
                                    }

                                } else if ("long".equals(type)) {
                                    if (item.optInt("strFlag", 0) == 1) {
                                        intent.putExtra(
                                                item.getString("key"),
                                                Long.parseLong(item.getString("val")));
                                    } else {
                                        intent.putExtra(
                                                item.getString("key"),
                                                item.getLong("val"));
                                    }
                                } else if ("float".equals(type)) {
                                    intent.putExtra(
                                            item.getString("key"),
                                            Float.parseFloat(item.getString("val")));
                                } else if ("double".equals(type)) {
                                    if (item.optInt("strFlag", 0) == 1) {
                                        intent.putExtra(
                                                item.getString("key"),
                                                Double.parseDouble(item.getString("val")));
                                    } else {
                                        intent.putExtra(
                                                item.getString("key"),
                                                item.getDouble("val"));
                                    }
                                } else if ("bundle".equals(type)) {
                                    // bundle nests one level deep: val is an array of the same
                                    // {type, key, val, strFlag} items. They are written into a
                                    // Bundle that is added as a single extra, and unrecognised
                                    // item types are skipped.
                                    Bundle bundle = new Bundle();
                                    JSONArray array1 = item.getJSONArray("val");
                                    for (int j = 0; j < array1.length(); j++) {
                                        JSONObject jsonObject1 = array1.getJSONObject(j);
                                        String type1 = jsonObject1.optString("type");
                                        if ("string".equals(type1)) {
                                            bundle.putString(jsonObject1.getString("key"), jsonObject1.getString("val"));
                                        } else if ("boolean".equals(type1)) { // 额外的key用来存放原始的"true"/"false"的字符串
                                            if (jsonObject1.optInt("strFlag", 0) == 1) {
                                                bundle.putBoolean(jsonObject1.getString("key"), Boolean.parseBoolean(jsonObject1.getString("val")));
                                            } else {
                                                bundle.putBoolean(jsonObject1.getString("key"), jsonObject1.optBoolean("val"));
                                            }
                                        } else if ("byte".equals(type1)) {
                                            bundle.putByte(jsonObject1.getString("key"), Byte.parseByte(jsonObject1.getString("val")));
                                        } else if ("char".equals(type1)) {
                                            bundle.putChar(jsonObject1.getString("key"), jsonObject1.optString("val", " ").charAt(0));
                                        } else if ("short".equals(type1)) {
                                            bundle.putShort(jsonObject1.getString("key"), Short.parseShort(jsonObject1.getString("val")));
                                        } else if ("int".equals(type1)) {
                                            if (jsonObject1.optInt("strFlag", 0) == 1) {
                                                bundle.putInt(jsonObject1.getString("key"), Integer.parseInt(jsonObject1.getString("val")));
                                            } else {
                                                bundle.putInt(jsonObject1.getString("key"), jsonObject1.getInt("val"));
                                            }
                                        } else if ("long".equals(type1)) {
                                            if (jsonObject1.optInt("strFlag", 0) == 1) {
                                                bundle.putLong(jsonObject1.getString("key"), Long.parseLong(jsonObject1.getString("val")));
                                            } else {
                                                bundle.putLong(jsonObject1.getString("key"), jsonObject1.getLong("val"));
                                            }
                                        } else if ("float".equals(type1)) {
                                            bundle.putFloat(jsonObject1.getString("key"), Float.parseFloat(jsonObject1.getString("val")));
                                        } else if ("double".equals(type1)) {
                                            if (jsonObject1.optInt("strFlag", 0) == 1) {
                                                bundle.putDouble(jsonObject1.getString("key"), Double.parseDouble(jsonObject1.getString("val")));
                                            } else {
                                                bundle.putDouble(jsonObject1.getString("key"), jsonObject1.getDouble("val"));
                                            }
                                        }
                                    }
                                    intent.putExtra(item.getString("key"), bundle);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(packageName)) {
                            if (TextUtils.isEmpty(activityName)) {
                                intent.setPackage(packageName);
                            } else {
                                intent.setComponent(new ComponentName(packageName, activityName));
                            }
                        }
                        break;
                }

                // Request code 6 links the activity result to this action, and the KeyValueStore
                // keys saved above hold the callback id and resultKey until then.
                browser.getActivity().startActivityForResult(intent, 6);
                map.put("status", "success");
                map.put("openType", "" + openType);
            }
            catch (Exception e) {
                e.printStackTrace();
                JsonUtils.JsonBuilder builder = new JsonUtils.JsonBuilder();
                builder.put("errMsg", e.getMessage());
                String s = builder.toJsonString();
                if (!SPConfigManager.isProd()) {
                    ToastUtils2.show(browser.getActivity(), "openPtmAppError: " + params, Toast.LENGTH_LONG);
                }
                browser.invokeCallback(callbackId, s);
                map.put("status", "fail");
                map.put("msg", s);
            }
            // Unlike startPtmApp, all of this runs on the calling thread, including the stats
            // report.
            browser.reportEvent(map, "VE_Stub", "/Counter/appBilling/0");
            return null;
        }
    };
    /********************************* Define Actions for handling H5 message END *********************************/

    public HybridServiceHelper(BrowserView browser) {
        // Stored before registration because invokeNative passes this browser to every handler.
        this.webContext = browser;
        // Each register method adds one service name and its action table to services; registering
        // the same service name twice would replace the earlier table.
        this.registerKnownActions(browser);
        this.registerSnowActions(browser);
        this.registerStartActions(browser);
        this.registerStubbornActions(browser);
    }

    private void registerKnownActions(final BrowserView browser) {
        // 基本操作部分
        Map knownActions = new HashMap();

        // The table is put into services before it is filled, which works because the map is
        // stored by reference.
        services.put("knowNothing", knownActions);

        knownActions.put("setTitle", setTitleAction); // 设置标题
        knownActions.put("setNavBar", setNavBarAction); // 设置标题和导航条
        knownActions.put("handleWebView", handleWebViewAction); // 处理H5页面跳转
        knownActions.put("showMsgDialog", showMsgDialogAction); // 显示消息框
        knownActions.put("toast", toastAction); // toast提示
        knownActions.put("showLoading", showLoadingAction); // 显示加载中
        knownActions.put("closeAllWebView", closeAllAction); // 关闭所有
        knownActions.put("goBack", goBackAction); // 后退按钮
        knownActions.put("setStatusColor", setStatusColorAction); // 设置状态栏颜色
        knownActions.put("setWebViewConfig", setWebViewConfigAction); //设置webView配置
        knownActions.put("getH5Performance", getH5PerformanceAction);
    }

    /**
     * Sends a stats event carrying the action name and raw params; closeAllWebView and
     * handleWebView call it.
     */
    private static void reportHybridAction(Context context, String action, String params) {
        Map<String, String> map = new HashMap<>();
        map.put("hybrid_action", action);
        map.put("hybrid_params", params);
        StatsManager.getInstance().onEvent(context, "VE_Stub", "/Counter/Hybrid/0", map);
    }

    private void registerStartActions(BrowserView browser) {
        // start action
        Map startActions = new HashMap();

        // The service name and the three action names come from PhoneNumberFormatter.strip on
        // fixed strings, and invokeNative must receive exactly those resulting names to reach
        // these handlers.
        services.put(PhoneNumberFormatter.strip("p^1000ment", "^1000"), startActions);

        startActions.put(PhoneNumberFormatter.strip("notifyP^123uResult", "^123"), notifyPuResultAction); //支付结果
        startActions.put(PhoneNumberFormatter.strip("startP^111ByP^111tmApp", "^111"), startPtmAppAction); //启动APP支付
        startActions.put(PhoneNumberFormatter.strip("startP^111ByApp", "^111"), startAppAction); //启动APP支付
    }

    /**
     * Wall-clock milliseconds of the latest startPtmApp call, overwritten on each call.
     */
    private long lastStartPtmTime = 0;

    /**
     * Sends result to the page unless the browser is null or callbackId is empty. Any exception
     * from invokeCallback is swallowed, so a failed reply does not reach the calling handler.
     */
    private static void callbackSafely(BrowserView browser, String callbackId, String result) {
        try {
            if (browser == null || TextUtils.isEmpty(callbackId)) {
                return;
            }
            browser.invokeCallback(callbackId, result);
        } catch (Exception e) {

        }
    }

    private void registerSnowActions(BrowserView browser) {
        // 基本操作部分
        Map snowActions = new HashMap();

        // snow holds most utility actions; getDevInfo appears here and under stubborn with the
        // same handler instance.
        services.put("snow", snowActions);

        snowActions.put("log", logAction);
        snowActions.put("subscribeEvent", subscribeEventAction);// 订阅事件
        snowActions.put("getDevInfo", getDevInfoAction);// 获取设备信息
        snowActions.put("tempStorage", tempStorageAction); // 临时变量的存储
        snowActions.put("globalStorage", globalStorageAction); // 全局变量存储
        snowActions.put("getContext", getContextAction); // 获取context相关信息
        snowActions.put("isNetworkConnected", isNetworkConnectedAction); // 判断是否联网
        snowActions.put("dial", dialAction); // 打电话
        snowActions.put("getContacts", getContactsAction); // 获取通讯录联系人
        snowActions.put("openContacts", openContactsAction); // 打开通讯录联系人选择器
        snowActions.put("saveToClipboard", copyAction); //拷贝内容到剪贴板
        snowActions.put("getFromClipboard", pasteAction); //从剪贴板获取内容
        snowActions.put("getLanguage", getLanguageAction); //获取语言
        snowActions.put("appStorage", appStorageAction); // app变量存储
        snowActions.put("getAppInfo", getAppInfoAction);
        snowActions.put("openFileChooser", openFileChooserAction);
    }

    private void registerStubbornActions(BrowserView browser) {
        Map stubbornActions = new HashMap();

        // stubborn offers read-only values such as the token, device info, keyboard height and
        // system time.
        services.put("stubborn", stubbornActions);

        stubbornActions.put("getToken", getTokenAction); // 获取Token
        stubbornActions.put("getDevInfo", getDevInfoAction); // 获取deviceInfo
        stubbornActions.put("getKeyBoardHeight", getKeyBoardHeightAction); // 获取键盘的高度
        stubbornActions.put("getSystemTime", getSystemTimeAction); // 获取系统启动到现在的时间
    }

    /**
     * Returns the callback name a page registered for event through subscribeEvent, or null when
     * there is none; e.g. after {"event":"back","callback":"onBack"},
     * getSubscribedCallback("back") returns onBack.
     */
    public String getSubscribedCallback(String event) {
        if (subscribeEventAction != null) {
            return subscribeEventAction.getCallback(event);
        }
        return null;
    }

    /**
     * Removes only the subscription stored under the event name back.
     */
    public void clearBackEvent() {
        if (subscribeEventAction != null) {
            subscribeEventAction.removeBackCallback();
        }
    }

    /**
     * Writes into the same map that the tempStorage action reads, so native code can seed values
     * the page can fetch; the key stats_progress_urls also notifies the browser.
     */
    public void putStorage(String key, Object value) {
        if (tempStorageAction != null) {
            ((StorageAction) tempStorageAction).putValue(key, value);
        }
    }

    // receive the msg from H5.
    public String invokeNative(String msg) throws Exception {
        Logger.i("SPHybridServiceHelper", "invokeNative: para" + msg);
        // The expected prefix comes from strip on a fixed string. A message without it, or with
        // nothing after it, returns an empty string rather than throwing.
        String key = PhoneNumberFormatter.strip("shareitp^123://", "^123");
        if (TextUtils.isEmpty(msg) || !msg.startsWith(key)) {
            return "";
        }

        String content = msg.substring(key.length());
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        // What follows the prefix must be a JSON array of at least four entries: service, action,
        // callbackId and params. e.g. ["snow","log","","{\"content\":\"hi\"}"] logs hi; invalid
        // JSON or a shorter array throws JSONException to the caller.
        JSONArray jsonArray = new JSONArray(content);
        String service = jsonArray.getString(0);
        String action = jsonArray.getString(1);
        String callbackId = jsonArray.getString(2);
        // params is read as text, and getString turns a nested object into its JSON text, so each
        // handler parses it itself.
        String params = jsonArray.getString(3);

        // An empty service, an unknown service or an unknown action throws, so the caller sees an
        // exception instead of an empty reply.
        if (TextUtils.isEmpty(service)) {
            throw new Exception("H5 send to Native: service is null");
        }
        Map serviceDescription = (Map) services.get(service);
        if (serviceDescription == null || serviceDescription.size() == 0) {
            throw new Exception("receive the invalid service param. service:" + service);
        }

        ActionHandler actionHandler = (ActionHandler) serviceDescription
                .get(action);
        if (actionHandler == null) {
            throw new Exception("No register action handler. action: + " + action);
        }
        Logger.i("SPHybridServiceHelper", "action=" + action + " callbackId=" + callbackId + " params=" + msg);
        // Every handler receives webContext, the browser given to the constructor, and its return
        // value goes straight back to the caller.
        return actionHandler.execute(webContext, action, callbackId, params);
    }

    /**
     * Keeps one callback name per event name: a later subscription for the same event replaces the
     * earlier one, and an empty event is not stored. execute returns an empty string and sends no
     * callback.
     */
    private class EventSubscriber implements ActionHandler {
        private BrowserView webContext;
        private Map callbacks = new HashMap();

        private void onSubscribed(String event, String callback) {

        }

        public String execute(BrowserView browser, String action, String callbackId, String params) {
            try {
                this.webContext = browser;
                JsonParams jsonObject = new JsonParams(params);
                String event = jsonObject.optString("event");
                String callback = jsonObject.optString("callback");
                if (!TextUtils.isEmpty(event)) {
                    // An empty callback is still stored, so getCallback then returns an empty
                    // string rather than null.
                    callbacks.put(event, callback);
                }
                onSubscribed(event, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "";
        }

        public String getCallback(String event) {
            if (callbacks.containsKey(event)) {
                return (String) callbacks.get(event);
            }

            return null;
        }

        public void removeBackCallback() {
            try {
                callbacks.remove("back");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Storage Handler
     */
    private class StorageAction implements ActionHandler {
        /**
         * Backend used by execute: either a given Storage or the map adapter built by the Map
         * constructor.
         */
        private Storage storage;

        public StorageAction(Map map) {
            // Adapts a plain Map to Storage and keeps the map by reference, so writes are seen by
            // every holder of that map. With a null map, get returns null, getAll returns an empty
            // string, and clear, remove and clearStartsWith return false.
            storage = new Storage() {
                private Map backing;

                public Storage setMap(Map map) {
                    backing = map;
                    return this;
                }

                @Override
                public Object get(String key) {
                    if (backing != null && backing.containsKey(key)) {
                        return backing.get(key);
                    }

                    return null;
                }

                @Override
                public boolean clear() {
                    if (backing == null) {
                        return false;
                    }
                    backing.clear();
                    return true;
                }

                @Override
                public Object getAll() {
                    if (backing == null) {
                        return "";
                    }
                    return MapUtils.toJson(backing);
                }

                @Override
                public boolean remove(String key) {
                    if (backing == null) {
                        return false;
                    }
                    backing.remove(key);
                    return true;
                }

                @Override
                public void put(String key, Object value) {
                    if (backing != null) {
                        backing.put(key, value);
                    }
                    // After the write, the key stats_progress_urls notifies the helper's browser,
                    // even when no map is set.
                    if ("stats_progress_urls".equals(key)) {
                        webContext.onProgressUrlsChanged();
                    }
                }

                @Override
                public boolean clearStartsWith(String keyPrefix) {
                    if (backing == null) {
                        return false;
                    }

                    // Removes entries through the iterator so the map can change during the walk;
                    // e.g. prefix user_ over keys user_a, user_b and token removes the first two.
                    Iterator iterator = backing.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        if (key.startsWith(keyPrefix)) {
                            iterator.remove();
                        }
                    }

                    return true;
                }
            }.setMap(map);
        }

        /**
         * Wraps an existing Storage, as appStorage does with RemoteConfig's storage.
         */
        public StorageAction(Storage storage) {
            this.storage = storage;
        }


        @Override
        public String execute(BrowserView browser, String action, String callbackId, String params) {
            String result = "";
            try {
                JsonParams jsonObject = new JsonParams(params);
                // The operation is read from flag: put, get, clear, remove, clearStartsWith or
                // getAll. A missing flag returns an empty string and sends no callback.
                String type = jsonObject.optString("flag");
                String key = jsonObject.optString("key");
                Object object = jsonObject.opt("value");
                // code 0 means success, 1 an exception during the operation and 2 an unknown flag;
                // get and getAll also add value to the reply.
                int code = 0;
                if (TextUtils.isEmpty(type)) {
                    Logger.warn("SPHybridServiceHelper", action + " flag is empty.");
                    return "";
                }
                JSONObject callbackResult = new JsonParams();
                try {
                    if ("put".equals(type)) {//存
                        Assert.checkNotNull(object, action + ":" + "put" + " put null data");
                        storage.put(key, object);
                    } else if ("get".equals(type)) {//取
                        object = storage.get(key);
                        callbackResult.put("value", object);
                    } else if ("clear".equals(type)) {// 清空
                        storage.clear();
                    } else if ("remove".equals(type)) {// 删除
                        Assert.checkFalse(TextUtils.isEmpty(key), action + ":remove key is empty");
                        storage.remove(key);
                    } else if ("clearStartsWith".equals(type)) {
                        Assert.checkFalse(TextUtils.isEmpty(key), action + ":clearStartsWith key is empty");
                        storage.clearStartsWith(key);
                    } else if ("getAll".equals(type)) {
                        object = storage.getAll();
                        callbackResult.put("value", object);
                    } else {
                        Logger.warn("SPHybridServiceHelper", action + " flag is invalide. flag: " + type);
                        code = 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 1;
                }
                try {
                    callbackResult.put("code", code);
                    result = callbackResult.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // result stays empty when params cannot be parsed, and that empty string is still sent
            // and returned.
            callbackSafely(browser, callbackId, result);
            return result;
        }


        /**
         * Called by putStorage; with a null storage it does nothing.
         */
        public void putValue(String key, Object value) {
            if (storage != null) {
                storage.put(key, value);
            }
        }
    }

}
