/*
 * Bridges an ad SDK to the BaseAdapter layer. It reports the SDK's full and base version, maps
 * requested class names to the SDK's classes, and supplies named handlers that return the Presage
 * singleton or attach callbacks to interstitial and opt-in video objects. Every literal the bridge
 * needs is built at runtime by one of two static decoders: class and method names, handler keys
 * and the version separator. Each decoder locks its own cipher-state object while it works. Most
 * methods also read and rewrite the shared static counters flowCounter and flowState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final adapter; the constructor forwards its prefix to BaseAdapter unchanged, and all behaviour
 * comes from the overridden version, class-lookup and handler methods.
 */
public final class PresageBridge extends BaseAdapter {

    // Counters driving the inserted branch checks.
    private static int flowCounter = 1;
    private static int flowState;

    /**
     * Added to the caller's offset in decodeString to index into encodedBytes or encodedShorts.
     */
    private static int indexOffset = 138510813;
    /**
     * Added to the firstChar argument in decodeString to produce the first output character, which
     * is never read from a table.
     */
    private static int charBase = -1508697356;
    /**
     * Read by decodeString only when encodedBytes is null.
     */
    private static short[] encodedShorts;
    /**
     * Added to lengthCode in decodeString; for example a lengthCode of -74 plus 73 gives -1, the
     * sentinel that makes the length come from the encoded table instead.
     */
    private static int lengthBias = 73;
    /**
     * Primary source for decodeString; because it is non-null, the byte path is chosen over
     * encodedShorts.
     */
    private static byte[] encodedBytes = {};
    /**
     * Checked by decodeWithKey only when useByteInput is false, selecting the char input over the
     * int keys.
     */
    private static boolean useCharInput = true;
    /**
     * When true, decodeWithKey always takes its byte-input path and returns before the other two
     * paths.
     */
    private static boolean useByteInput = true;
    /**
     * Subtracted from every charTable lookup in decodeWithKey.
     */
    private static int charShift = 196;
    /**
     * Lookup table indexed by decodeWithKey with each input element shifted by the key.
     */
    private static char[] charTable = {};

    public PresageBridge(String prefix) {
        super(prefix);
    }

    /**
     * Returns the SDK's Presage singleton for the first handler in getHandlers, updating the
     * shared counters around the call.
     */
    private static Presage getPresage() {
        int step = flowCounter + 115;
        flowState = step % 128;
        int parity = step % 2;
        Presage instance = Presage.getInstance();
        int nextStep = flowState + 63;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
            int trap = 58 / 0;
        }
        return instance;
    }

    // Resolves the SDK version reflectively, falling back to the direct API.
    @Override
    public final String getSdkVersion() {
        // The reflective call passes null as the receiver, so the decoded method must be static;
        // any Exception, including a failed String cast, drops to the direct SDK call, and if that
        // also throws, null is returned, which getBaseVersion checks for.
        int step = flowCounter + 57;
        flowState = step % 128;
        int parity = step % 2;
        String version;
        try {
            short delta = (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            int firstChar = 1508697460 - TextUtils.indexOf("", '0', 0, 0);
            int lengthCode = View.MeasureSpec.makeMeasureSpec(0, 0) - 74;
            byte xorKey = (byte) (13 - Color.red(0));
            float maxVolume = AudioTrack.getMaxVolume();
            // Every decodeString argument is a constant shifted by a platform call; the float
            // comparison chain collapses maxVolume to its sign (-1, 0 or 1) before the offset
            // constant is added.
            version = (String) Class.forName(decodeString(delta, firstChar, lengthCode, xorKey,
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 138510647).intern())
                    .getMethod(decodeString((short) Color.green(0), TextUtils.getOffsetBefore("", 0) + 1508697453,
                    View.MeasureSpec.getMode(0) - 74, (byte) (-111 - (KeyEvent.getMaxKeyCode() >> 16)),
                    (android.os.Process.myTid() >> 22) - 138510599).intern()).invoke(null);
        } catch (Exception e) {
            // Catching Throwable here also covers linkage errors raised when the SDK class itself
            // is absent at runtime.
            try {
                return PresageSdk.getAdsSdkVersion();
            } catch (Throwable fallbackError) {
                return null;
            }
        }
        int nextStep = flowState + 121;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return version;
    }

    /**
     * Resolves a name in two stages: the first switch filters by hashCode and confirms with equals
     * against a decoded name, because equal hashes do not imply equal strings; it leaves a branch
     * index, and the second switch turns that index into a Class, with -1 meaning no match and a
     * null result.
     */
    @Override
    final Class findClass(String name) {
        int hashCode = name.hashCode();
        // Starts at 6 because one case below only overwrites it on a mismatch, so a match there
        // falls through to PresageSdk.class.
        int branch = 6;
        // Used as the non-zero result in the ternaries that turn a boolean equals result into an
        // int test.
        int matched = 1;
        switch (hashCode) {
            case -2101347995:
                if ((!name.equals(decodeWithKey(null, null, (ViewConfiguration.getScrollBarSize() >> 8) + 127,
                        "").intern()) ? 0 : matched) != 0) {
                    branch = 12;
                    break;
                }
                branch = -1;
                break;
            case -1907784110:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeWithKey(null, null, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127,
                            "")
                            .intern())) {
                        branch = 9;
                        break;
                    }
                    branch = -1;
                    break;
                }
            case -1704786309:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    short delta = (short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    int firstChar = 1508697429 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (name.equals(decodeString(delta, firstChar, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 75,
                            (byte) (Color.blue(0) + 66), TextUtils.indexOf("", "", 0, 0) - 138510769).intern())) {
                        int step = flowCounter + 31;
                        flowState = step % 128;
                        int parity = step % 2;
                        branch = 1;
                        break;
                    }
                    branch = -1;
                    break;
                }
            // The only case that keeps the initial branch value 6 on a match; a mismatch sets -1.
            case -938422005:
                if ((name.equals(decodeWithKey(null, null, View.MeasureSpec.makeMeasureSpec(0, 0) + 127,
                        "").intern()) ? 31 : 52) != 31) {
                    branch = -1;
                }
                break;
            case -610604286:
                if (name.equals(decodeString((short) (AndroidCharacter.getMirror('0') - 48),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1508697438,
                        TextUtils.getCapsMode("", 0, 0) - 74,
                        (byte) (-79 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        -138510678 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    branch = 11;
                    break;
                }
                branch = -1;
                break;
            case -126768170:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeString((short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            ImageFormat.getBitsPerPixel(0) + 1508697462, -75 - MotionEvent.axisFromString(""),
                            (byte) (-115 - (android.os.Process.myPid() >> 22)),
                            MotionEvent.axisFromString("") - 138510812).intern())) {
                        branch = 0;
                        break;
                    }
                    branch = -1;
                    break;
                }
            case 76142724:
                {
                    short delta = (short) (ExpandableListView.getPackedPositionChild(0L) + 1);
                    int firstChar = 1508697435 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int lengthCode = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 74;
                    byte xorKey = (byte) (View.MeasureSpec.getMode(0) + 24);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if ((name.equals(decodeString(delta, firstChar, lengthCode, xorKey,
                            -138510702 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                            .intern()) ? 92 : 72) != 92) {
                        branch = -1;
                        break;
                    }
                    branch = 4;
                    break;
                }
            case 698887547:
                if (name.equals(decodeString((short) KeyEvent.keyCodeFromString(""),
                        1508697436 - (ViewConfiguration.getScrollBarSize() >> 8), -74 - Color.alpha(0),
                        (byte) (86 - View.resolveSizeAndState(0, 0, 0)),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) - 138510697).intern())) {
                    int step = flowCounter + 123;
                    flowState = step % 128;
                    branch = step % 2 != 0 ? 56 : 7;
                    break;
                }
                branch = -1;
                break;
            case 1067648736:
                if (name.equals(decodeWithKey(null, null, 126 - MotionEvent.axisFromString(""),
                        "")
                        .intern())) {
                    int step = flowState + 31;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    branch = 8;
                    break;
                }
                branch = -1;
                break;
            case 1346371759:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if ((name.equals(decodeWithKey(null, null, 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            "").intern()) ? 0 : matched) != 0) {
                        branch = -1;
                        break;
                    }
                    int step = flowState + 61;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    branch = 5;
                    break;
                }
            case 1871097647:
                if (name.equals(decodeWithKey(null, null, KeyEvent.normalizeMetaState(0) + 127,
                        "")
                        .intern())) {
                    int step = flowState + 39;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    branch = 3;
                    break;
                }
                branch = -1;
                break;
            case 2109755994:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if ((name.equals(decodeString((short) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            1508697461 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            -75 - MotionEvent.axisFromString(""), (byte) (TextUtils.indexOf("", '0', 0) - 34),
                            -138510749 - KeyEvent.keyCodeFromString("")).intern()) ? 0 : matched) != 0) {
                        branch = -1;
                        break;
                    }
                    int step = flowCounter + 105;
                    flowState = step % 128;
                    int parity = step % 2;
                    branch = 2;
                    break;
                }
            case 2128976055:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if ((name.equals(decodeWithKey(null, null,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 128,
                            "")
                            .intern()) ? 0 : matched) != 0) {
                        branch = -1;
                        break;
                    }
                    branch = 10;
                    break;
                }
            // Any hash not listed cannot be a supported name, so the lookup ends with null.
            default:
                branch = -1;
                break;
        }
        // Some indices share a target: 0 and 1 both give the interstitial activity, and 2 and 3
        // both give the activity in the ui package, so two different accepted names resolve to
        // each of those classes.
        switch (branch) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
            case 3:
                return io.presage.interstitial.ui.InterstitialActivity.class;
            case 4:
                return Ogury.class;
            case 5:
                return Presage.class;
            case 6:
                return PresageSdk.class;
            case 7:
                {
                    Class<PresageInterstitial> type = PresageInterstitial.class;
                    int step = flowCounter + 3;
                    flowState = step % 128;
                    int parity = step % 2;
                    return type;
                }
            case 8:
                return PresageInterstitialCallback.class;
            case 9:
                return PresageOptinVideo.class;
            case 10:
                return PresageOptinVideoCallback.class;
            case 11:
                return RewardItem.class;
            case 12:
                return AdConfig.class;
            // Reached for -1 and for any index without a case, returning null so the caller can
            // treat the name as unsupported.
            default:
                return null;
        }
    }

    // Decodes a string by reverse lookup in the character table.
    private static String decodeWithKey(int[] keys, String str, int key, String str2) {
        // Works from one of three inputs: str2 as bytes when useByteInput is set, otherwise str as
        // chars when useCharInput is set, otherwise the int keys. Output char i is
        // charTable[input[len-1-i] ± key] - charShift, so the input is read back to front; for
        // length 3, output 0 uses input 2 and output 2 uses input 0. Any Throwable is rethrown
        // unchecked.
        try {
            byte[] byteData = (byte[]) (str2 != null ? str2.getBytes("") : str2);
            char[] charData = (char[]) (str != null ? str.toCharArray() : str);
            String result;
            // ByteCipherState.length and index are shared statics, so the whole loop must run
            // under the lock or concurrent decodes would corrupt each other's position.
            synchronized (ByteCipherState.lock) {
                char[] table = charTable;
                int shift = charShift;
                if (useByteInput) {
                    char[] decoded = new char[ByteCipherState.length = byteData.length];
                    ByteCipherState.index = 0;
                    while (ByteCipherState.index < ByteCipherState.length) {
                        int target = ByteCipherState.index;
                        int last = ByteCipherState.length - 1;
                        int current = ByteCipherState.index;
                        // The byte path adds the key, while the char and int paths subtract it,
                        // because each path indexes charTable from a differently encoded input.
                        decoded[target] = (char) (table[byteData[last - current] + key] - shift);
                        ByteCipherState.index = current + 1;
                    }
                    return new String(decoded);
                }
                if (useCharInput) {
                    char[] decoded = new char[ByteCipherState.length = charData.length];
                    ByteCipherState.index = 0;
                    while (ByteCipherState.index < ByteCipherState.length) {
                        int target = ByteCipherState.index;
                        int last = ByteCipherState.length - 1;
                        int current = ByteCipherState.index;
                        decoded[target] = (char) (table[charData[last - current] - key] - shift);
                        ByteCipherState.index = current + 1;
                    }
                    return new String(decoded);
                }
                // Only reached when both flags are false; keys must then be non-null.
                char[] decoded = new char[ByteCipherState.length = keys.length];
                ByteCipherState.index = 0;
                while (ByteCipherState.index < ByteCipherState.length) {
                    int target = ByteCipherState.index;
                    int last = ByteCipherState.length - 1;
                    int current = ByteCipherState.index;
                    decoded[target] = (char) (table[keys[last - current] - key] - shift);
                    ByteCipherState.index = current + 1;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions such as an unsupported charset leave this method
            // without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    final Map<String, BaseAdapter.BridgeHandler> getHandlers() {
        // Builds a fresh map on each call, holding three handlers keyed by decoded names;
        // BaseAdapter dispatches on these keys.
        Map<String, BaseAdapter.BridgeHandler> map = new HashMap<>();
        map.put(decodeWithKey(null, null, 127 - View.MeasureSpec.getSize(0),
                "")
                .intern(), new BaseAdapter.BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CommandContext context) {
                // Ignores its arguments and returns the shared Presage instance.
                return getPresage();
            }
        });
        map.put(decodeWithKey(null, null, TextUtils.lastIndexOf("", '0', 0) + 128,
                "")
                .intern(), new BaseAdapter.BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CommandContext context) {
                // Expects list[0] to be the interstitial and list[1] its callback; a shorter list
                // or wrong types fail with the usual index or cast exceptions before anything is
                // bound.
                bindInterstitialCallback((PresageInterstitial) list.get(0), (PresageInterstitialCallback) list.get(1));
                return null;
            }
        });
        float scrollFriction = ViewConfiguration.getScrollFriction();
        map.put(decodeString((short) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                1508697471 - Color.red(0), -74 - Color.alpha(0),
                (byte) (42 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 138510668).intern(), new BaseAdapter.BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CommandContext context) {
                // Same argument layout as the interstitial handler: the opt-in video object first,
                // then its callback.
                bindOptinVideoCallback((PresageOptinVideo) list.get(0), (PresageOptinVideoCallback) list.get(1));
                return null;
            }
        });
        int step = flowState + 71;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 69 : 95) == 69) {
            throw null;
        }
        return map;
    }

    private static void bindInterstitialCallback(PresageInterstitial presageInterstitial, PresageInterstitialCallback presageInterstitialCallback) {
        int step = flowCounter + 107;
        flowState = step % 128;
        int odd = step % 2 != 0 ? 1 : 0;
        // The interstitial keeps this callback, so its ad events go to the object supplied through
        // the bridge.
        presageInterstitial.setInterstitialCallback(presageInterstitialCallback);
        if (odd != 0) {
            throw null;
        }
        int nextStep = flowState + 107;
        flowCounter = nextStep % 128;
        int parity = nextStep % 2;
    }

    // Decodes a string from the encoded table, each char relative to the previous one.
    private static String decodeString(short delta, int firstChar, int lengthCode, byte xorKey, int offset) {
        // Length is lengthCode + lengthBias, or, when that sum is -1, an entry read from the table
        // at indexOffset + offset plus the bias. The first char is firstChar + charBase; each
        // later char equals the previous char plus (entry + delta) XOR xorKey, read while walking
        // the table downward. A length of zero or less yields an empty string.
        String result;
        // ShortCipher's position, key, current, previous and index are static, so only one decode
        // may run at a time.
        synchronized (ShortCipher.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            int length = lengthCode + bias;
            int zero = 0;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    // The byte cast keeps the table-supplied length in byte range.
                    length = (byte) (bytes[indexOffset + offset] + bias);
                } else {
                    length = (short) (encodedShorts[indexOffset + offset] + bias);
                }
            }
            if (length > 0) {
                // Start of the downward walk. For a table-supplied length of 3, position is
                // indexOffset + offset + 2 and the loop reads +2 then +1, skipping the length
                // entry at +0; for a direct length of 3 it reads +1 then +0.
                ShortCipher.position = offset + length - 2 + indexOffset + (fromTable != 0 ? 1 : zero);
                ShortCipher.key = xorKey;
                builder.append(ShortCipher.current = (char) (firstChar + charBase));
                ShortCipher.previous = ShortCipher.current;
                ShortCipher.index = 1;
                while (ShortCipher.index < length) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        byte encoded = bytes[ShortCipher.position--];
                        // Casting the sum back to byte before the XOR wraps it to the signed byte
                        // range, so the result added to the previous char can be negative.
                        ShortCipher.current = (char) (ShortCipher.previous + ((byte) (encoded + delta) ^ ShortCipher.key));
                    } else {
                        short encoded = encodedShorts[ShortCipher.position--];
                        ShortCipher.current = (char) (ShortCipher.previous + ((short) (encoded + delta) ^ ShortCipher.key));
                    }
                    builder.append(ShortCipher.current);
                    ShortCipher.previous = ShortCipher.current;
                    ShortCipher.index++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Attaches the opt-in video callback in the same way bindInterstitialCallback attaches the
     * interstitial one.
     */
    private static void bindOptinVideoCallback(PresageOptinVideo presageOptinVideo, PresageOptinVideoCallback presageOptinVideoCallback) {
        int step = flowState + 77;
        flowCounter = step % 128;
        int parity = step % 2;
        presageOptinVideo.setOptinVideoCallback(presageOptinVideoCallback);
        int nextStep = flowCounter + 39;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 95 : 84) == 95) {
            throw null;
        }
    }

    @Override
    public final String getBaseVersion() {
        // Derives the base version from getSdkVersion by splitting on a decoded separator and
        // keeping the first piece. String.split treats the separator as a regular expression. A
        // version without the separator comes back whole.
        int step = flowState + 47;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 31 : 21) != 21) {
            getSdkVersion();
            throw null;
        }
        String sdkVersion = getSdkVersion();
        // A null full version means both lookups in getSdkVersion failed, so no base version can
        // be derived.
        if (sdkVersion != null) {
            int nextStep = flowState + 113;
            flowCounter = nextStep % 128;
            int parity = nextStep % 2;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String baseVersion = sdkVersion.split(decodeString((short) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                    AndroidCharacter.getMirror('0') + 1508697353,
                    -74 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    (byte) (TextUtils.getTrimmedLength("") + 89), -138510648 - ImageFormat.getBitsPerPixel(0)).intern())[0];
            int lastStep = flowCounter + 31;
            flowState = lastStep % 128;
            if ((lastStep % 2 == 0 ? 1 : 0) != 1) {
                throw null;
            }
            return baseVersion;
        }
        return null;
    }

    /**
     * The unchecked cast to the inferred type T lets any Throwable, checked or not, be thrown
     * without a throws clause. The method never returns normally; its RuntimeException return type
     * only lets callers write throw rethrow(t) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
