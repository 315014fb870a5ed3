/*
 * Aggregates CPU samples per scene and later reports averaged values for entries that have aged
 * out. addSample keys each sample by the current scene from SceneManager and folds it into a
 * running sum, count and maximum. flushExpired removes each entry older than the given age under a
 * lock on the map, then hands its averages to reportCpuStats, which builds a "cpu" event. One
 * shared instance is reached through getInstance.
 */
package app.cpu;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合CPU数据
 */
public class CpuUsageAggregator {
    // 按场景聚合的采样数据
    private final HashMap entries = new HashMap();

    private void reportCpuStats(String scene, double usageRate, double maxUsageRate, double statSpeed, double maxStatSpeed) {
        try {
            JSONObject metrics = new JSONObject();
            // Usage rates go in only when both are above -1.0 and the external check passes; stat
            // speeds are always added.
            if (usageRate > -1.0d && maxUsageRate > -1.0d && com.bytedance.apm.util.b_2.q()) {
                metrics.put("app_usage_rate", usageRate);
                metrics.put("app_max_usage_rate", maxUsageRate);
            }
            metrics.put("app_stat_speed", statSpeed);
            metrics.put("app_max_stat_speed", maxStatSpeed);
            JSONObject extra = new JSONObject();
            try {
                extra.put("scene", scene);
                // Any JSONException is swallowed, so a failed put silently drops the whole report.
                reporter.EventReporter.getInstance().report(
                        new event.EventBuilder()
                                .setType("cpu")
                                .setMetrics(metrics)
                                .setExtra(extra)
                );
            } catch (JSONException unused) {
            }
        } catch (JSONException unused) {
        }
    }

    public void addSample(double usageRate, double maxUsageRate, double statSpeed, double maxStatSpeed) {
        UsageSample usageSample;
        // Appending "" turns a null scene into the key "null" instead of failing.
        String sceneKey = SceneManager.getInstance().getScene() + "";
        UsageSample existingSample = (UsageSample) this.entries.get(sceneKey);
        if (existingSample == null) {
            // A new entry starts with count 1, so its sums hold just this sample. Its timestamp is
            // set only here and is never refreshed on later merges.
            UsageSample createdSample = new UsageSample("cpu", System.currentTimeMillis(), usageRate, maxUsageRate, statSpeed, maxStatSpeed);
            usageSample = createdSample.setScene(SceneManager.getInstance().getScene());
        } else {
            usageSample = existingSample;
            // Only sums and maxima are kept. For example, usage 0.2 then 0.4 gives usageRateSum
            // 0.6 and count 2, which flushExpired turns into an average of 0.3.
            usageSample.count++;
            usageSample.statSpeedSum += statSpeed;
            usageSample.usageRateSum += usageRate;
            if (usageSample.maxUsageRate < maxUsageRate) {
                usageSample.maxUsageRate = maxUsageRate;
            }
            if (usageSample.maxStatSpeed < maxStatSpeed) {
                usageSample.maxStatSpeed = maxStatSpeed;
            }
        }
        this.entries.put(sceneKey, usageSample);
    }

    /**
     * Reports and removes every entry whose lastUpdateTime is more than maxAgeMillis ms in the past.
     */
    public void flushExpired(long maxAgeMillis) {
        try {
            long now = System.currentTimeMillis();
            synchronized (this.entries) {
                if (!this.entries.isEmpty()) {
                    Iterator it = this.entries.entrySet().iterator();
                    while (it.hasNext()) {
                        UsageSample value = (UsageSample) ((Map.Entry) it.next()).getValue();
                        // 超时的数据取平均后上报并移除
                        if (now - value.lastUpdateTime > maxAgeMillis) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while looping over the map.
                            it.remove();
                            reportCpuStats(
                                    value.scene,
                                    value.usageRateSum / value.count,
                                    value.maxUsageRate,
                                    value.statSpeedSum / value.count,
                                    value.maxStatSpeed
                            );
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("DataAggregator", "handleLogToQueue function failed :" + e.toString());
        }
    }

    private static abstract class SingletonHolder {
        /**
         * Built when the holder class is first loaded, which is when getInstance is first called.
         */
        private static final CpuUsageAggregator instance = new CpuUsageAggregator();
    }

    public static class UsageSample {
        double maxUsageRate;
        String scene;
        String type;
        double usageRateSum;
        double statSpeedSum;
        double maxStatSpeed;
        long lastUpdateTime;
        /**
         * Number of samples merged into the sums, used as the divisor for the averages.
         */
        int count;

        public UsageSample(String type, long lastUpdateTime, double usageRateSum, double maxUsageRate, double statSpeedSum, double maxStatSpeed) {
            this.type = type;
            this.usageRateSum = usageRateSum;
            this.maxUsageRate = maxUsageRate;
            this.statSpeedSum = statSpeedSum;
            this.maxStatSpeed = maxStatSpeed;
            this.lastUpdateTime = lastUpdateTime;
            this.count = 1;
        }

        public UsageSample setScene(String scene) {
            this.scene = scene;
            return this;
        }
    }

    public static CpuUsageAggregator getInstance() {
        return SingletonHolder.instance;
    }


}
