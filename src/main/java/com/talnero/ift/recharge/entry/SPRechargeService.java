/*
 * Starts a merchant top-up flow. recharge or rechargeByUrl prepares a WebParam, rechargeInner
 * rejects missing inputs, and checkRecharge throttles repeated starts. checkRecharge then
 * registers a RechargeSession under this instance's managerKey and, through the success callback,
 * opens SPEntryActivity. The static mLastClickTime is shared by all instances, while each instance
 * keeps its own key and listener. Early failures are reported straight to SPRechargeListener with
 * codes 10003 and 10012, and the static methods configure the SDK through SPConfigManager,
 * RechargeManager and SPInterfaceHolder.
 */
package com.talnero.ift.recharge.entry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.util.LocaleUtils;
import app.sdk.util.MapUtils;
import util.RecordAudioPermissionFilterNextMatch;

import com.talnero.ift.bean.SPRechargeListenerResult;
import com.talnero.ift.hybrid.params.WebParam;
import com.talnero.ift.web.activity.SPEntryActivity;

import config.LanguageManager;
import config.SPConfigManager;

import app.stats.RequestParams;
import app.stats.StatsManager;

import storage.KeyValueStore;
import storage.SessionTimer;

import logging.Logger;

import runtime.AppContext;

import recharge.RechargeConfig;
import recharge.RechargeManager;
import recharge.RechargeSession;
import recharge.SPInterfaceHolder;
import recharge.TradeHelper;

import java.util.Map;

public class SPRechargeService {
    /**
     * Milliseconds since the last start after which leftover sessions are discarded (30 s).
     * REPEAT_CLICK_INTERVAL is the 2 s window in which a new start is ignored.
     */
    private static final long MAX_MANAGER_EXIST_TIME = 30 * 1000;
    private static final long REPEAT_CLICK_INTERVAL = 2000;
    private static String TAG = "SPRechargeService";
    /**
     * Static, so the throttle spans every instance. It is written inside the checkRecharge task,
     * not when checkRepeatClick runs.
     */
    private static long mLastClickTime;
    public static boolean isSetSunitExtraInfo = false;
    /**
     * Key of this instance's session in RechargeManager, also handed to SPEntryActivity and the
     * lifecycle observer. It is fixed at construction, so repeated recharges from one instance
     * reuse the same key.
     */
    private int managerKey = hashCode();
    private SPRechargeListener mRechargeListener;

    /**
     * onCheck can stop a start before any state changes; onSuccess runs last, after the session is
     * stored and the context has been checked.
     */
    private interface CheckRechargeListener {
        boolean onCheck();

        void onSuccess();
    }

    private static void addHost(String name, String host, String path) {
        SPConfigManager.getInstance().addUrl(name, host, path);
    }

    /**
     * The repeat-click test runs right away; everything else runs in the task given to
     * RecordAudioPermissionFilterNextMatch.execute. The task's order matters: the veto, then the
     * language and timing state, then the session, then stats, then the context check, then
     * lifecycle registration and onSuccess.
     */
    private void checkRecharge(final Context context, final SPMerchantParam merchantParam, final SPRechargeListener rechargeListerner, final CheckRechargeListener checkRechargeListener) {
        if (!checkRepeatClick()) {
            Logger.i(TAG, "repeat click");
            return;
        }

        RecordAudioPermissionFilterNextMatch.execute(new Runnable() {
            public void run() {
                if (checkRechargeListener != null) {
                    if (!checkRechargeListener.onCheck()) {
                        return;
                    }
                }

                if (LocaleUtils.getCurrentLocale() != null) {
                    LanguageManager.getInstance().setLanguage(LocaleUtils.getCurrentLocale().getLanguage());
                }
                Context fixContext = context;

                // Recorded before the context check, so even a start that ends with 10003 opens a
                // new 2 s window.
                mLastClickTime = SystemClock.elapsedRealtime();
                SessionTimer.reset();
                mRechargeListener = rechargeListerner;

                Log.d("SHAREitPmSDK." + TAG, "buildType=" + SPConfigManager.getBuildType() + " merchantParam=" + merchantParam.getId());

                RechargeSession session = new RechargeSession();
                session.setMerchantParam(merchantParam);
                session.setListener(mRechargeListener);
                RechargeManager.getInstance().putSession(managerKey, session);
                statsStartPay(context, merchantParam);
                onGameStatsStartPay(context, merchantParam);
                // The application context is used only for the null test. The stats calls above
                // and the lifecycle registration below still receive the caller's context.
                if(fixContext == null) {
                    fixContext = AppContext.getContext();
                }

                if (fixContext == null) {
                    if(rechargeListerner != null) {
                        rechargeListerner.onRechargeResponse(10003, merchantParam.getOrderId(), SPRechargeListenerResult.convertToMessage(10003, ""), merchantParam.getExtra());
                    }

                    return;
                }

                registerActivityLifecycleObserver(context, managerKey);

                if (checkRechargeListener != null) {
                    checkRechargeListener.onSuccess();
                }
            }
        });


    }

    /**
     * Worked timings with the last start at 10000 ms: now 11500 gives 1500 and is rejected; now
     * 20000 gives 10000 and is allowed only if no session exists; now 45000 gives 35000, which
     * clears every session and allows the start.
     */
    private boolean checkRepeatClick() {
        long curTime = SystemClock.elapsedRealtime();
        long interval = curTime - mLastClickTime;
        if (interval <= REPEAT_CLICK_INTERVAL) {
            return false;
        }

        if(interval > MAX_MANAGER_EXIST_TIME) {
            RechargeManager.getInstance().getSessions().clear();
            return true;
        }
        int existCount = RechargeManager.getInstance().getSessions().size();
        Logger.i(TAG, "repeat ManagerCnt=" + existCount + " diff=" + interval);
        return (existCount < 1);
    }

    public static String getBuildTType() {
        return SPConfigManager.getBuildType();
    }

    public static String getBuildType() {
        return SPConfigManager.getBuildType();
    }

    public static void init(Application context) {
        init(context, "");
    }

    /**
     * Runs before rechargeInner's null checks, so a null context or merchantParam throws inside
     * the try and is ignored. RechargeManager is initialized here only when the application
     * context is an Application.
     */
    private void initData(Context context, SPMerchantParam merchantParam) {
        try {
            //初始化组件
            if (context.getApplicationContext() instanceof Application) {
                RechargeManager.getInstance().init((Application) context.getApplicationContext(), new SPInitPara("", 0, 1));
            }
            //get configuration
            SPConfigManager.getInstance().requestConfig(0, 1);
            //stats
            merchantParam.startStats();
        } catch (Exception e) {}
    }

    /**
     * Only fires when an init interface has been set. Parameter keys are passed through
     * MapUtils.encodeKeys before the event, and failures are swallowed.
     */
    private void onGameStatsStartPay(Context context, SPMerchantParam merchantParam) {
        if(SPInterfaceHolder.getInstance().getInitInterface() != null) {
            try {
                Map<String, String> encodedParams = MapUtils.encodeKeys(merchantParam.getParaMap());
                SPInterfaceHolder.getInstance().getInitInterface().onEvent(context, "game_billingstart", encodedParams);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null context, webParam or merchantParam ends with code 10012, and the order id and extra
     * fall back to "" when merchantParam is null. Otherwise the actual start is left to
     * checkRecharge, with an onCheck that always allows it.
     */
    private void rechargeInner(Context context, WebParam webParam, SPMerchantParam merchantParam, SPRechargeListener rechargeListerner) {
        initData(context, merchantParam);
        if (context == null || webParam == null || merchantParam == null) {
            if(rechargeListerner != null) {
                rechargeListerner.onRechargeResponse(10012, (merchantParam != null ? merchantParam.getOrderId() : ""), SPRechargeListenerResult.convertToMessage(10012, ""), (merchantParam != null ? merchantParam.getExtra() : ""));
            }
            return;
        }

        KeyValueStore.putInt("key_pm_mode", 1);

        checkRecharge(context, merchantParam, rechargeListerner, new CheckRechargeListener() {
            public void onSuccess() {
                // In standard mode a trade order is created before the params are serialized and
                // the entry screen opens.
                if (RechargeConfig.isStandardMode(merchantParam.getBizType())) {
                    TradeHelper.createTradeOrder(context, merchantParam);
                }
                // SPEntryActivity receives managerKey, the key the session was stored under in
                // checkRecharge.
                webParam.setParams(MapUtils.toJsonString(merchantParam.getParaMap()));
                Log.d("SHAREitPmSDK." + TAG, "buildType=" + SPConfigManager.getBuildType() + " Counter url: " + webParam.getUrl() + " merchantParam=" + merchantParam.getId());
                SPEntryActivity.openEntry(context, webParam, managerKey);
            }

            public boolean onCheck() {
                return true;
            }
        });
    }

    /**
     * Registers only for Activity contexts whose application context is an Application. The
     * activity's hashCode is captured so the callback can recognise that same activity when it is
     * destroyed.
     */
    private void registerActivityLifecycleObserver(Context context, final int managerKey) {
        if (context instanceof Activity && (context.getApplicationContext() instanceof Application)) {
            Application application = (Application) context.getApplicationContext();
            final int contextHash = context.hashCode();
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                }

                public void onActivityDestroyed(@NonNull Activity activity) {
                    if (activity != null) {
                        // On a match the callback unregisters itself and detaches the listener
                        // from this key's session, leaving the session itself in RechargeManager.
                        if (activity.hashCode() == contextHash) {
                            Application application = (Application) activity.getApplicationContext();
                            if (application != null) {
                                application.unregisterActivityLifecycleCallbacks(this);
                            }

                            RechargeSession session = RechargeManager.getInstance().getSession(managerKey);
                            if (session != null) {
                                Logger.i(TAG, "onActivityDestroyed remove payCallback");
                                session.setListener(null);
                            }
                        }
                    }
                }

                public void onActivityPaused(@NonNull Activity activity) {

                }

                public void onActivityResumed(@NonNull Activity activity) {

                }

                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                public void onActivityStarted(@NonNull Activity activity) {

                }

                public void onActivityStopped(@NonNull Activity activity) {

                }
            });

        }
    }

    public static void setBuildType(String buildType) {
        SPConfigManager.setBuildType(buildType);
    }

    public static void setInitInterface(SPInitInterface initInterface) {
        SPInterfaceHolder.getInstance().setInitInterface(initInterface);
    }

    private static void setMaInterface(SPMaInterface maInterface) {
        SPInterfaceHolder.getInstance().setMaInterface(maInterface);
    }

    /**
     * Empty input is ignored. Once set, isSetSunitExtraInfo stays true, and a later call
     * overwrites the stored text.
     */
    public static void setSunitExtraInfo(String sunitExtraInfo) {
        if (!TextUtils.isEmpty(sunitExtraInfo)) {
            isSetSunitExtraInfo = true;
            KeyValueStore.putString("sunit_extra_info", sunitExtraInfo);
        }
    }

    /**
     * Duration comes from the two stored session timestamps. The order id falls back to "" when
     * param is null.
     */
    private void statsStartPay(Context context, SPMerchantParam param) {
        long duration = SessionTimer.getSessionTime("key_app_start_time", "key_pm_time");

        Map<String, String> statParams = new RequestParams()
                .addOrderId(param != null ? param.getOrderId() : "")
                .addDuration(duration)
                .getParams();

        StatsManager.getInstance().trackBillingEvent(context, "VE_Click", "/Counter/Start/0", statParams);
    }

    /**
     * Uses the configured "counterUrl" entry as the page to open; rechargeInner does the rest.
     */
    public void recharge(Context context, SPMerchantParam merchantParam, SPRechargeListener rechargeListerner) {
        Log.d(TAG, "recharge");
        initData(context, merchantParam);
        String url = SPConfigManager.getInstance().getUrl("counterUrl");
        WebParam webParam = new WebParam();
        webParam.setUrl(url);
        rechargeInner(context, webParam, merchantParam, rechargeListerner);
    }

    /**
     * Uses the caller's URL and marks it as direct, in contrast to the configured counter URL used
     * by recharge.
     */
    public void rechargeByUrl(Context context, String url, SPMerchantParam merchantParam, SPRechargeListener rechargeListerner) {
        initData(context, merchantParam);
        WebParam webParam = new WebParam();
        webParam.setUrl(url);
        webParam.setDirectUrl(true);
        rechargeInner(context, webParam, merchantParam, rechargeListerner);
    }

    /**
     * Default chain: init(app) passes the key "", and this overload passes a 5000 ms timeout.
     */
    public static void init(Application context, String key) {
        init(context, key, 5000);
    }

    public static void init(Application context, String key, int timeoutMillis) {
        RechargeManager.getInstance().init(context, new SPInitPara(key, timeoutMillis));
    }
}
