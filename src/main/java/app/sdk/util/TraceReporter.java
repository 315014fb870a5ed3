package app.sdk.util;

import android.content.Context;

import app.stats.StatsManager;

import com.talnero.ift.recharge.entry.SPMerchantParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传 trace 统计，每类上报使用各自的 bugId
 */
public abstract class TraceReporter {

    /**
     * Each report variant differs only in the bugId it attaches. The info argument is passed along
     * but sendTrace never reads it.
     */
    public static void report(Context context, Map eventMap, SPMerchantParam info) {
        String bugId = "T4183";
        sendTrace(bugId, context, eventMap, info);
    }

    private static void sendTrace(String bugId, Context context, Map eventMap, SPMerchantParam info) {
        // A null map is replaced so callers may pass none. A non-null map is modified in place,
        // and any existing bugId and SDKVer are overwritten.
        if (eventMap == null) {
            eventMap = new HashMap<>();
        }

        eventMap.put("bugId", bugId);

        eventMap.put("SDKVer", "1.2.39-SNAPSHOT");

        StatsManager.getInstance().trackBillingEvent(context, "VE_Stub", "/Counter/Trace/0", eventMap);
    }

    public static void reportSecondary(Context context, Map eventMap, SPMerchantParam info) {
        String bugId = "T4280";
        sendTrace(bugId, context, eventMap, info);
    }

    public static void reportTertiary(Context context, Map eventMap, SPMerchantParam info) {
        String bugId = "T4281";
        sendTrace(bugId, context, eventMap, info);
    }

    public static void reportQuaternary(Context context, Map eventMap, SPMerchantParam info) {
        String bugId = "T7529";
        sendTrace(bugId, context, eventMap, info);
    }
}
