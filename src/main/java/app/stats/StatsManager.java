/*
 * Builds analytics events as JSON and uploads them one at a time on a single background thread.
 * Tracking calls add page and merchant data, build the payload with buildEventJson, wrap it in a
 * StatsEvent, append it to a concurrent queue and call processQueue, which submits one upload task
 * per call. Each task uploads the queue head through StatsUploader, and the first task also pulls
 * up to 50 stored events from StatsDatabase into the queue. Successful events leave the queue and
 * the database; failed ones are stored in or deleted from the database. Page in and out calls
 * share pageEnterTime to measure durations.
 */
package app.stats;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.context.AppContext;
import app.db.StatsDatabase;
import app.sdk.log.Logger;
import app.sdk.util.DeviceUtils;
import app.sdk.util.LogUtils2;
import app.sdk.util.MapUtils;
import app.store.KeyValueStore;

import config.SPConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class StatsManager {

    private String currentPage;
    private static volatile StatsManager instance;
    /**
     * FIFO of pending StatsEvent objects, written by tracking calls on caller threads and by
     * loadPendingFromDb, and read by upload tasks on the executor thread.
     */
    private ConcurrentLinkedQueue eventQueue = new ConcurrentLinkedQueue();
    /**
     * One thread runs every upload task in submission order, so uploads never overlap.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * SystemClock.elapsedRealtime of the last onPageIn or onPageOut; 0 until the first one.
     */
    private long pageEnterTime;
    /**
     * Read and set only inside upload tasks; once true it is never reset here, so stored events
     * are loaded once per manager instance.
     */
    private boolean uploading = false;

    /**
     * Merge order matters: caller properties go in first, then common device and merchant
     * parameters, then pve_cur and activeName, so later entries overwrite earlier ones with the
     * same key. Any exception turns the whole result into an empty string.
     */
    public static String buildEventJson(String activeName, String eventName, String page, String type, Map extraProperties) {
        try {
            Map event = new HashMap();
            Map properties = new HashMap();
            if (extraProperties != null) {
                properties.putAll(extraProperties);
            }
            Map commonParams = collectCommonParams();
            properties.putAll(commonParams);
            properties.put("pve_cur", page);
            properties.put("activeName", activeName);
            String merchantId = KeyValueStore.getString("key_merchant_id");
            if (!TextUtils.isEmpty(merchantId)) {
                // For example merchant id "m1" and order id "o9" give mId "m1_o9".
                properties.put("mId", merchantId + '_' + KeyValueStore.getString("key_merchant_order_id"));
            }
            event.put("event", eventName);
            try {
                event.put("properties", new JSONObject(properties));
            } catch (Exception e) {
            }
            // Wall-clock milliseconds, unlike the elapsedRealtime used for page durations.
            event.put("time", Long.valueOf(System.currentTimeMillis()));
            event.put("type", type);
            // Reuses the ndId entry of the common parameters, which is null when the device map
            // has no such key.
            event.put("distinct_id", commonParams.get("ndId"));
            event.put("project", SPConfigManager.isProd() ? "SHAREIT_FINTECH" : "default");
            return MapUtils.toJsonString(event);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static StatsManager getInstance() {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager();
                }
            }
        }
        return instance;
    }

    /**
     * ConcurrentLinkedQueue.remove matches by equals, which StatsEvent does not override, so this
     * removes the exact object that was peeked.
     */
    private void removeFromQueue(StatsEvent statsEvent) {
        try {
            this.eventQueue.remove(statsEvent);
        } catch (Exception e) {
        }
    }

    /**
     * Each call submits one task and returns at once; the lock only guards the submit. Tasks are
     * not tied to an event: every event added by trackEvent or loadPendingFromDb brings one
     * submit, and each task handles whatever is at the head.
     */
    private synchronized boolean processQueue() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Stored events are appended behind events already queued, so a freshly tracked
                // event is still uploaded before the loaded ones.
                if (!uploading) {
                    loadPendingFromDb();
                    uploading = true;
                }
                boolean success = false;
                StatsEvent statsEvent = null;
                try {
                    // peek, not poll: the event stays queued until its outcome is decided below,
                    // so a failure can still persist it.
                    statsEvent = (StatsEvent) eventQueue.peek();
                    if (statsEvent != null) {
                        Logger.i("Stats.SPStatsManager", "start upload stats");
                        StatsUploader mgr = new StatsUploader();
                        success = mgr.upload(statsEvent);
                        Logger.i("Stats.SPStatsManager", "end upload stats. succeed=" + success);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    // success only becomes true after upload returned true, so statsEvent is
                    // non-null here.
                    if (success) {
                        if (statsEvent.isFromDb()) {
                            Logger.i("Stats.SPStatsManager", "remove from db. id=" + statsEvent.getRecordId());
                            StatsDatabase.getInstance().deleteById(statsEvent.getRecordId());
                        }
                        removeFromQueue(statsEvent);
                    } else {
                        if (statsEvent != null) {
                            // A failed new event is stored in the db; a failed db event is dropped
                            statsEvent.setRetryCount(statsEvent.getRetryCount() + 1);
                            // retryCount starts at 0 and was just incremented, so a first failure
                            // already reaches the threshold of 1.
                            if (statsEvent.getRetryCount() >= 1) {
                                if (!statsEvent.isFromDb()) {
                                    Logger.i("Stats.SPStatsManager", "stats has retried  exceed limit, but still failed. store db");
                                    StatsDatabase.getInstance().insert(statsEvent);
                                } else {
                                    Logger.i("Stats.SPStatsManager", "db stats has retried exceed limit, but still failed. remvoe from db");
                                    StatsDatabase.getInstance().deleteById(statsEvent.getRecordId());
                                }
                                removeFromQueue(statsEvent);
                            } else {
                                Logger.i("Stats.SPStatsManager", "stats retry. cnt=" + statsEvent.getRetryCount());
                                processQueue();
                            }
                        }
                    }

                    Logger.i("Stats.SPStatsManager", "mEventQueue size=" + eventQueue.size());
                }
            }
        });
        return true;
    }

    /**
     * Starts from the device info map, renames its country entry to language_country, then adds
     * merchantId, orderId, countryCode and language from the stored merchant JSON, each defaulting
     * to an empty string and overwriting device entries with the same key. A missing or unparsable
     * merchant JSON leaves only device values.
     */
    private static Map collectCommonParams() {
        Map params = DeviceUtils.getDeviceInfoMap(AppContext.getContext());

        String merchantParam = KeyValueStore.getString("key_merchant_param");
        if (params.containsKey("country")) {
            String country = (String) params.get("country");
            params.remove("country");
            params.put("language_country", country);
        }

        if (!TextUtils.isEmpty(merchantParam)) {
            try {
                JSONObject merchantJs = new JSONObject(merchantParam);
                params.put("merchantId", merchantJs.optString("merchantId", ""));
                params.put("orderId", merchantJs.optString("orderId", ""));
                params.put("countryCode", merchantJs.optString("countryCode", ""));
                params.put("language", merchantJs.optString("language", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    private void loadPendingFromDb() {
        // Runs inside an upload task on the executor thread, so the tasks submitted below start
        // only after the current task finishes; each loaded event gets its own submit.
        List events = StatsDatabase.getInstance().queryPending(50);
        if (events != null && events.size() != 0) {
            for (int i = 0; i < events.size(); i++) {
                try {
                    Logger.i("Stats.SPStatsManager", "loadFromDb id=" + ((StatsEvent) events.get(i)).getRecordId());
                    eventQueue.add((StatsEvent) events.get(i));
                    processQueue();
                } catch (Exception e) {
                }
            }
        }
    }

    public synchronized void onPageIn(Context context) {
        onPageIn(context, null);
    }

    /**
     * The context argument is not read; the event is dropped without notice when SPConfigManager
     * disallows tracking or when any step throws.
     */
    public synchronized void trackEvent(Context context, String activeName, String eventName, String page, Map map) {
        try {
            if (SPConfigManager.getInstance().isAllowed()) {
                String eventJson = buildEventJson(activeName, eventName, page, "track", map);
                StatsEvent statsEvent = new StatsEvent(eventName, eventJson);
                if (!SPConfigManager.isProd()) {
                    // Outside production the whole event JSON is logged as a block; in production
                    // it goes to a single info line.
                    LogUtils2.logBlock("Stats.SPStatsManager", statsEvent.toString(), "onEvent");
                } else {
                    Logger.i("Stats.SPStatsManager", "onEvent " + statsEvent.toString());
                }
                eventQueue.add(statsEvent);
                processQueue();
            }
        } catch (Exception e) {
        }
    }

    public synchronized void trackBillingEvent(Context context, String type, String page, Map map) {
        trackEvent(context, "BillingSDK", type, page, map);
    }

    public synchronized void onPageIn(Context context, Map map) {
        String name = context.getClass().getName();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A passed map is modified in place and sent as the event properties.
        Map params = map == null ? new HashMap() : map;
        long previousEnterTime = this.pageEnterTime;
        // pageEnterTime is 0 before any page call, so the first Page_In has no departDur. Example:
        // last page call at 10000 ms and now 12500 ms give departDur "2500".
        if (previousEnterTime > 0) {
            params.put("departDur", (elapsedRealtime - previousEnterTime) + "");
        }
        this.currentPage = name;
        this.pageEnterTime = elapsedRealtime;
        trackEvent(context, "counter-page", "Page_In", name, params);
    }

    public synchronized void trackBilling(String type, String page, Map map) {
        // Passes a null context, which trackEvent does not read.
        trackBillingEvent(null, type, page, map);
    }

    public synchronized void onPageOut(Context context) {
        onPageOut(context, null);
    }

    public synchronized void onPageOut(Context context, Map map) {
        String name = context.getClass().getName();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: entered at 5000 ms and left at 8200 ms give stayDur "3200"; with no earlier
        // page call pageEnterTime is 0 and this equals the time since boot.
        long stayDuration = elapsedRealtime - this.pageEnterTime;
        this.currentPage = name;
        // Resetting the start here makes the next onPageIn's departDur measure the gap after this
        // page was left.
        this.pageEnterTime = elapsedRealtime;
        Map params = map == null ? new HashMap() : map;
        params.put("stayDur", stayDuration + "");
        trackEvent(context, "counter-page", "Page_Out", name, params);
    }
}
