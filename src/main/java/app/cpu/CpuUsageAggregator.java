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

    /**
     * JSON failures are swallowed, so a bad value drops this report without logging.
     */
    private void reportCpuStats(String str, double d, double d2, double d3, double d4) {
        try {
            JSONObject jSONObject = new JSONObject();
            // Values of -1 or less leave out both usage fields; the stat-speed fields are always
            // sent.
            if (d > -1.0d && d2 > -1.0d && com.bytedance.apm.util.b_2.q()) {
                jSONObject.put("app_usage_rate", d);
                jSONObject.put("app_max_usage_rate", d2);
            }
            jSONObject.put("app_stat_speed", d3);
            jSONObject.put("app_max_stat_speed", d4);
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put("scene", str);
                reporter.EventReporter.getInstance().report(
                        new event.EventBuilder()
                                .setType("cpu")
                                .setMetrics(jSONObject)
                                .setExtra(jSONObject2)
                );
            } catch (JSONException unused) {
            }
        } catch (JSONException unused) {
        }
    }

    public void addSample(double d, double d2, double d3, double d4) {
        UsageSample usageSample;
        // Appending "" turns a null scene into the key "null", so all samples without a scene
        // share one entry.
        String str = CipherState2.getInstance().getScene() + "";
        UsageSample usageSample2 = (UsageSample) this.entries.get(str);
        if (usageSample2 == null) {
            UsageSample usageSample3 = new UsageSample("cpu", System.currentTimeMillis(), d, d2, d3, d4);
            usageSample = usageSample3.setScene(CipherState2.getInstance().getScene());
        } else {
            usageSample = usageSample2;
            usageSample.count++;
            usageSample.statSpeedSum += d3;
            // Sums are divided by count at flush. Example: rates 10 and 30 give sum 40, count 2,
            // reported 20.
            usageSample.usageRateSum += d;
            if (usageSample.maxUsageRate < d2) {
                usageSample.maxUsageRate = d2;
            }
            if (usageSample.maxStatSpeed < d4) {
                usageSample.maxStatSpeed = d4;
            }
        }
        this.entries.put(str, usageSample);
    }

    /**
     * Reports and removes every entry whose lastUpdateTime is more than j ms in the past.
     */
    public void flushExpired(long j) {
        try {
            long jCurrentTimeMillis = System.currentTimeMillis();
            synchronized (this.entries) {
                if (!this.entries.isEmpty()) {
                    Iterator it = this.entries.entrySet().iterator();
                    while (it.hasNext()) {
                        UsageSample value = (UsageSample) ((Map.Entry) it.next()).getValue();
                        // 超时的数据取平均后上报并移除
                        if (jCurrentTimeMillis - value.lastUpdateTime > j) {
                            // Removing through the iterator lets the map shrink mid-loop without
                            // ConcurrentModificationException.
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
            // An exception ends the sweep; entries not yet visited wait for the next call.
            Log.e("DataAggregator", "handleLogToQueue function failed :" + e.toString());
        }
    }

    /**
     * The holder defers creating the instance until getInstance first runs, and class
     * initialization makes that thread-safe.
     */
    private static abstract class SingletonHolder {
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
        int count;

        public UsageSample(String str, long j, double d, double d2, double d3, double d4) {
            this.type = str;
            this.usageRateSum = d;
            this.maxUsageRate = d2;
            this.statSpeedSum = d3;
            this.maxStatSpeed = d4;
            this.lastUpdateTime = j;
            this.count = 1;
        }

        public UsageSample setScene(String str) {
            this.scene = str;
            return this;
        }
    }

    public static CpuUsageAggregator getInstance() {
        return SingletonHolder.instance;
    }


}
