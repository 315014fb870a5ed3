/*
 * Stores twelve string fields (device, bundle, ad unit, campaign, SDK version, click and
 * impression URLs, error code, placement, session token, session id, user) and exposes them only
 * through handle, which takes a method name and an argument list. handle turns the name into an
 * action index in two steps: it switches on the name's hash, then compares the name with a string
 * rebuilt by decodeText or decodeFlagged. The index then selects a setter, a getter or a JSON
 * snapshot from toJson. Both decoders keep their loop index in a shared static holder and hold
 * that holder's lock while they run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are mutable and have no locking of their own, so concurrent handle calls on one
 * instance can interleave reads and writes of these fields.
 */
public class EventReporter2 extends AbstractCommand implements ClientCallback {
    // state
    private String deviceId;
    private String bundleId;
    private String adUnitId;
    /**
     * campaignId, userId and sessionId can be set and read through handle, but toJson leaves them
     * out, and their getters are typed as Object.
     */
    private String campaignId;
    private String sdkVersion;
    private String clickUrl;
    private String impressionUrl;
    private String errorCode;
    private String placementName;
    private String sessionToken;
    private String sessionId;
    private String userId;

    /**
     * All accessors are private, so outside code reaches them only through handle's action
     * indices; for example, index 10 stores the click URL and index 11 returns it.
     */
    private String getClickUrl() {
        return clickUrl;
    }

    private void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    private String getImpressionUrl() {
        return impressionUrl;
    }

    private void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    private String getErrorCode() {
        return errorCode;
    }

    private void setErrorCodeValue(String errorCode) {
        this.errorCode = errorCode;
    }

    private String getPlacementName() {
        return placementName;
    }

    private void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private String getBundleId() {
        return bundleId;
    }

    private void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    private String getDeviceId() {
        return deviceId;
    }

    private void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    private String getAdUnitId() {
        return adUnitId;
    }

    private void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    private Object getCampaignId() {
        return campaignId;
    }

    private void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    private String getSdkVersion() {
        return sdkVersion;
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    private Object getUserId() {
        return userId;
    }

    private void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    private String getSessionToken() {
        return sessionToken;
    }

    private void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private Object getSessionId() {
        return sessionId;
    }

    /**
     * Builds a new object on each call, so later setter calls do not change a snapshot already
     * returned. putOpt skips null values, so a field that was never set is absent from the output
     * rather than stored as JSON null.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(ParamKeys.DEVICE_ID, deviceId);
            json.putOpt(ParamKeys.BUNDLE_ID, bundleId);
            json.putOpt(ParamKeys.AD_UNIT_ID, adUnitId);
            json.putOpt(ParamKeys.SDK_VERSION, sdkVersion);
            json.putOpt(ParamKeys.CLICK_URL, clickUrl);
            json.putOpt(ParamKeys.IMPRESSION_URL, impressionUrl);
            json.putOpt(ParamKeys.ERROR_CODE, errorCode);
            json.putOpt(ParamKeys.PLACEMENT_NAME, placementName);
            json.putOpt(ParamKeys.SESSION_TOKEN, sessionToken);
        } catch (JSONException ignored) {
        }
        // If putOpt throws, the exception is dropped and the caller gets the object holding only
        // the keys added before the failing one.
        return json;
    }

    /**
     * Returns the stored value for getter actions, a JSONObject for action 24, and null for setter
     * actions and for any unrecognised method name.
     */
    @Override
    public final Object handle(String method, List<Object> args, CallContext callContext) {
        // Resolve the method name to an action index, then dispatch on it.
        int action;
        // The hash only narrows the choice to one candidate name; the equals check in each case is
        // what confirms the match.
        switch (method.hashCode()) {
            case -2118395364:
                // A different string that happens to share this hash fails the equals check and
                // gets -1, which falls through to the default branch of the second switch.
                action = method.equals(decodeFlagged("", true, new int[]{}).intern()) ? 7 : -1;
                break;
            case -2061646392:
                action = method.equals(decodeText("", View.getDefaultSize(0, 0) + 12).intern()) ? 12 : -1;
                break;
            case -1670022962:
                action = method.equals(decodeText("", 11 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern()) ? 20 : -1;
                break;
            case -1616003519:
                action = method.equals(decodeFlagged("", true, new int[]{}).intern()) ? 3 : -1;
                break;
            case -1585083924:
                action = method.equals(decodeFlagged("", true, new int[]{}).intern()) ? 4 : -1;
                break;
            case -1581443134:
                action = method.equals(decodeText("", 11 - ExpandableListView.getPackedPositionType(0L)).intern()) ? 21 : -1;
                break;
            case -1448564938:
                action = method.equals(decodeFlagged("", true, new int[]{}).intern()) ? 19 : -1;
                break;
            case -1295434132:
                action = method.equals(decodeFlagged(null, true, new int[]{}).intern()) ? 22 : -1;
                break;
            case -1207642840:
                action = method.equals(decodeFlagged("", true, new int[]{}).intern()) ? 6 : -1;
                break;
            case -1027873480:
                action = method.equals(decodeFlagged("", true, new int[]{}).intern()) ? 10 : -1;
                break;
            case -869156349:
                action = method.equals(decodeFlagged("", false, new int[]{}).intern()) ? 24 : -1;
                break;
            case -841872307:
                action = method.equals(decodeFlagged("", false, new int[]{}).intern()) ? 2 : -1;
                break;
            case -587837303:
                action = method.equals(decodeFlagged("", false, new int[]{}).intern()) ? 16 : -1;
                break;
            case -75693804:
                // View.MeasureSpec.getMode(0) is 0, so decodeText keeps the first 7 decoded chars
                // here.
                action = method.equals(decodeText("", View.MeasureSpec.getMode(0) + 7).intern()) ? 1 : -1;
                break;
            case 476302072:
                action = method.equals(decodeText("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 14).intern()) ? 23 : -1;
                break;
            case 684328276:
                action = method.equals(decodeText("", 11 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()) ? 13 : -1;
                break;
            case 1014959530:
                action = method.equals(decodeFlagged("", false, new int[]{}).intern()) ? 18 : -1;
                break;
            case 1076166944:
                action = method.equals(decodeFlagged("", false, new int[]{}).intern()) ? 9 : -1;
                break;
            case 1243605525:
                action = method.equals(decodeFlagged("", true, new int[]{}).intern()) ? 17 : -1;
                break;
            case 1330288580: {
                float minVolume = AudioTrack.getMinVolume();
                // The sign of the minimum volume is mapped to 1, 0 or -1. A minimum of 0.0
                // therefore gives a length of 10.
                action = method.equals(decodeText("", 10 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern()) ? 11 : -1;
                break;
            }
            case 1390601082:
                action = method.equals(decodeText("", (byte) KeyEvent.getModifierMetaStateMask() + 9).intern()) ? 14 : -1;
                break;
            case 1799130848:
                // TextUtils.indexOf on an empty string finds nothing and returns -1, so the length
                // works out to 14 - (-1) = 15.
                action = method.equals(decodeText("", 14 - TextUtils.indexOf("", '0', 0, 0)).intern()) ? 5 : -1;
                break;
            case 1850298156:
                action = method.equals(decodeFlagged("", true, new int[]{}).intern()) ? 8 : -1;
                break;
            case 1951713542:
                action = method.equals(decodeFlagged(null, true, new int[]{}).intern()) ? 15 : -1;
                break;
            case 1984415776:
                action = method.equals(decodeText("", (ViewConfiguration.getLongPressTimeout() >> 16) + 7).intern()) ? 0 : -1;
                break;
            default:
                action = -1;
                break;
        }
        // Even indices 0 to 22 store the first argument and odd indices 1 to 23 return the
        // matching field. Index 24 returns the JSON snapshot.
        switch (action) {
            case 0:
                // getArg fetches argument 0 as a String. Setter cases break rather than return, so
                // the caller receives null.
                setDeviceId(getArg(args, 0, String.class));
                break;
            case 1:
                return getDeviceId();
            case 2:
                setAdUnitId(getArg(args, 0, String.class));
                break;
            case 3:
                return getAdUnitId();
            case 4:
                setUserId(getArg(args, 0, String.class));
                break;
            case 5:
                return getUserId();
            case 6:
                setBundleId(getArg(args, 0, String.class));
                break;
            case 7:
                return getBundleId();
            case 8:
                setSdkVersion(getArg(args, 0, String.class));
                break;
            case 9:
                return getSdkVersion();
            case 10:
                setClickUrl(getArg(args, 0, String.class));
                break;
            case 11:
                return getClickUrl();
            case 12:
                setImpressionUrl(getArg(args, 0, String.class));
                break;
            case 13:
                return getImpressionUrl();
            case 14:
                setErrorCodeValue(getArg(args, 0, String.class));
                break;
            case 15:
                return getErrorCode();
            case 16:
                setPlacementName(getArg(args, 0, String.class));
                break;
            case 17:
                return getPlacementName();
            case 18:
                setSessionToken(getArg(args, 0, String.class));
                break;
            case 19:
                return getSessionToken();
            case 20:
                setCampaignId(getArg(args, 0, String.class));
                break;
            case 21:
                return getCampaignId();
            case 22:
                setSessionId(getArg(args, 0, String.class));
                break;
            case 23:
                return getSessionId();
            case 24:
                return toJson();
            default:
                break;
        }
        // Reached after every setter and for any name whose index stayed -1.
        return null;
    }

    /**
     * Source chars for decodeFlagged, which copies a slice of this table starting at params[0]
     * with length params[1].
     */
    private static char[] cipherTable = {};

    /**
     * These four 16-bit constants are mixed into every decodeText round: mixD and mixC with the
     * low half of the pair, mixA and mixB with the new high half.
     */
    private static char mixA = '\uc746', mixB = '\u8226', mixC = '\ue3c8', mixD = '\ua50b';

    // Decrypts the input pairwise with 16 TEA-like rounds and keeps the first size chars.
    private static String decodeText(String input, int size) {
        char[] data = (input == null) ? null : input.toCharArray();
        // DecodeBuffer.index is static and shared by all callers, so the whole decode has to run
        // under this lock or two threads would overwrite each other's position.
        synchronized (DecodeBuffer.lock) {
            char[] block = new char[data.length];
            DecodeBuffer.index = 0;
            char[] pair = new char[2];
            // The input is read two chars at a time, so it must have an even length and size must
            // not exceed that length.
            while (DecodeBuffer.index < data.length) {
                pair[0] = data[DecodeBuffer.index];
                pair[1] = data[DecodeBuffer.index + 1];
                // Each pair restarts from the same key, which drops by 40503 per round over 16
                // rounds; int arithmetic keeps it negative without overflow.
                int key = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = pair[1];
                    char low = pair[0];
                    // Addition binds tighter than XOR, so this term is (low + key) ^ ((low << 4) +
                    // mixD) ^ ((low >>> 5) + mixC). The char cast keeps only the low 16 bits.
                    char v0 = (char) (high - (low + key ^ (low << 4) + mixD ^ (low >>> 5) + mixC));
                    pair[1] = v0;
                    int v1 = v0 + key ^ (v0 << 4) + mixA;
                    // This update uses v0, the high half just computed, so it has to come after
                    // pair[1] is replaced; swapping the order changes every result.
                    pair[0] = (char) (low - ((v0 >>> 5) + mixB ^ v1));
                    key -= 40503;
                }
                int index = DecodeBuffer.index;
                block[index] = pair[0];
                block[index + 1] = pair[1];
                DecodeBuffer.index = index + 2;
            }
            // Only the first size chars are returned, so trailing output from the last pair can be
            // dropped.
            return new String(block, 0, size);
        }
    }

    // Rebuilds a string from a slice of the char table: optional bit unpacking, rotation, reversal and offset.
    private static String decodeFlagged(String input, boolean flag, int[] params) {
        try {
            // The bytes act as one bit per position in the unpacking step below; any exception
            // from getBytes ends up in the catch at the bottom.
            byte[] data = (input == null) ? null : input.getBytes("");
            String result;
            synchronized (CipherState2.lock) {
                // params must hold at least four entries: start, length, subtraction key and
                // rotation shift, in that order.
                int start = params[0];
                int length = params[1];
                int key = params[2];
                int shift = params[3];
                char[] base = cipherTable;
                char[] buffer = new char[length];
                System.arraycopy(base, start, buffer, 0, length);
                if (data != null) {
                    char[] temp = new char[length];
                    CipherState2.index = 0;
                    char carry = '\0';
                    while (CipherState2.index < length) {
                        if (data[CipherState2.index] == 1) {
                            // Each output char is the source char doubled, plus the input bit,
                            // minus the previous output char. For example, source 3 with bit 1
                            // after carry 0 gives 7; then source 2 with bit 0 gives 4 - 7, which
                            // the char cast truncates to 0xFFFD.
                            temp[CipherState2.index] = (char) (((buffer[CipherState2.index] << 1) + 1) - carry);
                        } else {
                            temp[CipherState2.index] = (char) ((buffer[CipherState2.index] << 1) - carry);
                        }
                        carry = temp[CipherState2.index];
                        CipherState2.index = CipherState2.index + 1;
                    }
                    buffer = temp;
                }
                // Rotates left by shift. For example, "abcde" with shift 2 becomes "cdeab": the
                // first two chars move to the end and the rest slide to the front.
                if (shift > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(buffer, 0, temp, 0, length);
                    System.arraycopy(temp, 0, buffer, length - shift, shift);
                    System.arraycopy(temp, shift, buffer, 0, length - shift);
                }
                // Reversal happens after rotation, so swapping these two steps would produce a
                // different string for any shift that is not 0.
                if (flag) {
                    char[] temp = new char[length];
                    CipherState2.index = 0;
                    while (CipherState2.index < length) {
                        temp[CipherState2.index] = buffer[(length - CipherState2.index) - 1];
                        CipherState2.index = CipherState2.index + 1;
                    }
                    buffer = temp;
                }
                // Subtracts params[2] (the same value as key) from every char. Non-positive keys
                // skip this step, and char arithmetic wraps below zero.
                if (key > 0) {
                    CipherState2.index = 0;
                    while (CipherState2.index < length) {
                        buffer[CipherState2.index] -= params[2];
                        CipherState2.index = CipherState2.index + 1;
                    }
                }
                result = new String(buffer);
            }
            return result;
        } catch (Throwable thrown) {
            // Throwing the call's result tells the compiler this path ends. Checked exceptions
            // such as an unsupported charset leave the method without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // the method never returns normally.
        throw (T) thrown;
    }
}
