/*
 * Registers bridge entry points for the FiveAd ad SDK. createCallbackMap returns a map from
 * computed string keys to handlers, and findClassByName maps computed class keys to FiveAd SDK
 * classes, so callers reach SDK getters, setters and types by key rather than by direct reference.
 * Each handler unpacks its argument list by position, casts the entries to the SDK types it
 * expects and forwards them to a small static helper that makes the SDK call. Keys are built by
 * decodeXor and decodeText from static tables while holding a lock. The static counters
 * stateCounter and stateIndex are shared by the helpers and lookup methods and are advanced on
 * each call without synchronization.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exposes FiveAd SDK members and classes to the bridge through encoded lookup keys.
 */
public final class FiveAdAdapter extends BaseAdapter
{

    // Parity counters read by the guard checks throughout this class.
    private static int stateCounter = 1;
    /**
     * Each update stores a sum taken modulo 128, so after any update both counters lie in 0..127;
     * the even or odd result of that sum picks branches in the helpers below.
     */
    private static int stateIndex = 0;
    // State of the encoded-string decoders.
    private static char[] keyTable = new char[]{};
    /**
     * Multiplied by the element index in decodeXor, so the first element of every decoded key
     * (index 0) is unaffected by it and later elements are mixed with index * xorKey.
     */
    private static long xorKey = 1983087469262066120L;
    /**
     * Consulted by decodeText only when useByteKeys is false; it selects the char-array key path
     * over the int-array path.
     */
    private static boolean useCharKeys = true;
    /**
     * Checked first in decodeText, so while it is true the byte-key path is taken and the other
     * two key forms are ignored.
     */
    private static boolean useByteKeys = true;
    /**
     * Subtracted from each looked-up table character in decodeText before it becomes an output
     * character.
     */
    private static int offset = 164;
    /**
     * Lookup table read by decodeText; every index it computes must fall inside this array or the
     * read throws ArrayIndexOutOfBoundsException.
     */
    private static char[] charTable = {};

    public FiveAdAdapter(String adapterName)
    {
        // The adapter name is handed to BaseAdapter unchanged; this class adds no per-instance
        // state, everything else it uses is static.
        super(adapterName);
    }

    /**
     * Returns the listener currently held by the given ad object, as reported by its getListener
     * method. Backs the handler registered with motherChar4; a null ad object fails with
     * NullPointerException at the getter call.
     */
    private static FiveAdListener extractListener(FiveAdInterface fiveAdInterface)
    {
        int step = stateIndex + 107;
        stateCounter = step % 128;
        boolean even = step % 2 == 0;
        FiveAdListener listener = fiveAdInterface.getListener();
        if (even) {
            int trap = 37 / 0;
        }
        return listener;
    }

    /**
     * Returns the ad object's FiveAd tag string. It advances stateIndex twice, the second time
     * from stateCounter, so the value left in stateIndex comes from stateCounter + 35.
     */
    private static String extractTag(FiveAdInterface fiveAdInterface)
    {
        int step = stateCounter + 93;
        stateIndex = step % 128;
        String fiveAdTag = fiveAdInterface.getFiveAdTag();
        int next = stateCounter + 35;
        stateIndex = next % 128;
        return fiveAdTag;
    }

    /**
     * Returns the creative type reported by the ad object; used by the handler registered with
     * motherChar2.
     */
    private static CreativeType extractCreativeType(FiveAdInterface fiveAdInterface)
    {
        int step = stateIndex + 123;
        stateCounter = step % 128;
        boolean even = step % 2 == 0;
        CreativeType creativeType = fiveAdInterface.getCreativeType();
        if (even) {
            int trap = 37 / 0;
        }
        return creativeType;
    }

    /**
     * Returns the slot id reported by the ad object, the value the second entry in
     * createCallbackMap hands back to the bridge.
     */
    private static String extractSlotId(FiveAdInterface fiveAdInterface)
    {
        int step = stateIndex + 1;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            fiveAdInterface.getSlotId();
            throw null;
        }
        String slotId = fiveAdInterface.getSlotId();
        int next = stateCounter + 65;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return slotId;
    }

    /**
     * Returns the ad parameter string of the ad object, after moving stateCounter and then
     * stateIndex forward.
     */
    private static String extractAdParameter(FiveAdInterface fiveAdInterface)
    {
        int step = stateIndex + 9;
        stateCounter = step % 128;
        String adParameter = fiveAdInterface.getAdParameter();
        int next = stateCounter + 81;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return adParameter;
    }

    /**
     * Returns the SDK-wide FiveAd singleton; the handler that calls this ignores its argument list
     * entirely, so it works with an empty list.
     */
    private static FiveAd getAdInstance()
    {
        int step = stateCounter + 125;
        stateIndex = step % 128;
        FiveAd singleton = FiveAd.getSingleton();
        int next = stateIndex + 7;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return singleton;
    }

    /**
     * Reads the appId field straight from the configuration object rather than through a getter.
     */
    private static String extractAppId(FiveAdConfig config)
    {
        int step = stateIndex + 93;
        stateCounter = step % 128;
        boolean even = step % 2 == 0;
        String appId = config.appId;
        if (even) {
            throw null;
        }
        return appId;
    }

    /**
     * Returns the advertiser name shown by a custom-layout ad, for the handler registered with the
     * MeasureSpec-based key.
     */
    private static String extractAdvertiserName(FiveAdCustomLayout layout)
    {
        int step = stateIndex + 79;
        stateCounter = step % 128;
        String advertiserName = layout.getAdvertiserName();
        int next = stateCounter + 39;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            return advertiserName;
        }
        int trap = 5 / 0;
        return advertiserName;
    }

    /**
     * Reports the FiveAd SDK version through its semantic-version accessor.
     */
    @Override
    public final String getSdkVersion()
    {
        int stateCounter1 = stateIndex + 57;
        stateCounter = stateCounter1 % 128;
        if ((stateCounter1 % 2 == 0 ? (char)6 : (char)1) != 6) {
            return FiveAd.getSdkSemanticVersion();
        } else {
            FiveAd.getSdkSemanticVersion();
            throw null;
        }
    }

    @Override
    final Map<String, BridgeHandler> createCallbackMap()
    {
        // A fresh HashMap is built on each call, so callers get an independent map; if two keys
        // come out as the same string, the later put replaces the earlier handler.
        Map<String, BridgeHandler> callbackMap = new HashMap<>();
        // Key from decodeText with an empty text token; the handler expects args[0] to be a
        // FiveAdConfig and returns its appId. A wrong type in args[0] fails with
        // ClassCastException, an empty list with IndexOutOfBoundsException.
        callbackMap.put(decodeText(null, null, 127 - TextUtils.getOffsetAfter("", 0), "").intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                FiveAdConfig config = (FiveAdConfig)args.get(0);
                return extractAppId(config);
            }
        });
        // Handler takes any FiveAdInterface in args[0], not only an interstitial despite the local
        // name, and returns its slot id.
        callbackMap.put(decodeText(null, null, 128 + TextUtils.lastIndexOf("", '0', 0, 0), "").intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                FiveAdInterface fiveAdInterstitial = (FiveAdInterface)args.get(0);
                return extractSlotId(fiveAdInterstitial);
            }
        });
        // The three values below are the seed, length and table start passed to decodeXor; they
        // are derived from platform calls on fixed inputs instead of being written out.
        char motherChar = (char) (5454 - TextUtils.getOffsetAfter("", 0));
        int fatherInt = 21 + (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The comparison maps scroll friction to -1, 0 or 1 by its sign, so the table start is 114
        // minus that sign, e.g. 113 for a positive friction.
        int grandparentInt = 114 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        callbackMap.put(decodeXor(motherChar, fatherInt, grandparentInt).intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                FiveAdInterface fiveAdInterstitial = (FiveAdInterface)args.get(0);
                return extractTag(fiveAdInterstitial);
            }
        });
        char motherChar2 = (char)(1 + android.os.Process.getGidForName(""));
        long uptimeMillis = SystemClock.uptimeMillis();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // uptimeMillis is converted to its sign (-1, 0 or 1) and added to 29 to form the key
        // length, e.g. 30 for a positive uptime.
        int fatherInt2 = 29 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        // Here the sign test is against -1 rather than 0: any thread time above -1 adds 1, exactly
        // -1 adds 0, so a thread time of 0 gives 134.
        int grandparentInt2 = 133 + (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        callbackMap.put(decodeXor(motherChar2, fatherInt2, grandparentInt2).intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                FiveAdInterface fiveAdInterstitial = (FiveAdInterface)args.get(0);
                return extractCreativeType(fiveAdInterstitial);
            }
        });
        // Handler that returns the ad parameter string for the ad object in args[0].
        callbackMap.put(decodeText(null, null, 127 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), "").intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                FiveAdInterface fiveAdInterstitial = (FiveAdInterface)args.get(0);
                return extractAdParameter(fiveAdInterstitial);
            }
        });
        // Key for the listener getter; returns whatever listener the ad object currently holds,
        // possibly null if none was set.
        char motherChar4 = (char)(61696 + TextUtils.indexOf("", '0', 0, 0));
        int fatherInt4 = 26 - Gravity.getAbsoluteGravity(0, 0);
        int grandparentInt4 = 163 - TextUtils.indexOf("", '0', 0, 0);
        callbackMap.put(decodeXor(motherChar4, fatherInt4, grandparentInt4).intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                FiveAdInterface fiveAdInterstitial = (FiveAdInterface)args.get(0);
                return extractListener(fiveAdInterstitial);
            }
        });
        char motherChar5 = (char)(ViewConfiguration.getScrollBarSize() >> 8);
        int fatherInt5 = 26 + Color.alpha(0);
        int grandparentInt5 = 190 + Color.green(0);
        // Setter entry: args[0] is the ad object and args[1] the FiveAdListener to install. It
        // returns null, so the bridge gets no value back from setters.
        callbackMap.put(decodeXor(motherChar5, fatherInt5, grandparentInt5).intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                FiveAdInterface fiveAdInterstitial = (FiveAdInterface)args.get(0);
                FiveAdListener listener = (FiveAdListener)args.get(1);
                applyListener(fiveAdInterstitial, listener);
                return null;
            }
        });
        // Handler for the FiveAd singleton; it does not read args, so it can be invoked with no
        // arguments.
        callbackMap.put(decodeText(null, null, 127 - (KeyEvent.getMaxKeyCode() >> 16), "").intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                return getAdInstance();
            }
        });
        // Expects args[0] to be a FiveAdCustomLayout, a narrower type than the FiveAdInterface the
        // other ad handlers take.
        callbackMap.put(decodeText(null, null, 127 - View.MeasureSpec.getSize(0), "").intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                FiveAdCustomLayout fiveAdCustomLayout = (FiveAdCustomLayout)args.get(0);
                return extractAdvertiserName(fiveAdCustomLayout);
            }
        });
        char motherChar8 = (char)(23397 - TextUtils.indexOf("", ""));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        // Both the length and the table start add the sign of the zoom controls timeout, read
        // twice, so a positive timeout gives length 15 and start 216.
        int fatherInt8 = 14 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        int grandparentInt8 = 215 + (zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1);
        // Setter entry for the load listener: args[1] must be a FiveAdLoadListener; the handler
        // returns null after installing it.
        callbackMap.put(decodeXor(motherChar8, fatherInt8, grandparentInt8).intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                FiveAdInterface fiveAdInterstitial = (FiveAdInterface)args.get(0);
                FiveAdLoadListener loadListener = (FiveAdLoadListener)args.get(1);
                applyLoadListener(fiveAdInterstitial, loadListener);
                return null;
            }
        });
        char motherChar9 = (char)View.MeasureSpec.getSize(0);
        int fatherInt9 = 20 - View.combineMeasuredStates(0, 0);
        int grandparentInt9 = 231 + KeyEvent.getDeadChar(0, 0);
        // Setter entry for the view event listener, mirroring the two setter entries above with
        // args[1] cast to FiveAdViewEventListener.
        callbackMap.put(decodeXor(motherChar9, fatherInt9, grandparentInt9).intern(), new BridgeHandler() {
            @Override
            public final Object invoke(List<Object> args, CommandContext context) {
                FiveAdInterface fiveAdInterstitial = (FiveAdInterface)args.get(0);
                FiveAdViewEventListener viewEventListener = (FiveAdViewEventListener)args.get(1);
                applyViewEventListener(fiveAdInterstitial, viewEventListener);
                return null;
            }
        });
        // The counter is advanced once the map is complete; both branches below return the same
        // map, so the parity does not change the result.
        int stateCounter1 = stateIndex + 15;
        stateCounter = stateCounter1 % 128;
        if ((stateCounter1 % 2 == 0 ? '7' : 31) != 31) {
            return callbackMap;
        } else {
            return callbackMap;
        }
    }

    /**
     * Installs the listener on the ad object through its setListener call and advances both
     * counters; nothing is returned to the handler.
     */
    private static void applyListener(FiveAdInterface fiveAdInterface, FiveAdListener listener)
    {
        int step = stateCounter + 125;
        stateIndex = step % 128;
        fiveAdInterface.setListener(listener);
        int next = stateIndex + 15;
        stateCounter = next % 128;
    }

    // Resolves an encoded class key to the matching FiveAd SDK class, or null when none matches.
    @Override
    final Class<?> findClassByName(String className)
    {
        // Holds the intermediate case number picked by the first switch; -1 means no key matched
        // and falls through to the null result.
        int match;
        int stateCounter1;
        // The hash code narrows the candidates first, then equals against the computed key
        // confirms the match, since different strings can share a hash code.
        switch (className.hashCode()) {
            case -1836618638: {
                char seed = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int length = 10 - TextUtils.getTrimmedLength("");
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                // The computed length is 10 minus the trimmed length of an empty string, and the
                // table start adds the sign of the packed group position to 46.
                if (className.equals(decodeXor(seed, length,
                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 46).intern())) {
                    stateCounter1 = stateCounter + 85;
                    stateIndex = stateCounter1 % 128;
                    // Cases 13 and 14 both resolve to AdActivity, so two distinct keys lead to the
                    // same class.
                    match = 13;
                    break;
                }
                match = -1;
                break;
            }
            case -1782131271:
                if (!className.equals(decodeXor((char) TextUtils.getOffsetAfter("", 0),
                        29 - android.os.Process.getGidForName(""),
                        83 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    match = -1;
                    break;
                }
                stateCounter1 = stateCounter + 79;
                stateIndex = stateCounter1 % 128;
                match = stateCounter1 % 2 != 0 ? 77 : 16;
                break;
            case -962125644:
                // Same key expression as the view event listener handler in createCallbackMap: a
                // match yields FiveAdViewEventListener.
                if (className.equals(decodeText(null, null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, "").intern())) {
                    stateCounter1 = stateIndex + 79;
                    stateCounter = stateCounter1 % 128;
                    match = 12;
                    break;
                }
                match = -1;
                break;
            case -939888073: {
                float complexToFloat = TypedValue.complexToFloat(0);
                // The seed is 53586 plus the sign of complexToFloat(0); Color.alpha(0) is 0, so
                // the length term is 12 minus zero.
                if (className.equals(decodeXor((char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 53586),
                        12 - Color.alpha(0), 6 - View.MeasureSpec.getSize(0)).intern())) {
                    match = 2;
                    break;
                }
                match = -1;
                break;
            }
            case -853874964:
                // A match here yields case 5, FiveAdFormat.
                if (className.equals(decodeText(null, null, TextUtils.indexOf("", '0', 0, 0) + 128, "").intern())) {
                    stateCounter1 = stateIndex + 73;
                    stateCounter = stateCounter1 % 128;
                    match = 5;
                    break;
                }
                match = -1;
                break;
            case -735613671: {
                char seed = (char) TextUtils.getOffsetBefore("", 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // Uses the same sign-against-minus-one test on thread time as the key in
                // createCallbackMap, giving a length of 27 when thread time is above -1.
                if (className.equals(decodeXor(seed,
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 26,
                        56 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                    match = 14;
                    break;
                }
                match = -1;
                break;
            }
            case -624329424:
                // A match gives case 3, which shares its result with case 4: FiveAdCustomLayout.
                if (className.equals(decodeText(null, null, 127 - (ViewConfiguration.getTapTimeout() >> 16), "").intern())) {
                    stateCounter1 = stateCounter + 27;
                    stateIndex = stateCounter1 % 128;
                    match = 3;
                    break;
                }
                match = -1;
                break;
            case -295916403: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Key length term is 126 plus the sign of uptime, so a positive uptime gives 127
                // like the other decodeText keys.
                if (className.equals(decodeText(null, null, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126, "").intern())) {
                    match = 15;
                    break;
                }
                match = -1;
                break;
            }
            case -189625759:
                // Written as a negated test: any mismatch leaves match at -1, otherwise the key
                // selects FiveAdInterstitial.
                if (!className.equals(decodeText(null, null, 127 - View.MeasureSpec.getMode(0), "").intern())) {
                    match = -1;
                    break;
                }
                match = 7;
                break;
            case -6611420:
                // Color.blue(0) is 0, so this passes 127 to decodeText and a match selects
                // FiveAdInterface.
                if (className.equals(decodeText(null, null, Color.blue(0) + 127, "").intern())) {
                    match = 6;
                    break;
                }
                match = -1;
                break;
            case 636996201:
                // A matching key selects FiveAdListener.
                if (className.equals(decodeText(null, null, KeyEvent.keyCodeFromString("") + 127, "").intern())) {
                    match = 8;
                    break;
                }
                match = -1;
                break;
            case 890103511: {
                float complexToFloat = TypedValue.complexToFloat(0);
                // The sign of complexToFloat(0) is added to 127 before the lookup; on a match the
                // counter parity then chooses case 5 or case 4.
                if (className.equals(decodeText(null, null, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 127, "").intern())) {
                    stateCounter1 = stateCounter + 43;
                    stateIndex = stateCounter1 % 128;
                    if (stateCounter1 % 2 != 0) {
                        match = 5;
                        break;
                    }
                    match = 4;
                    break;
                }
                match = -1;
                break;
            }
            case 1252059573:
                // A matching key yields FiveAdVideoReward.
                if (className.equals(decodeXor((char) TextUtils.getCapsMode("", 0, 0), 17 - TextUtils.getTrimmedLength(""),
                        18 - View.getDefaultSize(0, 0)).intern())) {
                    match = 9;
                    break;
                }
                match = -1;
                break;
            case 1508614908: {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                // Seed is the sign of the packed group position, the table start is 35 plus the
                // normalized meta state of 0; a match selects FiveAdState.
                if (className.equals(decodeXor((char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                        10 - TextUtils.indexOf("", '0'), KeyEvent.normalizeMetaState(0) + 35).intern())) {
                    stateCounter1 = stateIndex + 53;
                    stateCounter = stateCounter1 % 128;
                    match = 10;
                    break;
                }
                match = -1;
                break;
            }
            case 1835584239:
                // A matching key selects FiveAdLoadListener.
                if (className.equals(decodeText(null, null, View.resolveSize(0, 0) + 127, "").intern())) {
                    match = 11;
                    break;
                }
                match = -1;
                break;
            case 1942443945:
                // On a match the parity of stateIndex + 19 decides between case 0 and case 1.
                if (className.equals(decodeText(null, null, TextUtils.getCapsMode("", 0, 0) + 127, "").intern())) {
                    stateCounter1 = stateIndex + 19;
                    stateCounter = stateCounter1 % 128;
                    if (stateCounter1 % 2 == 0) {
                        match = 0;
                        break;
                    }
                    match = 1;
                    break;
                }
                match = -1;
                break;
            case 2104624789: {
                char seed = (char) (53400 - TextUtils.indexOf("", '0', 0, 0));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // A match sets case 0, which the second switch turns into FiveAd.class.
                if (className.equals(decodeXor(seed, 6 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())) {
                    match = 0;
                    break;
                }
                match = -1;
                break;
            }
            default:
                match = -1;
                break;
        }
        // Second stage turns the case number into a Class; any number without a case, including
        // -1, returns null to the caller.
        switch (match) {
            case 0:
                return FiveAd.class;
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            case 3:
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                return FiveAdInterstitial.class;
            case 8:
                return FiveAdListener.class;
            case 9:
                return FiveAdVideoReward.class;
            case 10:
                return FiveAdState.class;
            case 11:
                return FiveAdLoadListener.class;
            case 12:
                return FiveAdViewEventListener.class;
            case 13:
            case 14:
                return AdActivity.class;
            case 15:
                return FiveAdInterstitialEventListener.class;
            // The only result branch that also advances a counter before returning its class.
            case 16: {
                Class<FiveAdVideoRewardEventListener> listenerClass = FiveAdVideoRewardEventListener.class;
                stateCounter1 = stateIndex + 101;
                stateCounter = stateCounter1 % 128;
                return listenerClass;
            }
            default:
                return null;
        }
    }

    /**
     * Installs the load listener on the ad object via setLoadListener after advancing stateCounter
     * from stateIndex.
     */
    private static void applyLoadListener(FiveAdInterface fiveAdInterface, FiveAdLoadListener listener)
    {
        int step = stateIndex + 99;
        stateCounter = step % 128;
        boolean even = step % 2 == 0;
        fiveAdInterface.setLoadListener(listener);
        if (even) {
            throw null;
        }
    }

    /**
     * Builds a string of param2 characters. For index i the character is keyTable[param3 + i] XOR
     * (i * xorKey) XOR param1, cut down to 16 bits; at i = 0 this is keyTable[param3] XOR param1.
     * It needs param3 + param2 no larger than the table length, and a negative param2 makes the
     * array allocation throw.
     */
    private static String decodeXor(char param1, int param2, int param3)
    {
        String result;
        // The loop index lives in the shared static DecodeLock.index, so the whole loop runs under
        // DecodeLock.lock to keep concurrent callers from moving each other's index.
        synchronized (DecodeLock.lock) {
            char[] keyParam = new char[param2];
            for (DecodeLock.index = 0; DecodeLock.index < param2; DecodeLock.index++) {
                int elementIndex = DecodeLock.index;
                keyParam[elementIndex] = (char)(keyTable[elementIndex + param3] ^ elementIndex * xorKey ^ param1);
            }
            result = new String(keyParam);
        }
        return result;
    }

    /**
     * Produces a string from one of three key forms chosen by the static flags: the byte form when
     * useByteKeys is set, else the char form when useCharKeys is set, else the int array. Each
     * output character is a charTable entry minus offset.
     */
    private static String decodeText(int[] intArrayKey, String strKey, int param3, String textToken)
    {
        String result;
        try {
            // Both key conversions run before the lock is taken, even though at most one of them
            // is used.
            byte[] byteKey = textToken == null ? null : textToken.getBytes("");
            char[] charKeyParam = strKey == null ? null : strKey.toCharArray();
            // The length and index counters are static fields of DecodeState2, so they are guarded
            // by its lock for the whole decode.
            synchronized (DecodeState2.lock) {
                char[] charTableLocal = FiveAdAdapter.charTable;
                int proc = FiveAdAdapter.offset;

                if ((FiveAdAdapter.useByteKeys)) {
                    DecodeState2.length = byteKey.length;
                    char[] decoded = new char[DecodeState2.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int t = DecodeState2.index;
                        // Keys are read back to front: output position t reads key element length
                        // - 1 - t, so for a 3-element key position 0 reads element 2. The byte
                        // path adds param3 to the key value, while the two other paths subtract
                        // it.
                        decoded[t] = (char)(charTableLocal[byteKey[DecodeState2.length - 1 - t] + param3] - proc);
                        DecodeState2.index = t + 1;
                    }
                    return new String(decoded);
                }
                if ((FiveAdAdapter.useCharKeys)) {
                    DecodeState2.length = charKeyParam.length;
                    char[] decoded = new char[DecodeState2.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int t = DecodeState2.index;
                        decoded[t] = (char)(charTableLocal[charKeyParam[DecodeState2.length - 1 - t] - param3] - proc);
                        DecodeState2.index = t + 1;
                    }
                    // Returning inside the synchronized block releases the lock on the way out, so
                    // the remaining paths are skipped.
                    return new String(decoded);
                }
                DecodeState2.length = intArrayKey.length;
                char[] decoded = new char[DecodeState2.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    int t = DecodeState2.index;
                    decoded[t] = (char)(charTableLocal[intArrayKey[DecodeState2.length - 1 - t] - param3] - proc);
                    DecodeState2.index = t + 1;
                }
                result = new String(decoded);
            }
        }
        catch (Throwable err) {
            // Any failure, checked or not, is rethrown unchanged; the throw keyword only satisfies
            // the compiler, since rethrow itself never returns.
            throw rethrow(err);
        }
        return result;
    }

    /**
     * Installs the view event listener through setViewEventListener; both counter updates here
     * read stateCounter, and the result lands in stateIndex.
     */
    private static void applyViewEventListener(FiveAdInterface fiveAdInterface, FiveAdViewEventListener listener)
    {
        int step = stateCounter + 39;
        stateIndex = step % 128;
        boolean odd = step % 2 != 0;
        fiveAdInterface.setViewEventListener(listener);
        if (odd) {
            int trap = 9 / 0;
        }
        int next = stateCounter + 101;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            return;
        }
        int trap = 93 / 0;
    }

    /**
     * The cast to the type parameter T is erased at run time, so the original throwable leaves
     * unchanged and unwrapped while the method declares no checked exception; the RuntimeException
     * return type lets callers write throw rethrow(err).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable err) throws T {
        throw (T) err;
    }

}
