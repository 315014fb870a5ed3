/*
 * Runs SDK startup once and keeps recharge sessions in a SparseArray. init marks the manager
 * initialized and sets up logging. It then schedules a TaskHelper task that polls
 * BannerVideoScrollHelper.isReady with growing waits. Once ready, startServices sets up logging,
 * stats, the channel service, exception upload and remote config, and stores the init data.
 * saveSessions writes sessions to KeyValueStore under the decimal key and restoreSession reads
 * them back; only the merchant data, trade number and hash code survive that round trip.
 */
package recharge;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.talnero.ift.base.common.task.TaskHelper;
import com.talnero.ift.recharge.entry.SPInitPara;
import com.talnero.ift.recharge.entry.SPRechargeService;

import api.ExceptionUploadRequest;
import bootstrap.BootstrapHelper;
import channel.AppsflyerChannelService;
import config.SPConfigManager;
import core.AppContext;
import database.RemoteConfig;
import logging.Logger;
import startup.ApplicationInitializer;
import app.stats.StatsManager;
import store.KeyValueStore;
import store.TimeRecorder;
import util.BannerVideoScrollHelper;
import app.sdk.util.TraceReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 按入口 Activity 的 hashCode 保存充值会话，并负责 SDK 初始化。
 */
public class RechargeManager {

    /**
     * Kept in a field so the callback can schedule this same task instance again.
     */
    private TaskHelper.Task loader;
    /**
     * The int keys here also serve, as decimal strings, as KeyValueStore keys in saveSessions and
     * restoreSession.
     */
    private SparseArray sessions = new SparseArray();
    /**
     * Set before any other work, so a second init call returns at once, even while startup is
     * pending or after it has given up.
     */
    private boolean initialized = false;
    /**
     * Start of init in milliseconds; the give-up report measures elapsed time from here.
     */
    private long startTime = 0;

    public static RechargeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder lets the JVM create the single instance on the first getInstance call, under
     * class-initialization locking.
     */
    private static abstract class InstanceHolder {
        public static RechargeManager INSTANCE = new RechargeManager();
    }

    public RechargeSession getSession(int key) {
        return (RechargeSession) sessions.get(key);
    }

    /**
     * For keys 12 and 345 this returns "12;345;", with a trailing semicolon.
     */
    public String keysAsString() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < sessions.size(); i++) {
            buffer.append(sessions.keyAt(i) + ";");
        }
        return buffer.toString();
    }

    public void putSession(int key, RechargeSession session) {
       sessions.put(key, session);
    }

    private void startServices(Application application, SPInitPara initPara) {
        if (SPConfigManager.isProd()) {
            Logger.setLevel(Log.WARN);
        } else {
            Logger.setLevel(Log.VERBOSE);
        }
        Logger.setTagPrefix("ExamplePmSDK.");

        TimeRecorder.markStart();

        //激活统计
        StatsManager.getInstance().trackBilling("VE_Click", "/App/Start/0", null);
        // sdk初始化时就开始尝试发送异常信息
        if (application != null) {
            ApplicationInitializer.getInstance().init(application);
            AppsflyerChannelService.init(application);
            ExceptionUploadHelper.uploadExceptions(application);
            // Config request delay in ms: 5000 by default, or preloadDelay when it is positive,
            // for example 3000.
            long delay = 5 * 1000;
            if (initPara != null && initPara.getPreloadDelay() > 0) {
                delay = initPara.getPreloadDelay();
            }
            SPConfigManager.getInstance().requestConfig(delay, 0);
        }
        //把用户数据存储到公共区域

        if (initPara != null) {
            // This runs even when application is null, and it passes that null through.
            initPara.storeData(application, SPRechargeService.isSetSunitExtraInfo);
        }

        BannerVideoScrollHelper.onInitFinished();
    }

    public synchronized void init(final Application application, SPInitPara initPara) {
        if (initialized) {
            return;
        }
        initialized = true;
        startTime = System.currentTimeMillis();
        // AppContext is filled only when nothing set it earlier; an existing context is kept.
        if(AppContext.get() == null) {
            AppContext.set(application);
        }

        if (SPConfigManager.isProd()) {
            Logger.setLevel(Log.WARN);
        } else {
            Logger.setLevel(Log.VERBOSE);
        }
        Logger.setTagPrefix("ExamplePmSDK.");

        // 加载器未就绪时按 waitTimes 逐次延长等待后重试，全部用完后上报耗时
        loader = new TaskHelper.Task() {
            // Starting value only; a waitTimes entry replaces it before first use.
            int waitTime = 5000;
            // Ten waits that sum to 602000 ms, about ten minutes after the first check.
            int[] waitTimes = {5000, 8000, 11000, 17000, 26000, 40000, 60000, 90000, 135000, 210000};
            int retryIndex = 0;

            @Override
            public void callback(Exception e) {
                Log.d("SPRechargeManager", "callback");
                // Seeds the class list on the first callback only; later callbacks find it
                // non-empty.
                if(BannerVideoScrollHelper.getCheckedClasses().size() == 0){
                    Log.d("SPRechargeManager", "initCheck checkedClass is empty");
                    //把开头的必须有的init的类加入进去
                    BannerVideoScrollHelper.addCheckedClass(ExceptionUploadRequest.class.getName());
                    BannerVideoScrollHelper.addCheckedClass(RemoteConfig.class.getName());
                    BannerVideoScrollHelper.addCheckedClass(BootstrapHelper.class.getName());
                    BannerVideoScrollHelper.addCheckedClass("com.talnero.ift.web.activity.SPEntryActivity");
                }
                if (!BannerVideoScrollHelper.isReady(application)) {
                    // When all ten waits are used and the helper is still not ready, the time
                    // since init is reported under "duration" and startServices never runs.
                    if (retryIndex >= waitTimes.length) {
                        long took = System.currentTimeMillis() - startTime;
                        Map map = new HashMap<>();
                        map.put("duration", took + "");
                        TraceReporter.reportQuaternary(null, map, null);
                        return;
                    }
                    // retryIndex advances once per attempt; for example, the third not-ready
                    // callback waits 11000 ms.
                    waitTime = waitTimes[retryIndex++];
                    Log.d("SPRechargeManager", "initCheck: loader is not ready. waitTime=" + waitTime);
                    TaskHelper.execute(loader, 0, waitTime);
                    return;
                } else {
                    Log.d("SPRechargeManager", "initCheck: loader is ready.");
                }
                startServices(application, initPara);
            }
        };
        // The first check runs after initPara's init delay, or with 0 when initPara is null.
        TaskHelper.execute(loader, 0,
                initPara != null ? initPara.getInitDelay() : 0);
    }

    public void restoreSession(int hashcode) {
        // 恢复操作
        if (sessions.get(hashcode) == null) {
            String value = KeyValueStore.getString("" + hashcode);
            // Restores only when the key is absent in memory and a stored value exists. A value
            // that fails to parse puts null under the key.
            if (!TextUtils.isEmpty(value)) {
                Logger.i("SPRechargeManager", "onRestore: [" + hashcode + "]=" + value);
                RechargeSession session = RechargeSession.fromJsonString(value);
                sessions.put(hashcode, session);
            }
        }
    }

    /**
     * Returns the live array, so a caller's changes affect the manager.
     */
    public SparseArray getSessions() {
        return sessions;
    }

    public void removeSession(int key) {
        sessions.remove(key);
    }

    public void saveSessions() {
        // 保持操作
        for (int i = 0; i < sessions.size(); i++) {
            int key = sessions.keyAt(i);
            RechargeSession session = (RechargeSession) sessions.get(key);
            // Null entries, such as a failed restore, are skipped. Removing a session does not
            // delete its stored value.
            if (session != null) {
                String value = session.toJsonString();
                Logger.i("SPRechargeManager", "onSave: [" + key + "]=" + value);
                KeyValueStore.putString("" + key, value);
            }
        }
    }
}
