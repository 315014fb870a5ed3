/*
 * Adapts a Moloco ad SDK to the bridge base class through three routes. createHandlerMap binds
 * decoded command names to handlers that return the Moloco singleton or read or set a Banner's
 * show listener. resolveClass turns a decoded type name into the matching Moloco SDK class.
 * getSdkVersion reads a field of the SDK's BuildConfig through the shared ClassLookup. Every name
 * is rebuilt at runtime by one of two string decoders, each holding its own lock. The two static
 * counters are stepped on most calls and always kept below 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.moloco.sdk.BuildConfig;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final bridge whose handler map and class resolver are supplied to BaseAdapter through the
 * overridden hooks below.
 */
public final class MolocoBridge extends BaseAdapter {
    /**
     * One of two counters the helpers update alternately, each set to the other's value plus a
     * constant, modulo 128, so both stay within 0..127.
     */
    private static int flowState = 1;
    /**
     * XOR key for decode. The 64-bit result is cast to char, so only the key's low 16 bits affect
     * each output char.
     */
    private static long xorKey = 3875181771210490945L;
    /**
     * Folded into every output char of decodeStream, together with mixKey and charKey.
     */
    private static int mixSalt;
    private static long mixKey;
    private static char charKey = '\u62d2';
    /**
     * Partner of flowState, updated by the same modulo-128 steps.
     */
    private static int flowCounter;

    /**
     * Passes the string straight to BaseAdapter and keeps no state of its own.
     */
    public MolocoBridge(String str) {
        super(str);
    }

    /**
     * Returns getMoloco's result unchanged. The counter steps around the call do not affect the
     * returned value.
     */
    static Object molocoInstance() {
        int i11 = flowCounter + 123;
        flowState = i11 % 128;
        int i12 = i11 % 2;
        Object moloco = getMoloco();
        int i13 = flowCounter + 91;
        flowState = i13 % 128;
        int i14 = i13 % 2;
        return moloco;
    }

    /**
     * Returns the SDK's Moloco.INSTANCE object, typed as Object so bridge callers need no
     * compile-time SDK type.
     */
    private static Object getMoloco() {
        int i11 = flowCounter + 99;
        flowState = i11 % 128;
        int i12 = i11 % 2;
        Moloco moloco = Moloco.INSTANCE;
        int i13 = flowState + 75;
        flowCounter = i13 % 128;
        if ((i13 % 2 != 0 ? 97 : 39) == 97) {
            throw null;
        }
        return moloco;
    }

    /**
     * Stores the listener on the banner via setAdShowListener. The listener is passed through as
     * given.
     */
    private static void attachShowListener(Banner banner, BannerAdShowListener bannerAdShowListener) {
        int i11 = flowState + 61;
        flowCounter = i11 % 128;
        int z11 = i11 % 2 != 0 ? 1 : 0;
        banner.setAdShowListener(bannerAdShowListener);
        if (z11 != 0) {
            throw null;
        }
    }

    /**
     * Reads the banner's current show listener through getAdShowListener. This backs the second
     * handler in createHandlerMap.
     */
    static BannerAdShowListener readAdShowListener(Banner banner) {
        int i11 = flowCounter + 117;
        flowState = i11 % 128;
        if ((i11 % 2 == 0 ? 0 : 1) == 0) {
            getAdShowListener(banner);
            throw null;
        }
        BannerAdShowListener adShowListener = getAdShowListener(banner);
        int i12 = flowState + 3;
        flowCounter = i12 % 128;
        int i13 = i12 % 2;
        return adShowListener;
    }

    // Decodes a string by XOR-ing each char with a position-dependent value and the shared key.
    private static String decode(String str, int n11) {
        // A null str leaves toCharArray null, so the length read inside the lock throws
        // NullPointerException.
        char[] toCharArray = str != null ? str.toCharArray() : null;
        // The multiplier and index live in static fields of SimpleCipherState, shared by every
        // caller. The lock stops two concurrent decodes from overwriting each other's position or
        // multiplier.
        synchronized (SimpleCipherState.LOCK) {
            SimpleCipherState.multiplier = n11;
            char[] cArr = new char[toCharArray.length];
            SimpleCipherState.index = 0;
            while (true) {
                int index = SimpleCipherState.index;
                if (index >= toCharArray.length) {
                    return new String(cArr);
                }
                // Multiplication binds before XOR, so each char becomes c ^ (n11 * index) ^
                // xorKey, cut to 16 bits. For example, with n11 = 3, the char at index 2 is XORed
                // with 6 and then with xorKey's low bits. Applying the same call to the output
                // restores the input.
                cArr[index] = (char) (int) (toCharArray[index] ^ SimpleCipherState.multiplier * index ^ xorKey);
                SimpleCipherState.index++;
            }
        }
    }

    /**
     * Sets a banner's show listener through attachShowListener. This backs the third handler in
     * createHandlerMap.
     */
    static void writeAdShowListener(Banner banner, BannerAdShowListener bannerAdShowListener) {
        int i11 = flowCounter + 29;
        flowState = i11 % 128;
        int z11 = i11 % 2 == 0 ? 68 : 94;
        attachShowListener(banner, bannerAdShowListener);
        if (z11 == 68) {
            int i12 = 42 / 0;
        }
        int i13 = flowCounter + 29;
        flowState = i13 % 128;
        int i14 = i13 % 2;
    }

    @Override
    public final String getSdkVersion() {
        int i11 = flowState + 69;
        flowCounter = i11 % 128;
        int z11 = i11 % 2 != 0 ? 1 : 0;
        try {
            ClassLookup classLookup;
            Class<BuildConfig> cls;
            String fieldName;
            if (z11 != 1) {
                classLookup = LookupProvider.getInstance().getClassLookup();
                cls = BuildConfig.class;
                fieldName = decode("", Color.green(0) + 13217);
            } else {
                classLookup = LookupProvider.getInstance().getClassLookup();
                cls = BuildConfig.class;
                fieldName = decode("", 30720 << Color.green(0));
            }
            // The ClassLookup from the LookupProvider singleton resolves the decoded field name on
            // BuildConfig. intern() gives the canonical String instance for that name.
            return classLookup.lookup(cls, fieldName.intern());
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override
    final Map<String, BridgeHandler> createHandlerMap() {
        Map<String, BridgeHandler> createHandlerMap = new HashMap<>();
        createHandlerMap.put(decode("",
                4493 - View.MeasureSpec.getMode(0)).intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> list, CommandContext commandContext) {
                // Ignores its arguments and returns the Moloco singleton.
                return MolocoBridge.molocoInstance();
            }
        });
        createHandlerMap.put(decode("",
                44351 - TextUtils.getTrimmedLength("")).intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> list, CommandContext commandContext) {
                // Expects a Banner at list index 0. A wrong type throws ClassCastException, and an
                // empty list throws IndexOutOfBoundsException.
                return MolocoBridge.readAdShowListener((Banner) list.get(0));
            }
        });
        createHandlerMap.put(decode("",
                28771 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> list, CommandContext commandContext) {
                // Expects the Banner at index 0 and the new BannerAdShowListener at index 1. It
                // returns null because the call is a pure setter.
                MolocoBridge.writeAdShowListener((Banner) list.get(0), (BannerAdShowListener) list.get(1));
                return null;
            }
        });
        int i11 = flowState + 13;
        flowCounter = i11 % 128;
        if ((i11 % 2 != 0 ? 62 : 80) == 62) {
            throw null;
        }
        return createHandlerMap;
    }

    @Override
    final Class resolveClass(String s) {
        int hashCode = s.hashCode();
        int mismatchMarker = 76;
        int mismatchFlag = 1;
        int c11 = 0;
        switch (hashCode) {
            case -1984684559:
                // A match gives 27, which leads to index 1 (Moloco). A mismatch gives 62 and then
                // -1.
                if ((s.equals(decode("", 63028 - TextUtils.indexOf("", '0', 0))
                        .intern()) ? 27 : 62) != 27) {
                    c11 = -1;
                    break;
                }
                c11 = 1;
                break;
            case -1940439161:
                // A match yields mismatchMarker (76), which skips the -1 branch and leaves c11 at
                // its initial 0, so this name resolves to MolocoInitParams.
                if ((!s.equals(decodeStream((char) (57100 - AndroidCharacter.getMirror('0')), "\0\0\0\0",
                        "", KeyEvent.getMaxKeyCode() >> 16,
                        "")
                        .intern()) ? 41 : mismatchMarker) != 41) {
                    int i12 = flowState + 15;
                    flowCounter = i12 % 128;
                    int i13 = i12 % 2;
                    break;
                }
                c11 = -1;
                break;
            case -1921270373:
                if (s.equals(decode("",
                        KeyEvent.keyCodeFromString("") + 29501).intern())) {
                    c11 = 18;
                    break;
                }
                c11 = -1;
                break;
            case -1483746188:
                {
                    // The key char and the offset below come from platform calls on constant
                    // arguments rather than literals. A match selects index 3 (AdFormatType).
                    char key = (char) (-1 - MotionEvent.axisFromString(""));
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (s.equals(decodeStream(key, "\0\0\0\0", "",
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1,
                            "").intern())) {
                        c11 = 3;
                        break;
                    }
                    c11 = -1;
                    break;
                }
            case -1473265726:
                // A match selects index 6, which shares the Banner result with index 5.
                if (s.equals(decodeStream((char) (793 - Drawable.resolveOpacity(0, 0)), "\0\0\0\0", "",
                        AndroidCharacter.getMirror('0') - 908500735,
                        "")
                        .intern())) {
                    c11 = 6;
                    break;
                }
                c11 = -1;
                break;
            case -1435839138:
                // A match maps to 0, which avoids the -1 branch and selects index 8
                // (FullscreenAd). A mismatch maps to mismatchFlag (1) and then -1.
                if ((s.equals(decode("",
                        39863 - (ViewConfiguration.getTapTimeout() >> 16)).intern()) ? 0 : mismatchFlag) != 0) {
                    c11 = -1;
                    break;
                }
                c11 = 8;
                break;
            case -1413560652:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    // The sense is inverted here. A mismatch sets c11 to 1, which the next test
                    // turns into -1. A match keeps the initial 0 and ends as index 4
                    // (AdShowListener).
                    if (!s.equals(decode("",
                            48158 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                        c11 = 1;
                    }
                    if (c11 != 1) {
                        int i12 = flowState + 1;
                        flowCounter = i12 % 128;
                        int i13 = i12 % 2;
                        c11 = 4;
                        break;
                    }
                    c11 = -1;
                    break;
                }
            case -1323289850:
                // As in the case above, a mismatch sets c11 to 1, and 1 then means not found. A
                // match keeps 0 and goes on to the counter-based choice of index.
                if (!s.equals(decode("",
                        54036 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    c11 = 1;
                }
                if (c11 != 1) {
                    int i12 = flowState + 19;
                    flowCounter = i12 % 128;
                    if (i12 % 2 != 0) {
                        c11 = 13;
                        break;
                    }
                    c11 = 17;
                    break;
                }
                c11 = -1;
                break;
            case -789262976:
                {
                    // A match yields 91 and selects index 16 (StaticAdActivity). Any other result
                    // means no match.
                    if ((s.equals(decode("",
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41387).intern()) ? 91 : 28) != 91) {
                        c11 = -1;
                        break;
                    }
                    int i12 = flowState + 83;
                    flowCounter = i12 % 128;
                    int i13 = i12 % 2;
                    c11 = 16;
                    break;
                }
            case -671875674:
                // A match selects index 11 (MediationInfo).
                if (s.equals(decode("",
                        ImageFormat.getBitsPerPixel(0) + 62654).intern())) {
                    c11 = 11;
                    break;
                }
                c11 = -1;
                break;
            case -556413696:
                // A match yields 42, which differs from 57, so this is the found path.
                if ((s.equals(decodeStream((char) (ExpandableListView.getPackedPositionType(0L) + 55498), "\0\0\0\0",
                        "", ExpandableListView.getPackedPositionGroup(0L),
                        "")
                        .intern()) ? 42 : 57) != 57) {
                    int i12 = flowState + 23;
                    flowCounter = i12 % 128;
                    if (i12 % 2 != 0) {
                        c11 = 127;
                        break;
                    }
                    c11 = 10;
                    break;
                }
                c11 = -1;
                break;
            case -543102915:
                // A match selects index 12 (RewardedInterstitialAd).
                if (s.equals(decode("",
                        View.getDefaultSize(0, 0) + 37339).intern())) {
                    int i12 = flowState + 47;
                    flowCounter = i12 % 128;
                    int i13 = i12 % 2;
                    c11 = 12;
                    break;
                }
                c11 = -1;
                break;
            case -517600968:
                {
                    // Comparing the timeout against zero turns it into -1, 0 or 1, which shifts
                    // the offset handed to decodeStream.
                    char key = (char) (23206 - TextUtils.lastIndexOf("", '0', 0));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (s.equals(decodeStream(key, "\0\0\0\0", "",
                            -655265978 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            "")
                            .intern())) {
                        int i12 = flowState + 51;
                        flowCounter = i12 % 128;
                        if (i12 % 2 != 0) {
                            c11 = 76;
                            break;
                        }
                        c11 = 15;
                        break;
                    }
                    c11 = -1;
                    break;
                }
            case -316379660:
                // A match selects index 2 (MolocoAd).
                if (s.equals(decode("",
                        8243 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    c11 = 2;
                    break;
                }
                c11 = -1;
                break;
            case 320151695:
                // A match selects index 9 (InterstitialAd).
                if (s.equals(decode("",
                        63839 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    c11 = 9;
                    break;
                }
                c11 = -1;
                break;
            case 664452134:
                // Unlike the cases above, c11 = 1 here marks a match, which then becomes index 19
                // (VastActivity). A mismatch leaves 0 and becomes -1.
                if (s.equals(decode("",
                        TextUtils.getOffsetBefore("", 0) + 16747).intern())) {
                    c11 = 1;
                }
                if (c11 != 1) {
                    c11 = -1;
                    break;
                }
                c11 = 19;
                break;
            case 704479150:
                // Same pattern as the case above: 1 marks a match, which then becomes index 13
                // (RewardedInterstitialAdShowListener).
                if (s.equals(decode("",
                        22195 - AndroidCharacter.getMirror('0')).intern())) {
                    c11 = 1;
                }
                if (c11 != 1) {
                    c11 = -1;
                    break;
                }
                c11 = 13;
                break;
            case 1395486086:
                // A match selects index 14 (MraidActivity).
                if (s.equals(decode("",
                        34283 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    c11 = 14;
                    break;
                }
                c11 = -1;
                break;
            case 1928690944:
                {
                    // The fraction is reduced to its sign (-1, 0 or 1) before being added to the
                    // decode multiplier.
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (s.equals(decode("",
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 23269).intern())) {
                        int i12 = flowCounter + 105;
                        flowState = i12 % 128;
                        if (i12 % 2 == 0) {
                            c11 = 96;
                            break;
                        }
                        c11 = 7;
                        break;
                    }
                    c11 = -1;
                    break;
                }
            case 1982491468:
                if (s.equals(decodeStream((char) (MotionEvent.axisFromString("") + 18607), "\0\0\0\0",
                        "", android.os.Process.getGidForName("") + 1,
                        "").intern())) {
                    int i12 = flowState + 93;
                    flowCounter = i12 % 128;
                    int i13 = i12 % 2;
                    c11 = 5;
                    break;
                }
                c11 = -1;
                break;
            default:
                // Any hash not listed here is unknown, and the method returns null.
                c11 = -1;
                break;
        }
        // Pairs of indexes such as 5/6, 14/15, 16/17 and 18/19 lead to the same class, so two
        // different names can resolve to one type.
        switch (c11) {
            case 0:
                return MolocoInitParams.class;
            case 1:
                return Moloco.class;
            case 2:
                return MolocoAd.class;
            case 3:
                return AdFormatType.class;
            case 4:
                return AdShowListener.class;
            case 5:
            case 6:
                return Banner.class;
            case 7:
                return BannerAdShowListener.class;
            case 8:
                return FullscreenAd.class;
            case 9:
                return InterstitialAd.class;
            case 10:
                return InterstitialAdShowListener.class;
            case 11:
                return MediationInfo.class;
            case 12:
                return RewardedInterstitialAd.class;
            case 13:
                return RewardedInterstitialAdShowListener.class;
            case 14:
            case 15:
                return MraidActivity.class;
            case 16:
            case 17:
                return StaticAdActivity.class;
            case 18:
            case 19:
                return VastActivity.class;
            default:
                return null;
        }
    }

    /**
     * Reads the listener straight from the banner with no caching. A null banner throws
     * NullPointerException.
     */
    private static BannerAdShowListener getAdShowListener(Banner banner) {
        int i11 = flowCounter + 105;
        flowState = i11 % 128;
        int i12 = i11 % 2;
        BannerAdShowListener adShowListener = banner.getAdShowListener();
        int i13 = flowCounter + 97;
        flowState = i13 % 128;
        int i14 = i13 % 2;
        return adShowListener;
    }

    // Decodes a string with a keystream generated from two rolling four-char state buffers.
    private static String decodeStream(char seed, String state, String key, int offset, String data) {
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] stateChars = state != null ? state.toCharArray() : null;
        synchronized (StreamCipherState.LOCK) {
            // Working copies are mutated while the keystream runs. Both buffers are indexed modulo
            // 4, so key and state must each hold at least four chars.
            char[] keyBuffer = keyChars.clone();
            char[] stateBuffer = stateChars.clone();
            // The seed is XORed into the first key char, and the offset is added to the third
            // state char, wrapping modulo 65536 as a char.
            keyBuffer[0] = (char) (seed ^ keyBuffer[0]);
            stateBuffer[2] += (char) offset;
            int length = dataChars.length;
            char[] result = new char[length];
            StreamCipherState.index = 0;
            while (true) {
                int current = StreamCipherState.index;
                if (current >= length) {
                    return new String(result);
                }
                // Each step reads the key char at i % 4 and the state char at (i + 2) % 4, then
                // writes back at (i + 3) % 4. This rolls the four-slot buffers forward as the
                // index grows.
                int stateIndex = (current + 2) % 4;
                int nextIndex = (current + 3) % 4;
                int scaled = keyBuffer[current % 4] * 32718;
                char stateChar = stateBuffer[stateIndex];
                // For example, a key char of 1 and a state char of 5 give (32718 + 5) % 65535 =
                // 32723 as the stream char.
                char streamChar = (char) ((scaled + stateChar) % 65535);
                StreamCipherState.current = streamChar;
                // The carry is the integer quotient by 65535. With a key char of 0 and a state
                // char of 5 it is (0 + 5) / 65535 = 0, and that value replaces the state slot.
                stateBuffer[nextIndex] = (char) ((keyBuffer[nextIndex] * 32718 + stateChar) / 65535);
                // The new stream char replaces the key slot, so every later step depends on all
                // earlier outputs.
                keyBuffer[nextIndex] = streamChar;
                int outIndex = StreamCipherState.index;
                // The data char is XORed with the stream char, mixKey, mixSalt and charKey, then
                // cut to 16 bits. Running the same inputs over the output restores the data.
                result[outIndex] = (char) (int) (streamChar ^ dataChars[outIndex] ^ mixKey ^ mixSalt ^ charKey);
                StreamCipherState.index = outIndex + 1;
            }
        }
    }
}
