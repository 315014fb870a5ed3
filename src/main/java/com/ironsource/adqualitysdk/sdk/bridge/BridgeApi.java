/*
 * Static bridge functions that expose SDK state to command dispatch: each reads one value from a
 * singleton (SdkCore, ConfigHolder, ActivityTracker, ServiceLocator), from a BridgeCall's holders,
 * or from a positional argument list via getArg, and returns it. Every method except decode reads
 * one of the two static counters and rewrites the other modulo 128, so the branch a call takes
 * depends on all earlier calls; the counters are shared across threads without a lock. decode
 * turns int arrays into strings under CipherState.LOCK, and logMessage is its only caller here.
 * The instance methods onEvent and registerListener forward events to the registered AdListener
 * and wire a Callback into a call's handler.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.List;

import org.json.JSONObject;

public final class BridgeApi extends AbstractCommand {
    // Counters that drive the obfuscated control flow below.
    private static int pathState;
    /**
     * Starts at 1 while pathState starts at 0, so the first sum computed in a method has a
     * different parity depending on which counter it reads.
     */
    private static int pathIndex = 1;
    // Round keys for decoding the obfuscated strings.
    private static int[] cipherKey = {-1330858166, -78405971, -4654928, -545708239, 623992677, -1201132293, 298725817,
            -10954685, -2050136410, -1511227215, -1888451106, -1092117638, 1123708260, -1024157603, 297325960,
            1485082880, 119546959, 101908718};

    /**
     * Example: with pathState at its initial 0, next is 91, pathIndex becomes 91, and the odd sum
     * takes the path that returns SdkCore's value.
     */
    public static double getDoubleValue() {
        int next = pathState + 91;
        pathIndex = next % 128;
        if (next % 2 == 0) {
            SdkCore.getInstance().getDoubleValue();
            throw null;
        }
        double value = SdkCore.getInstance().getDoubleValue();
        int after = pathIndex + 123;
        pathState = after % 128;
        return value;
    }

    public static boolean isEnabled() {
        int next = pathIndex + 117;
        pathState = next % 128;
        boolean enabled = SdkCore.getInstance().isEnabled();
        if (next % 2 != 0) {
            int crash = 59 / 0;
        }
        return enabled;
    }

    /**
     * Single source of the DeviceConfig read by buildDeviceJson and getConfigLong; both of its
     * counter updates are computed from pathIndex, so the first one is overwritten by the second.
     */
    private static DeviceConfig getConfigData() {
        int next = pathIndex + 7;
        pathState = next % 128;
        DeviceConfig config = ConfigHolder.getInstance().getConfig();
        int after = pathIndex + 53;
        pathState = after % 128;
        if (after % 2 != 0) {
            int crash = 71 / 0;
        }
        return config;
    }

    public static boolean isInitialized() {
        int next = pathState + 17;
        pathIndex = next % 128;
        if (next % 2 == 0) {
            SdkCore.getInstance().isInitialized();
            throw null;
        }
        return SdkCore.getInstance().isInitialized();
    }

    /**
     * Builds a new TrackingEventData on every call; nothing is cached or shared between callers.
     */
    public static TrackingEventData createCallback() {
        TrackingEventData data = new TrackingEventData();
        int next = pathIndex + 37;
        pathState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return data;
    }

    public static String getSdkVersion() {
        int next = pathState + 97;
        pathIndex = next % 128;
        String sdkVersion = IronSourceAdQuality.getSDKVersion();
        if (next % 2 == 0) {
            int crash = 90 / 0;
        }
        return sdkVersion;
    }

    /**
     * Like createCallback, each call constructs a separate RequestPayload.
     */
    public static RequestPayload createRequest() {
        RequestPayload payload = new RequestPayload();
        int next = pathIndex + 69;
        pathState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return payload;
    }

    /**
     * Returns a new ReportPayload each time and only touches pathState on the way.
     */
    public static ReportPayload createSession() {
        ReportPayload payload = new ReportPayload();
        int next = pathIndex + 73;
        pathState = next % 128;
        return payload;
    }

    public static JSONObject getSettingsJson() {
        int next = pathIndex + 5;
        pathState = next % 128;
        JSONObject settings = SdkCore.getInstance().getSettingsJson();
        int after = pathIndex + 101;
        pathState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return settings;
    }

    /**
     * Returns the Context exposed by the BridgeCall as a plain Object, so callers must cast it
     * themselves.
     */
    public static Object getContext(BridgeCall call) {
        int next = pathIndex + 119;
        pathState = next % 128;
        if (next % 2 != 0) {
            call.getContext();
            throw null;
        }
        Context context = call.getContext();
        int after = pathIndex + 61;
        pathState = after % 128;
        return context;
    }

    /**
     * Reads the config once and passes its two ints and two longs to JsonCollections.buildReport
     * in that order; swapping any two getters changes which field lands where in the report.
     */
    public static JSONObject buildDeviceJson() {
        int next = pathIndex + 1;
        pathState = next % 128;
        DeviceConfig config = getConfigData();

        JSONObject report = JsonCollections.buildReport(
                config.getIntA(),
                config.getIntB(),
                config.getLongA(),
                config.getLongB()
        );
        int after = pathState + 113;
        pathIndex = after % 128;
        return report;
    }

    public static long getTimestamp() {
        int next = pathIndex + 91;
        pathState = next % 128;
        long timestamp = SignatureUtils.timestamp();
        int after = pathState + 113;
        pathIndex = after % 128;
        if (after % 2 != 0) {
            return timestamp;
        }
        int crash = 66 / 0;
        return timestamp;
    }

    /**
     * Reads getLongA, the same long that buildDeviceJson passes as the third argument of the
     * report.
     */
    public static long getConfigLong() {
        int next = pathIndex + 83;
        pathState = next % 128;
        if (next % 2 != 0) {
            getConfigData().getLongA();
            throw null;
        }
        return getConfigData().getLongA();
    }

    /**
     * Forwards a name and a JSON payload to call.dispatch and returns null.
     */
    public static Object sendToServer(BridgeCall call, List<Object> args) {
        int next = pathIndex + 25;
        pathState = next % 128;
        // The index for the String argument follows the counter's parity: an odd sum reads
        // args[1], an even one args[0]; the JSONObject always comes from args[1]. Example:
        // pathIndex 1 gives next 26, even, so the name comes from args[0].
        call.dispatch(
                getArg(args, next % 2 != 0 ? 1 : 0, String.class),
                getArg(args, 1, JSONObject.class)
        );
        int after = pathState + 85;
        pathIndex = after % 128;
        return null;
    }

    /**
     * Reads the device id from the call's DataHolder; getSessionId, getStringData and
     * getStringParam read other fields of the same holder.
     */
    public static String getDeviceId(BridgeCall call) {
        int next = pathState + 31;
        pathIndex = next % 128;
        DataHolder dataHolder = call.getDataHolder();
        if (next % 2 == 0) {
            dataHolder.getDeviceId();
            throw null;
        }
        String deviceId = dataHolder.getDeviceId();
        int after = pathState + 43;
        pathIndex = after % 128;
        if (after % 2 != 0) {
            return deviceId;
        }
        int crash = 69 / 0;
        return deviceId;
    }

    /**
     * Unlike the methods around it, the id comes from the call's AdIdentifier rather than its
     * DataHolder.
     */
    public static String getAdId(BridgeCall call) {
        int next = pathIndex + 61;
        pathState = next % 128;
        AdIdentifier adIdentifier = call.getAdIdentifier();
        if (next % 2 != 0) {
            adIdentifier.getAdId();
            throw null;
        }
        String adId = adIdentifier.getAdId();
        int after = pathIndex + 79;
        pathState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return adId;
    }

    public static String getSessionId(BridgeCall call) {
        int next = pathState + 103;
        pathIndex = next % 128;
        String sessionId = call.getDataHolder().getSessionId();
        if (next % 2 == 0) {
            int crash = 6 / 0;
        }
        int after = pathState + 85;
        pathIndex = after % 128;
        if (after % 2 == 0) {
            int crash = 56 / 0;
        }
        return sessionId;
    }

    public static EventParams createParams() {
        EventParams params = new EventParams();
        int next = pathIndex + 77;
        pathState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return params;
    }

    public static JSONObject getJsonArg(BridgeCall call) {
        int next = pathIndex + 83;
        pathState = next % 128;
        if (next % 2 != 0) {
            call.getJsonArg();
            throw null;
        }
        return call.getJsonArg();
    }

    /**
     * Converts a numeric ad type in args[0] into the lower-case name of the matching
     * ISAdQualityAdType constant.
     */
    public static String getAdTypeName(List<Object> args) {
        int next = pathIndex + 109;
        pathState = next % 128;
        int typeCode = getArg(args, 0, Integer.class);
        // toLowerCase() without a locale follows the device's default locale rules, so the
        // returned name is locale-dependent.
        String typeName = ISAdQualityAdType.fromInt(typeCode).name().toLowerCase();
        int after = pathState + 61;
        pathIndex = after % 128;
        return typeName;
    }

    public static String getStringData(BridgeCall call) {
        int next = pathState + 15;
        pathIndex = next % 128;
        String data = call.getDataHolder().getStringData();
        if (next % 2 == 0) {
            int crash = 53 / 0;
        }
        return data;
    }

    // Decodes an obfuscated string: each pair of ints is one block of a 16-round Feistel cipher.
    private static String decode(int[] encoded, int length) {
        // CipherState.index, left and right are static and shared, so the whole decode holds
        // CipherState.LOCK; two decodes interleaving would overwrite each other's block state.
        synchronized (CipherState.LOCK) {
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so the buffer holds twice as many chars as there
            // are ints; length then trims the result. Example: six ints fill twelve chars in three
            // blocks.
            char[] out = new char[encoded.length << 1];
            // Working on a copy lets shuffleKey reorder the schedule per block while every decode
            // starts from the same cipherKey order.
            int[] key = cipherKey.clone();
            CipherState.index = 0;
            while (true) {
                int index = CipherState.index;
                if (index >= encoded.length) {
                    return new String(out, 0, length);
                }
                int word = encoded[index];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (encoded[index + 1] >> 16);
                // The local index moves to the second int of the pair for the low half;
                // CipherState.index itself only advances by two at the end of the block.
                index++;
                char c3 = block[3] = (char) encoded[index];
                CipherState.left = (c0 << 16) + c1;
                CipherState.right = (c2 << 16) + c3;
                // The key is shuffled before and again after each block, so block output depends
                // on its position in the array.
                CipherState.shuffleKey(key);
                for (int round = 0; round < 16; round++) {
                    // One round: left is mixed with the round key, passed through feistel, and
                    // folded into right, after which the halves swap.
                    CipherState.right = CipherState.feistel(CipherState.left ^= key[round]) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                // Undoes the swap made by the last round, then mixes key[16] and key[17] into the
                // two halves before they are split back into chars.
                int swap = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swap;
                CipherState.right = swap ^ key[16];
                CipherState.left ^= key[17];
                int left = CipherState.left;
                // Unsigned shifts keep the high 16 bits as they are, whatever the sign of the
                // word.
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = CipherState.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                CipherState.shuffleKey(key);
                int position = CipherState.index;
                out[position << 1] = block[0];
                out[(position << 1) + 1] = block[1];
                out[(position << 1) + 2] = block[2];
                out[(position << 1) + 3] = block[3];
                CipherState.index = position + 2;
            }
        }
    }

    public static String getStringParam(BridgeCall call) {
        int next = pathIndex + 1;
        pathState = next % 128;
        String param = call.getDataHolder().getStringParam();
        int after = pathState + 113;
        pathIndex = after % 128;
        return param;
    }

    /**
     * Treats args[0] as the event name and everything from index 1 on as its parameters; with no
     * AdListener registered the event is dropped, and null is returned either way.
     */
    public final Object onEvent(List<Object> args) {
        int next = pathState + 9;
        pathIndex = next % 128;
        String name = getArg(args, 0, String.class);
        List<Object> params = getArgsFrom(args, 1);

        AdListener adListener = ServiceLocator.getInstance().getAdListener();
        if (adListener != null) {
            adListener.onEvent(name, params);
        }
        int after = pathIndex + 85;
        pathState = after % 128;
        return null;
    }

    /**
     * Installs a handler on the call only when args[0] holds a Callback; otherwise the call keeps
     * whatever handler it had.
     */
    public final Object registerListener(BridgeCall call, List<Object> args, final CallContext context) {
        int next = pathState + 17;
        pathIndex = next % 128;
        final Callback callback = getArg(args, 0, Callback.class);
        if (callback != null) {
            call.setHandler(new Callback.Handler() {
                @Override
                public void onResponse(List<Object> data) {
                    // Each response reaches the callback together with the context and call
                    // captured at registration, not those of the response.
                    callback.invoke(context, call, data);
                }
            });
        }
        int after = pathState + 93;
        pathIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Exposes the call's DataHolder itself, the object the per-field getters above read from.
     */
    public static Object getDataHolder(BridgeCall call) {
        int next = pathIndex + 13;
        pathState = next % 128;
        DataHolder dataHolder = call.getDataHolder();
        int after = pathIndex + 45;
        pathState = after % 128;
        return dataHolder;
    }

    /**
     * Returns the activity that ActivityTracker currently holds; the singleton is looked up on
     * every call.
     */
    public static Activity getCurrentActivity() {
        int next = pathIndex + 77;
        pathState = next % 128;
        if (next % 2 != 0) {
            ActivityTracker.getInstance().getCurrentActivity();
            throw null;
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        int after = pathIndex + 105;
        pathState = after % 128;
        return activity;
    }

    /**
     * Chooses a tag built by decode and an argument index by counter parity (odd reads args[0],
     * even reads args[1]) and hands both to DebugLog.log; the two decode calls share the same
     * input and differ only in the length they ask for.
     */
    public static Object logMessage(List<Object> args) {
        int next = pathState + 105;
        pathIndex = next % 128;
        String tag;
        int argIndex;
        if (next % 2 != 0) {
            tag = decode(new int[]{-1733781487, 1520370301, -688501247, -1033087579, -1977935034, -571234062},
                    (android.os.Process.myTid() >> 22) + 12).intern();
            argIndex = 0;
        } else {
            tag = decode(new int[]{-1733781487, 1520370301, -688501247, -1033087579, -1977935034, -571234062},
                    89 >> (android.os.Process.myTid() >>> 98)).intern();
            argIndex = 1;
        }
        DebugLog.log(tag, getArg(args, argIndex, String.class));
        int after = pathIndex + 103;
        pathState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return null;
    }
}
