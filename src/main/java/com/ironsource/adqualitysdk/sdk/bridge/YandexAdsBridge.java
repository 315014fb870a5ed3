/*
 * Exposes a set of Yandex Mobile Ads SDK classes and calls to the surrounding bridge code through
 * two string-keyed lookups. resolveClass maps a key to an SDK class, and createHandlers maps a key
 * to a BridgeHandler that unpacks a positional argument list and calls an SDK getter or listener
 * setter. Each handler goes through a package-level access method, which delegates to a private
 * helper that makes the actual SDK call. Every key is produced at runtime by decodeTable or
 * decodeCipher, and each decoder locks its own shared cursor state while it runs. Most methods
 * also read and rewrite the two static counters flowSeed and flowState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final adapter on top of BaseAdapter. It overrides resolveClass, createHandlers and
 * getSdkVersion, and it keeps all of its state in static fields, so every instance shares that
 * state.
 */
public final class YandexAdsBridge extends BaseAdapter {

    // Counters that drive the opaque branch checks.
    private static int flowSeed = 1;
    private static int flowState;

    // Tables and keys used by the string decoders.
    private static short[] shortTable;
    /**
     * Added to lengthDelta in decodeTable to give the output length; for example, a lengthDelta of
     * -34 yields 11 characters.
     */
    private static int lengthBase = 45;
    /**
     * Added to firstChar to form the first decoded character. The sum is narrowed to char, so only
     * its low 16 bits survive.
     */
    private static int charOffset = 306915605;
    /**
     * Added to every offset passed to decodeTable to form a table index. Callers pass large
     * negative offsets, so the sum is a small index.
     */
    private static int tableOffset = 1054428016;
    /**
     * Holds a non-null array, so decodeTable takes its byte-table branch rather than the
     * shortTable one.
     */
    private static byte[] byteTable = {};
    /**
     * Four 16-bit key words for decodeCipher. teaKey0 and teaKey2 mix into the update of the right
     * half, and teaKey1 and teaKey3 mix into the update of the left half.
     */
    private static char teaKey0 = '\u8c90';
    private static char teaKey1 = '\ucc79';
    private static char teaKey2 = '\u121b';
    private static char teaKey3 = '\u6f92';

    /**
     * Hands the SDK class name to BaseAdapter unchanged; this constructor sets no state of its
     * own.
     */
    public YandexAdsBridge(String sdkClassName) {
        super(sdkClassName);
    }

    /**
     * Returns the AdInfo of an interstitial ad through getInterstitialInfo. If flowSeed still
     * holds its initial 1, guard is 12, flowState becomes 12, and the even parity leads to the
     * return at the end.
     */
    static AdInfo accessInterstitialInfo(InterstitialAd ad) {
        int guard = flowSeed + 11;
        flowState = guard % 128;
        if ((guard % 2 != 0 ? 32 : 2) == 32) {
            getInterstitialInfo(ad);
            throw null;
        }
        return getInterstitialInfo(ad);
    }

    /**
     * Returns the reward amount through getRewardAmount. Before and after that call, it stores
     * flowState plus a constant, modulo 128, into flowSeed.
     */
    static int accessRewardAmount(Reward reward) {
        int guard = flowState + 105;
        flowSeed = guard % 128;
        int parity = guard % 2;
        int amount = getRewardAmount(reward);
        int guard2 = flowState + 59;
        flowSeed = guard2 % 128;
        if ((guard2 % 2 == 0 ? 0 : 1) == 0) {
            throw null;
        }
        return amount;
    }

    /**
     * Returns the reward type string through getRewardType. The flag is chosen before the SDK call
     * but tested only after it, so the getter has already run by the time the flag is checked.
     */
    static String accessRewardType(Reward reward) {
        int guard = flowSeed + 95;
        flowState = guard % 128;
        int flag = guard % 2 != 0 ? 56 : 38;
        String type = getRewardType(reward);
        if (flag == 56) {
            int trap = 38 / 0;
        }
        int guard2 = flowSeed + 123;
        flowState = guard2 % 128;
        if ((guard2 % 2 != 0 ? 89 : 82) != 82) {
            throw null;
        }
        return type;
    }

    /**
     * Returns the MediaFile of a VideoAd through getMediaFile. It first advances flowState from
     * flowSeed plus 41; with flowSeed at 1, that gives 42, which is even.
     */
    static MediaFile accessMediaFile(VideoAd ad) {
        int guard = flowSeed + 41;
        flowState = guard % 128;
        if ((guard % 2 != 0 ? 46 : 66) != 66) {
            getMediaFile(ad);
            throw null;
        }
        return getMediaFile(ad);
    }

    /**
     * Returns the info string of a VideoAd through getVideoAdInfo. The parity is taken from
     * flowState plus 65 and stored in flowSeed before the delegate runs.
     */
    static String accessVideoAdInfo(VideoAd ad) {
        int guard = flowState + 65;
        flowSeed = guard % 128;
        int flag = guard % 2 == 0 ? 1 : 0;
        String info = getVideoAdInfo(ad);
        if (flag != 0) {
            int trap = 66 / 0;
        }
        return info;
    }

    /**
     * Returns the AdInfo of a rewarded ad through getRewardedInfo, updating flowSeed twice from
     * flowState around the call.
     */
    static AdInfo accessRewardedInfo(RewardedAd ad) {
        int guard = flowState + 121;
        flowSeed = guard % 128;
        int flag = guard % 2 == 0 ? 2 : 3;
        AdInfo info = getRewardedInfo(ad);
        if (flag == 2) {
            int trap = 40 / 0;
        }
        int guard2 = flowState + 67;
        flowSeed = guard2 % 128;
        int parity = guard2 % 2;
        return info;
    }

    /**
     * Returns the ad unit id held by an AdInfo through getAdUnitId. Afterward it advances
     * flowState from flowSeed plus 77.
     */
    static String accessAdUnitId(AdInfo info) {
        int guard = flowState + 67;
        flowSeed = guard % 128;
        int parity = guard % 2;
        String adUnitId = getAdUnitId(info);
        int guard2 = flowSeed + 77;
        flowState = guard2 % 128;
        int parity2 = guard2 % 2;
        return adUnitId;
    }

    /**
     * Attaches a banner event listener through bindBannerListener and returns nothing. The
     * listener is passed through exactly as received.
     */
    static void accessBindBannerListener(BannerAdView view, BannerAdEventListener listener) {
        int guard = flowState + 101;
        flowSeed = guard % 128;
        int flag = guard % 2 == 0 ? 86 : 97;
        bindBannerListener(view, listener);
        if (flag == 86) {
            int trap = 14 / 0;
        }
        int guard2 = flowState + 47;
        flowSeed = guard2 % 128;
        if ((guard2 % 2 == 0 ? 53 : 91) != 91) {
            throw null;
        }
    }

    /**
     * Attaches a rewarded-ad event listener through bindRewardedListener. The guard that follows
     * moves flowSeed plus 27 into flowState.
     */
    static void accessBindRewardedListener(RewardedAd ad, RewardedAdEventListener listener) {
        int guard = flowState + 93;
        flowSeed = guard % 128;
        int flag = guard % 2 == 0 ? 40 : 59;
        bindRewardedListener(ad, listener);
        if (flag != 59) {
            throw null;
        }
        int guard2 = flowSeed + 27;
        flowState = guard2 % 128;
        int parity = guard2 % 2;
    }

    /**
     * Reports the version string that MobileAds.getLibraryVersion returns. The counter update
     * before the call leaves that string untouched.
     */
    @Override
    public final String getSdkVersion() {
        int guard = flowState + 33;
        flowSeed = guard % 128;
        if ((guard % 2 == 0 ? 38 : 98) != 98) {
            MobileAds.getLibraryVersion();
            throw null;
        }
        return MobileAds.getLibraryVersion();
    }

    /**
     * Returns the raw impression payload string through getRawData, with flowSeed set from
     * flowState plus 59 beforehand.
     */
    static String accessRawData(ImpressionData data) {
        int guard = flowState + 59;
        flowSeed = guard % 128;
        int flag = guard % 2 == 0 ? 83 : 86;
        String rawData = getRawData(data);
        if (flag == 83) {
            int trap = 84 / 0;
        }
        return rawData;
    }

    /**
     * Attaches an interstitial event listener through bindInterstitialListener, updating flowState
     * and then flowSeed.
     */
    static void accessBindInterstitialListener(InterstitialAd ad, InterstitialAdEventListener listener) {
        int guard = flowSeed + 73;
        flowState = guard % 128;
        int flag = guard % 2 != 0 ? 34 : 25;
        bindInterstitialListener(ad, listener);
        if (flag != 25) {
            throw null;
        }
        int guard2 = flowState + 17;
        flowSeed = guard2 % 128;
        int parity = guard2 % 2;
    }

    /**
     * Calls Reward.getAmount directly; this is the only place the amount is read.
     */
    private static int getRewardAmount(Reward reward) {
        int guard = flowState + 103;
        flowSeed = guard % 128;
        int parity = guard % 2;
        int amount = reward.getAmount();
        int guard2 = flowSeed + 55;
        flowState = guard2 % 128;
        int parity2 = guard2 % 2;
        return amount;
    }

    // Resolves a lookup key to an SDK class; unknown keys give null.
    @Override
    final Class resolveClass(String type) {
        // The guard's parity only chooses which of two identical hash switches runs below, so the
        // result does not depend on it.
        int guard = flowSeed + 83;
        flowState = guard % 128;
        int parity = guard % 2;
        // Starts at 14, which the final switch maps to Reward. The Reward branch breaks to
        // resolved without assigning index, so it depends on this initial value.
        int index = 14;
        int zero = 0;
        // In this nest of labeled blocks, each break X continues right after X's closing brace. So
        // every hash case jumps to the code that checks exactly one candidate key. The hash only
        // narrows the choice, and the equals test rejects a key with the same hash but different
        // text.
        resolved: {
        noMatch: {
        checkReward: {
        pickAdActivity: {
        checkAdActivity: {
        checkMobileAds: {
        checkVideoEventListener: {
        checkBannerAdViewAlt: {
        checkAdActivityAlt: {
        checkImpressionData: {
        checkPlaybackListener: {
        checkRewardData: {
        checkRewardedAd: {
        pickAdRequest: {
        checkAdRequest: {
        checkRewardedListener: {
        checkMediaFile: {
        checkBannerAdView: {
        checkInterstitialAd: {
        checkVideoController: {
        checkBannerListener: {
        checkInterstitialListener: {
        pickAdInfo: {
        checkAdInfo: {
        checkAdType: {
            if (parity != 0) {
                int hashCode = type.hashCode();
                int trap = 49 / 0;
                // Lists 21 known hashes; any other hash falls to the default and ends at index -1.
                switch (hashCode) {
                    case -1850459313:
                        break checkReward;
                    case -1836618638:
                        break checkAdActivity;
                    case -1666698098:
                        break checkMobileAds;
                    case -1401317165:
                        break checkVideoEventListener;
                    case -1338246468:
                        break checkBannerAdViewAlt;
                    case -1139615429:
                        break checkAdActivityAlt;
                    case -1115843213:
                        break checkImpressionData;
                    case -650052115:
                        break checkPlaybackListener;
                    case -610771047:
                        break checkRewardData;
                    case -609786639:
                        break checkRewardedAd;
                    case -572702516:
                        break checkAdRequest;
                    case -564429827:
                        break checkRewardedListener;
                    case -150968480:
                        break checkMediaFile;
                    case 308060116:
                        break checkBannerAdView;
                    case 320151695:
                        break checkInterstitialAd;
                    case 871099991:
                        break checkVideoController;
                    case 957243679:
                        break checkBannerListener;
                    case 1228411167:
                        break checkInterstitialListener;
                    case 1955530641:
                        break checkAdInfo;
                    case 1955869213:
                        break checkAdType;
                    case 2117435870:
                        // A plain break leaves only the switch, so this hash falls through to the
                        // check just after the if/else, which selects index 19, VideoAd.
                        break;
                    default:
                        // Jumps past every candidate check to the assignment of -1, so the final
                        // switch returns null.
                        break noMatch;
                }
            } else {
                // Same case table as above, so both parities route a given key identically.
                switch (type.hashCode()) {
                    case -1850459313:
                        break checkReward;
                    case -1836618638:
                        break checkAdActivity;
                    case -1666698098:
                        break checkMobileAds;
                    case -1401317165:
                        break checkVideoEventListener;
                    case -1338246468:
                        break checkBannerAdViewAlt;
                    case -1139615429:
                        break checkAdActivityAlt;
                    case -1115843213:
                        break checkImpressionData;
                    case -650052115:
                        break checkPlaybackListener;
                    case -610771047:
                        break checkRewardData;
                    case -609786639:
                        break checkRewardedAd;
                    case -572702516:
                        break checkAdRequest;
                    case -564429827:
                        break checkRewardedListener;
                    case -150968480:
                        break checkMediaFile;
                    case 308060116:
                        break checkBannerAdView;
                    case 320151695:
                        break checkInterstitialAd;
                    case 871099991:
                        break checkVideoController;
                    case 957243679:
                        break checkBannerListener;
                    case 1228411167:
                        break checkInterstitialListener;
                    case 1955530641:
                        break checkAdInfo;
                    case 1955869213:
                        break checkAdType;
                    case 2117435870:
                        break;
                    default:
                        break noMatch;
                }
            }
            // The candidate key is decoded and interned again on every call. The comparison is
            // String.equals, so a match depends on content, not identity.
            if ((type.equals(decodeCipher("",
                    7 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern()) ? 67 : 21) != 21) {
                index = 19;
                break resolved;
            }
            break noMatch;
        }
            // Candidate reached by hash 1955869213. On a match it advances flowSeed and picks
            // index 4 (AdType), or jumps to pickAdInfo, which picks index 2.
            if ((type.equals(decodeCipher("",
                    Color.argb(0, 0, 0, 0) + 6).intern()) ? 63 : 22) != 63) {
                break noMatch;
            }
            int guard2 = flowState + 29;
            flowSeed = guard2 % 128;
            if (guard2 % 2 == 0) {
                break pickAdInfo;
            }
            index = 4;
            break resolved;
        }
            // Candidate reached by hash 1955530641. On a match it advances flowState and either
            // falls through to index 2 (AdInfo) or jumps to pickAdRequest.
            if (!type.equals(decodeTable((short) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    (byte) KeyEvent.getModifierMetaStateMask() - 306915539,
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 39,
                    (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    -1054427970 - TextUtils.lastIndexOf("", '0')).intern())) {
                break noMatch;
            }
            int guard2 = flowSeed + 77;
            flowState = guard2 % 128;
            if (guard2 % 2 != 0) {
                break pickAdRequest;
            }
        }
            // Shared exit for AdInfo; reached by falling out of checkAdInfo or by breaking to
            // pickAdInfo.
            index = 2;
            break resolved;
        }
            // Candidate for InterstitialAdEventListener: its decodeTable arguments are built into
            // locals first, and a match picks index 13.
            short mask = (short) (android.os.Process.myPid() >> 22);
            int firstChar = TextUtils.getTrimmedLength("") - 306915532;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            if ((type.equals(decodeTable(mask, firstChar,
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 19,
                    (byte) (ViewConfiguration.getTouchSlop() >> 8),
                    ImageFormat.getBitsPerPixel(0) - 1054427912).intern()) ? 73 : 28) != 28) {
                int guard2 = flowSeed + 39;
                flowState = guard2 % 128;
                int parity2 = guard2 % 2;
                index = 13;
                break resolved;
            }
            break noMatch;
        }
            // Candidate for BannerAdEventListener; on a match the new flowSeed parity decides the
            // index written.
            short mask = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
            int firstChar = Color.blue(0) - 306915539;
            int lengthDelta = -24 - TextUtils.indexOf("", "");
            long threadTime = SystemClock.currentThreadTimeMillis();
            if ((type.equals(decodeTable(mask, firstChar, lengthDelta,
                    (byte) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                    TextUtils.indexOf("", "") - 1054427933).intern()) ? 30 : 66) != 30) {
                break noMatch;
            }
            int guard2 = flowState + 109;
            flowSeed = guard2 % 128;
            index = guard2 % 2 == 0 ? 103 : 11;
            break resolved;
        }
            // Candidate for VideoController; a match picks index 9, and any other key goes to
            // noMatch.
            short mask = (short) (ViewConfiguration.getScrollBarSize() >> 8);
            int firstChar = KeyEvent.normalizeMetaState(0) - 306915519;
            int lengthDelta = ExpandableListView.getPackedPositionGroup(0L) - 30;
            byte key = (byte) Color.red(0);
            long cpuTime = android.os.Process.getElapsedCpuTime();
            if (type.equals(decodeTable(mask, firstChar, lengthDelta, key,
                    (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1054427965).intern())) {
                index = 9;
                break resolved;
            }
            break noMatch;
        }
            // Candidate for InterstitialAd, decoded with decodeCipher; a match picks index 12.
            if (type.equals(decodeCipher("",
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 14).intern())) {
                index = 12;
                break resolved;
            }
            break noMatch;
        }
            // First of two keys that resolve to BannerAdView; this one picks index 7.
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            if (type.equals(decodeCipher("",
                    12 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1)).intern())) {
                index = 7;
                break resolved;
            }
            break noMatch;
        }
            // Candidate for MediaFile; a match picks index 18.
            if (type.equals(decodeCipher("",
                    TextUtils.lastIndexOf("", '0') + 10).intern())) {
                index = 18;
                break resolved;
            }
            break noMatch;
        }
            // Candidate for RewardedAdEventListener; a match picks index 16.
            if ((type.equals(decodeCipher("",
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 23).intern()) ? 7 : 23) != 7) {
                break noMatch;
            }
            index = 16;
            break resolved;
        }
            // Candidate for AdRequest. A match leaves both checkAdRequest and pickAdRequest by
            // falling through and lands on index 3.
            long uptime = SystemClock.uptimeMillis();
            if (!type.equals(decodeCipher("",
                    (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 8).intern())) {
                break noMatch;
            }
        }
            index = 3;
            break resolved;
        }
            // Candidate for RewardedAd; a match picks index 15.
            if (type.equals(decodeCipher("",
                    Color.argb(0, 0, 0, 0) + 10).intern())) {
                index = 15;
                break resolved;
            }
            break noMatch;
        }
            // Candidate for RewardData, from the monetization model package rather than the Yandex
            // packages; a match picks index 20.
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            if ((type.equals(decodeTable((short) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    ExpandableListView.getPackedPositionType(0L) - 306915523,
                    ExpandableListView.getPackedPositionGroup(0L) - 35,
                    (byte) View.MeasureSpec.getSize(0),
                    (ViewConfiguration.getLongPressTimeout() >> 16) - 1054427865).intern()) ? 1 : zero) != 1) {
                break noMatch;
            }
            index = 20;
            break resolved;
        }
            // Candidate for VideoAdPlaybackListener; a match picks index 17.
            short mask = (short) (ViewConfiguration.getEdgeSlop() >> 16);
            float pointLength = PointF.length(0.0F, 0.0F);
            int firstChar = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 306915519;
            int lengthDelta = Color.green(0) - 22;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            if ((type.equals(decodeTable(mask, firstChar, lengthDelta,
                    (byte) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                    KeyEvent.keyCodeFromString("") - 1054427887).intern()) ? 30 : 87) != 30) {
                break noMatch;
            }
            index = 17;
            break resolved;
        }
            // Candidate for ImpressionData; a match picks index 5.
            if (type.equals(decodeCipher("",
                    ExpandableListView.getPackedPositionChild(0L) + 15).intern())) {
                index = 5;
                break resolved;
            }
            break noMatch;
        }
            // One of the keys for AdActivity; a match picks index 1.
            short mask = (short) Drawable.resolveOpacity(0, 0);
            float pointLength = PointF.length(0.0F, 0.0F);
            float maxVolume = AudioTrack.getMaxVolume();
            if (type.equals(decodeTable(mask, -306915506 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                    -5 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (byte) TextUtils.indexOf("", ""),
                    TextUtils.indexOf("", "", 0, 0) - 1054428007).intern())) {
                index = 1;
                break resolved;
            }
            break noMatch;
        }
            // Second key for BannerAdView. On a match the guard parity picks index 8 or jumps to
            // pickAdActivity.
            if (type.equals(decodeCipher("",
                    41 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                int guard2 = flowState + 53;
                flowSeed = guard2 % 128;
                if ((guard2 % 2 == 0 ? 19 : 81) != 19) {
                    index = 8;
                    break resolved;
                }
                break pickAdActivity;
            }
            break noMatch;
        }
            // Index 10 (VideoEventListener) is written before the comparison, and a match keeps it
            // unless the guard parity rewrites it.
            index = 10;
            short mask = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
            long elapsed = SystemClock.elapsedRealtime();
            if (type.equals(decodeTable(mask,
                    (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 306915520,
                    TextUtils.indexOf("", '0', 0, 0) - 26, (byte) KeyEvent.keyCodeFromString(""),
                    TextUtils.indexOf("", '0') - 1054427949).intern())) {
                int guard2 = flowSeed + 95;
                flowState = guard2 % 128;
                if (guard2 % 2 != 0) {
                    index = 32;
                }
                break resolved;
            }
            break noMatch;
        }
            // Candidate for MobileAds; a match picks index 6.
            long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            if (type.equals(decodeCipher("",
                    8 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1)).intern())) {
                index = 6;
                break resolved;
            }
            break noMatch;
        }
            // Another AdActivity key. A match lands on index 1 or, falling through, on index 0;
            // both map to AdActivity.
            float pointLength = PointF.length(0.0F, 0.0F);
            if (!type.equals(decodeTable((short) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                    (KeyEvent.getMaxKeyCode() >> 16) - 306915540, -36 - TextUtils.indexOf("", '0'),
                    (byte) (-1 - TextUtils.lastIndexOf("", '0')),
                    -1054428016 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                break noMatch;
            }
            int guard2 = flowState + 113;
            flowSeed = guard2 % 128;
            if (guard2 % 2 == 0) {
                index = 1;
                break resolved;
            }
        }
            // Shared exit for AdActivity at index 0.
            index = 0;
            break resolved;
        }
            // Candidate for Reward. A match breaks straight to resolved, keeping the initial index
            // of 14.
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            if (type.equals(decodeCipher("",
                    (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 6).intern())) {
                break resolved;
            }
        }
            // Reached by every default case and every failed comparison, so the final switch
            // returns null.
            index = -1;
        }
        // Indexes 0 and 1 both give AdActivity, and 7 and 8 both give BannerAdView. Any index
        // outside 0..20 falls to null.
        switch (index) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdInfo.class;
            case 3:
                return AdRequest.class;
            case 4:
                return AdType.class;
            case 5:
                return ImpressionData.class;
            case 6:
                return MobileAds.class;
            case 7:
            case 8:
                return BannerAdView.class;
            case 9:
                return VideoController.class;
            case 10:
                return VideoEventListener.class;
            case 11:
                return BannerAdEventListener.class;
            case 12:
                return InterstitialAd.class;
            case 13:
                return InterstitialAdEventListener.class;
            case 14: {
                Class<Reward> rewardClass = Reward.class;
                int guard2 = flowSeed + 53;
                flowState = guard2 % 128;
                if (guard2 % 2 != 0) {
                    throw null;
                }
                return rewardClass;
            }
            case 15:
                return RewardedAd.class;
            case 16:
                return RewardedAdEventListener.class;
            case 17:
                return VideoAdPlaybackListener.class;
            case 18:
                return MediaFile.class;
            case 19:
                return VideoAd.class;
            case 20:
                return RewardData.class;
            default:
                return null;
        }
    }

    // Builds the handlers, keyed by decoded method keys.
    @Override
    final Map<String, BridgeHandler> createHandlers() {
        // A new HashMap is filled on each call with thirteen put calls. Each handler reads its
        // arguments by position and casts them. A list shorter than the handler expects raises
        // IndexOutOfBoundsException, and an argument of another type raises ClassCastException. No
        // handler reads its CallContext.
        Map<String, BridgeHandler> map = new HashMap<>();
        int zero = 0;
        YandexAdsBridge self = this;
        // Key for the handler that takes an AdInfo and returns its ad unit id string.
        map.put(decodeTable((short) (-1 - TextUtils.lastIndexOf("", '0', 0)), AndroidCharacter.getMirror('0') - 306915550,
                -34 - ExpandableListView.getPackedPositionType(0L),
                (byte) (ViewConfiguration.getLongPressTimeout() >> 16), Color.alpha(0) - 1054427856).intern(),
                new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.accessAdUnitId((AdInfo) list.get(0));
            }
        });
        // The decodeTable arguments for the next key are computed into locals before the put.
        short mask = (short) (-1 - TextUtils.lastIndexOf("", '0'));
        int firstChar = -306915502 - (ViewConfiguration.getTouchSlop() >> 8);
        int lengthDelta = -35 - (ViewConfiguration.getPressedStateDuration() >> 16);
        float maxVolume = AudioTrack.getMaxVolume();
        // Key for the handler that returns the raw data string of an ImpressionData.
        map.put(decodeTable(mask, firstChar, lengthDelta, (byte) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                -1054427847 - ExpandableListView.getPackedPositionChild(0L)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.accessRawData((ImpressionData) list.get(0));
            }
        });
        // Two-argument handler: the VideoController at position 0 gets the VideoEventListener at
        // position 1. It returns null because the setter yields nothing.
        map.put(decodeCipher("",
                android.os.Process.getGidForName("") + 22).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                YandexAdsBridge.accessBindVideoListener((VideoController) list.get(0), (VideoEventListener) list.get(1));
                return null;
            }
        });
        // Handler returning the AdInfo of an InterstitialAd.
        map.put(decodeCipher("",
                android.os.Process.getGidForName("") + 21).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.accessInterstitialInfo((InterstitialAd) list.get(0));
            }
        });
        long cpuTime = android.os.Process.getElapsedCpuTime();
        // Handler returning the reward amount; the int is boxed to Integer on its way out as
        // Object.
        map.put(decodeCipher("",
                (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 14).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.accessRewardAmount((Reward) list.get(0));
            }
        });
        // Handler returning the reward type string.
        map.put(decodeCipher("",
                (ViewConfiguration.getLongPressTimeout() >> 16) + 13).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.accessRewardType((Reward) list.get(0));
            }
        });
        short mask2 = (short) KeyEvent.normalizeMetaState(0);
        int firstChar2 = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 306915502;
        int lengthDelta2 = View.getDefaultSize(0, 0) - 28;
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        // Handler returning the AdInfo of a RewardedAd.
        map.put(decodeTable(mask2, firstChar2, lengthDelta2, (byte) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                -1054427837 - TextUtils.getCapsMode("", 0, 0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.accessRewardedInfo((RewardedAd) list.get(0));
            }
        });
        // Two-argument handler binding a RewardedAdEventListener; it returns null.
        map.put(decodeCipher("",
                26 - (android.os.Process.myPid() >> 22)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                YandexAdsBridge.accessBindRewardedListener((RewardedAd) list.get(0), (RewardedAdEventListener) list.get(1));
                return null;
            }
        });
        short mask3 = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int firstChar3 = Color.alpha(0) - 306915490;
        int lengthDelta3 = -16 - TextUtils.indexOf("", '0');
        float maxVolume2 = AudioTrack.getMaxVolume();
        // Two-argument handler binding an InterstitialAdEventListener; it returns null.
        map.put(decodeTable(mask3, firstChar3, lengthDelta3, (byte) (1 - (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1)),
                TextUtils.indexOf("", "", 0, 0) - 1054427821).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                YandexAdsBridge.accessBindInterstitialListener((InterstitialAd) list.get(0), (InterstitialAdEventListener) list.get(1));
                return null;
            }
        });
        float pointLength = PointF.length(0.0F, 0.0F);
        // Handler returning the URL string of a MediaFile.
        map.put(decodeCipher("",
                15 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.accessMediaUrl((MediaFile) list.get(0));
            }
        });
        // Handler returning the MediaFile of a VideoAd.
        map.put(decodeTable((short) (-1 - android.os.Process.getGidForName("")),
                View.MeasureSpec.makeMeasureSpec(0, 0) - 306915502, android.os.Process.getGidForName("") - 25,
                (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16), Color.alpha(0) - 1054427792).intern(),
                new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.accessMediaFile((VideoAd) list.get(0));
            }
        });
        short mask4 = (short) (KeyEvent.getMaxKeyCode() >> 16);
        int firstChar4 = View.resolveSize(0, 0) - 306915502;
        long threadTime = SystemClock.currentThreadTimeMillis();
        // Handler returning the info string of a VideoAd.
        map.put(decodeTable(mask4, firstChar4, -30 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                (byte) Color.blue(0), (ViewConfiguration.getTouchSlop() >> 8) - 1054427774).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return YandexAdsBridge.accessVideoAdInfo((VideoAd) list.get(0));
            }
        });
        // Two-argument handler binding a BannerAdEventListener to a BannerAdView; it returns null.
        map.put(decodeCipher("",
                24 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                YandexAdsBridge.accessBindBannerListener((BannerAdView) list.get(0), (BannerAdEventListener) list.get(1));
                return null;
            }
        });
        // A last counter update, from flowSeed plus 85 into flowState, runs before the map is
        // handed back.
        int guard = flowSeed + 85;
        flowState = guard % 128;
        if ((guard % 2 != 0 ? 1 : zero) != 0) {
            throw null;
        }
        // Because the map is a HashMap, a later put with a key equal to an earlier one would
        // replace the earlier handler.
        return map;
    }

    /**
     * Returns the URL of a MediaFile through getMediaUrl, with flowState advanced from flowSeed
     * both before and after the call.
     */
    static String accessMediaUrl(MediaFile file) {
        int guard = flowSeed + 3;
        flowState = guard % 128;
        int flag = guard % 2 != 0 ? 1 : 0;
        String url = getMediaUrl(file);
        if (flag != 0) {
            int trap = 1 / 0;
        }
        int guard2 = flowSeed + 27;
        flowState = guard2 % 128;
        int parity = guard2 % 2;
        return url;
    }

    /**
     * Calls VideoController.setVideoEventListener with the listener as given.
     */
    private static void bindVideoListener(VideoController controller, VideoEventListener listener) {
        int guard = flowSeed + 71;
        flowState = guard % 128;
        int flag = guard % 2 != 0 ? 68 : 77;
        controller.setVideoEventListener(listener);
        if (flag != 77) {
            throw null;
        }
    }

    /**
     * Calls RewardedAd.setAdEventListener, then stores flowState plus 105, modulo 128, in
     * flowSeed.
     */
    private static void bindRewardedListener(RewardedAd ad, RewardedAdEventListener listener) {
        int guard = flowSeed + 19;
        flowState = guard % 128;
        int flag = guard % 2 != 0 ? 15 : 54;
        int zero = 0;
        ad.setAdEventListener(listener);
        if (flag == 15) {
            int trap = 20 / 0;
        }
        int guard2 = flowState + 105;
        flowSeed = guard2 % 128;
        if ((guard2 % 2 != 0 ? 1 : zero) != 1) {
            throw null;
        }
    }

    /**
     * Entry point for the video-listener handler; it delegates to bindVideoListener after moving
     * flowState plus 7 into flowSeed.
     */
    static void accessBindVideoListener(VideoController controller, VideoEventListener listener) {
        int guard = flowState + 7;
        flowSeed = guard % 128;
        int flag = guard % 2 == 0 ? 97 : 49;
        bindVideoListener(controller, listener);
        if (flag == 97) {
            throw null;
        }
    }

    /**
     * Calls VideoAd.getMediaFile; the flag tested afterward was fixed before the call.
     */
    private static MediaFile getMediaFile(VideoAd ad) {
        int guard = flowState + 27;
        flowSeed = guard % 128;
        int flag = guard % 2 == 0 ? 0 : 1;
        MediaFile mediaFile = ad.getMediaFile();
        if (flag == 0) {
            int trap = 55 / 0;
        }
        return mediaFile;
    }

    /**
     * Calls InterstitialAd.setAdEventListener, then runs two counter updates from flowState into
     * flowSeed.
     */
    private static void bindInterstitialListener(InterstitialAd ad, InterstitialAdEventListener listener) {
        int guard = flowState + 91;
        flowSeed = guard % 128;
        int flag = guard % 2 == 0 ? 2 : 14;
        ad.setAdEventListener(listener);
        if (flag != 14) {
            throw null;
        }
        int guard2 = flowState + 57;
        flowSeed = guard2 % 128;
        if ((guard2 % 2 == 0 ? 4 : 60) == 4) {
            throw null;
        }
    }

    /**
     * Calls BannerAdView.setBannerAdEventListener, then writes flowSeed plus 27, modulo 128, into
     * flowState.
     */
    private static void bindBannerListener(BannerAdView view, BannerAdEventListener listener) {
        int guard = flowState + 5;
        flowSeed = guard % 128;
        int parity = guard % 2;
        view.setBannerAdEventListener(listener);
        int guard2 = flowSeed + 27;
        flowState = guard2 % 128;
        if ((guard2 % 2 != 0 ? 25 : 12) == 25) {
            throw null;
        }
    }

    // Decodes a string from the lookup tables.
    private static String decodeTable(short mask, int firstChar, int lengthDelta, byte key, int offset) {
        String result;
        // Position, key, previous and index live in shared static fields of DecodeBuffer2. Holding
        // its lock keeps two decodes from moving the same cursor at once.
        synchronized (DecodeBuffer2.lock) {
            StringBuilder builder = new StringBuilder();
            int base = lengthBase;
            // A lengthDelta of -39 gives 6 output characters. A result of exactly -1 means the
            // length is stored in the table instead.
            int length = lengthDelta + base;
            int zero = 0;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The stored length is sign-extended, added to the base and narrowed back to
                    // byte, so it falls in -128..127.
                    length = (byte) (bytes[tableOffset + offset] + base);
                } else {
                    length = (short) (shortTable[tableOffset + offset] + base);
                }
            }
            // A length of zero or less skips the loop, and the method returns an empty string.
            if (length > 0) {
                // Points at the last table entry of the run, and the loop reads backward. For a
                // length of 4 with no stored length, it reads offset+tableOffset+2, +1 and +0.
                // When the length comes from the table, the start moves up by one, so the stored
                // length entry is never read as a character.
                DecodeBuffer2.position = offset + length - 2 + tableOffset + (fromTable != 0 ? 1 : zero);
                DecodeBuffer2.key = key;
                // The first character comes from firstChar plus charOffset, not from the table,
                // which is why the loop reads only length - 1 entries.
                builder.append(DecodeBuffer2.current = (char) (firstChar + charOffset));
                DecodeBuffer2.previous = DecodeBuffer2.current;
                DecodeBuffer2.index = 1;
                while (DecodeBuffer2.index < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        // Each character is the previous one plus (entry + mask) XOR key, a
                        // running delta. Changing one entry therefore shifts every later character
                        // too.
                        byte value = bytes[DecodeBuffer2.position--];
                        DecodeBuffer2.current = (char) (DecodeBuffer2.previous + ((byte) (value + mask) ^ DecodeBuffer2.key));
                    } else {
                        short value = shortTable[DecodeBuffer2.position--];
                        DecodeBuffer2.current = (char) (DecodeBuffer2.previous + ((short) (value + mask) ^ DecodeBuffer2.key));
                    }
                    builder.append(DecodeBuffer2.current);
                    DecodeBuffer2.previous = DecodeBuffer2.current;
                    DecodeBuffer2.index++;
                }
            }
            // The builder is turned into a string inside the lock, so the result is fixed before
            // another thread can move the cursor.
            result = builder.toString();
        }
        return result;
    }

    /**
     * Calls AdInfo.getAdUnitId and advances flowState twice from flowSeed around the call.
     */
    private static String getAdUnitId(AdInfo info) {
        int guard = flowSeed + 123;
        flowState = guard % 128;
        int parity = guard % 2;
        String adUnitId = info.getAdUnitId();
        int guard2 = flowSeed + 35;
        flowState = guard2 % 128;
        int parity2 = guard2 % 2;
        return adUnitId;
    }

    /**
     * Calls ImpressionData.getRawData; the flag comes from flowSeed plus 59.
     */
    private static String getRawData(ImpressionData data) {
        int guard = flowSeed + 59;
        flowState = guard % 128;
        int flag = guard % 2 != 0 ? 56 : 62;
        String rawData = data.getRawData();
        if (flag != 62) {
            int trap = 23 / 0;
        }
        return rawData;
    }

    /**
     * Calls InterstitialAd.getInfo. The second guard, from flowState plus 75, decides which of two
     * return statements runs.
     */
    private static AdInfo getInterstitialInfo(InterstitialAd ad) {
        int guard = flowState + 85;
        flowSeed = guard % 128;
        int parity = guard % 2;
        AdInfo info = ad.getInfo();
        int guard2 = flowState + 75;
        flowSeed = guard2 % 128;
        if ((guard2 % 2 == 0 ? 98 : 32) != 98) {
            return info;
        }
        int trap = 99 / 0;
        return info;
    }

    /**
     * Calls Reward.getType, then sets flowSeed from flowState plus 1 before returning.
     */
    private static String getRewardType(Reward reward) {
        int guard = flowSeed + 109;
        flowState = guard % 128;
        int flag = guard % 2 != 0 ? 35 : 43;
        String type = reward.getType();
        if (flag != 43) {
            int trap = 44 / 0;
        }
        int guard2 = flowState + 1;
        flowSeed = guard2 % 128;
        if ((guard2 % 2 == 0 ? 90 : 19) != 90) {
            return type;
        }
        int trap2 = 14 / 0;
        return type;
    }

    // Decodes a string enciphered with a TEA-style block cipher.
    private static String decodeCipher(String encoded, int length) {
        // Works on 16-bit chars in pairs, running 16 rounds on each pair, and writes each decoded
        // pair back at the same index. The caller's length then trims the output. new String
        // throws if length exceeds the input length, and an input of odd length makes the pair
        // read run past the array.
        char[] input = encoded != null ? encoded.toCharArray() : null;
        synchronized (CipherState.lock) {
            // The output array is as long as the input, so decoding never grows the text; only the
            // final slice shortens it.
            char[] output = new char[input.length];
            CipherState.position = 0;
            char[] block = new char[2];
            while (true) {
                int pos = CipherState.position;
                // The loop exits only here, once the shared position has passed the last pair,
                // returning the first length characters.
                if (pos >= input.length) {
                    return new String(output, 0, length);
                }
                block[0] = input[pos];
                pos++;
                block[1] = input[pos];
                // The sum starts at 58224 and drops by 40503 each round, ending at 58224 - 16 *
                // 40503 = -589824. It stays an int, so only the char casts narrow the results.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // Addition binds tighter than XOR here, so the value subtracted is (left +
                    // sum) ^ ((left << 4) + teaKey0) ^ ((left >>> 5) + teaKey2), all in int
                    // arithmetic before the char cast.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + teaKey0 ^ (left >>> 5) + teaKey2));
                    block[1] = newRight;
                    // The left half is updated from the right half as it stands after this round's
                    // update, so the two updates cannot swap order.
                    int mix = newRight + sum ^ (newRight << 4) + teaKey3;
                    block[0] = (char) (left - ((newRight >>> 5) + teaKey1 ^ mix));
                    sum -= 40503;
                }
                // The decoded pair overwrites the slot it was read from, and the shared position
                // then advances by two.
                int written = CipherState.position;
                output[written] = block[0];
                output[written + 1] = block[1];
                CipherState.position = written + 2;
            }
        }
    }

    /**
     * Calls RewardedAd.getInfo; both counter updates read flowSeed and write flowState.
     */
    private static AdInfo getRewardedInfo(RewardedAd ad) {
        int guard = flowSeed + 105;
        flowState = guard % 128;
        int parity = guard % 2;
        AdInfo info = ad.getInfo();
        int guard2 = flowSeed + 3;
        flowState = guard2 % 128;
        if ((guard2 % 2 != 0 ? 59 : 47) == 59) {
            throw null;
        }
        return info;
    }

    /**
     * Calls MediaFile.getUrl after moving flowSeed plus 81 into flowState.
     */
    private static String getMediaUrl(MediaFile file) {
        int guard = flowSeed + 81;
        flowState = guard % 128;
        if ((guard % 2 != 0 ? 6 : 79) != 79) {
            file.getUrl();
            throw null;
        }
        return file.getUrl();
    }

    /**
     * Calls VideoAd.getInfo, which returns a String; the guard reads flowSeed plus 75 and stores
     * the remainder in flowState.
     */
    private static String getVideoAdInfo(VideoAd ad) {
        int guard = flowSeed + 75;
        flowState = guard % 128;
        if ((guard % 2 != 0 ? 1 : 0) != 0) {
            ad.getInfo();
            throw null;
        }
        return ad.getInfo();
    }
}
