package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.ApsAdController;
import com.amazon.aps.ads.ApsAdRequest;
import com.amazon.aps.ads.ApsAdView;
import com.amazon.aps.ads.activity.ApsAdActivity;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.amazon.aps.ads.listeners.ApsAdRequestListener;
import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.aps.ads.model.ApsAdType;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdType;
import com.amazon.device.ads.DTBActivity;
import com.amazon.device.ads.DTBAdActivity;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdBaseBannerListener;
import com.amazon.device.ads.DTBAdBaseInterstitialListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdExpandedListener;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBAdViewSupportClient;
import com.amazon.device.ads.DTBFetchFactory;
import com.amazon.device.ads.DTBFetchManager;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.DTBRenderer;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class AmazonBidAdapter extends BaseAdapter {
    private static int sequence;
    private static int index;
    private static char[] decodeTable; private static long decodeKey;
    static {
        try {
            sequence = 1;
            char[] cs = new char[1191];
            ByteBuffer.wrap("".getBytes(""))
                    .asCharBuffer().get(cs, 0, 1191);
            decodeTable = cs; decodeKey = 3330083073305630655L;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    public AmazonBidAdapter(String codeKey) {
        super(codeKey);
    }
    private static ApsAdFormat getFormat(ApsAd ad) {
        sequence = (index + 23) % 128;
        int i = sequence % 2;
        ApsAdFormat apsAdFormat = ad.getApsAdFormat();
        index = (sequence + 113) % 128;
        int i2 = index % 2;
        return apsAdFormat;
    }
    private static HashMap<String, Object> getRenderingMap(DTBAdResponse dTBAdResponse) {
        sequence = (index + 81) % 128;
        boolean even = sequence % 2 == 0;
        HashMap<String, Object> renderingMap = dTBAdResponse.getRenderingMap();
        if (even) {
            int i = 86 / 0;
        }
        index = (sequence + 79) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return renderingMap;
    }
    private static String getAppKey() {
        sequence = (index + 73) % 128;
        String appKey;
        if (sequence % 2 == 0) {
            appKey = AdRegistration.getAppKey();
            int i = 96 / 0;
        } else {
            appKey = AdRegistration.getAppKey();
        }
        index = (sequence + 119) % 128;
        if (index % 2 != 0) {
            int i = 91 / 0;
        }
        return appKey;
    }
    private static DTBFetchFactory getFetchFactory() {
        sequence = (index + 49) % 128;
        int i = sequence % 2;
        DTBFetchFactory instance = DTBFetchFactory.getInstance();
        sequence = (index + 13) % 128;
        int i2 = sequence % 2;
        return instance;
    }
    private static List<DTBAdSize> getDtbAds(DTBAdResponse dTBAdResponse) {
        index = (sequence + 89) % 128;
        if (index % 2 != 0) {
            dTBAdResponse.getDTBAds();
            throw null;
        }
        return dTBAdResponse.getDTBAds();
    }
    static List getDtbAdsAccess(DTBAdResponse dTBAdResponse) {
        index = (sequence + 39) % 128;
        int i = index % 2;
        List<DTBAdSize> dtbAds = getDtbAds(dTBAdResponse);
        index = (sequence + 33) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return dtbAds;
    }
    static Map getDefaultVideoParamsAccess(DTBAdResponse dTBAdResponse) {
        sequence = (index + 71) % 128;
        int i = sequence % 2;
        Map<String, String> defaultVideoParams = getDefaultVideoParams(dTBAdResponse);
        index = (sequence + 83) % 128;
        int i2 = index % 2;
        return defaultVideoParams;
    }
    static DTBAdView getAdViewAccess(ApsAd apsAd) {
        sequence = (index + 75) % 128;
        int i = sequence % 2;
        DTBAdView adView = getAdView(apsAd);
        sequence = (index + 115) % 128;
        if (sequence % 2 == 0) {
            int i2 = 64 / 0;
        }
        return adView;
    }
    static ApsAdRequest getAdLoaderAccess(ApsAd apsAd) {
        sequence = (index + 107) % 128;
        if (sequence % 2 == 0) {
            getAdLoader(apsAd);
            throw null;
        }
        return getAdLoader(apsAd);
    }
    static String getAppKeyAccess() {
        sequence = (index + 49) % 128;
        String appKey;
        if (sequence % 2 != 0) {
            appKey = getAppKey();
        } else {
            appKey = getAppKey();
            int i = 6 / 0;
        }
        index = (sequence + 77) % 128;
        int i2 = index % 2;
        return appKey;
    }
    static String getSlotUuidAccess(ApsAd apsAd) {
        sequence = (index + 63) % 128;
        boolean even = sequence % 2 == 0;
        String slotUuid = getSlotUuid(apsAd);
        if (even) {
            int i = 33 / 0;
        }
        sequence = (index + 75) % 128;
        if (sequence % 2 == 0) {
            int i = 36 / 0;
        }
        return slotUuid;
    }
    static ApsAdFormat getFormatAccess(ApsAd apsAd) {
        index = (sequence + 9) % 128;
        if (index % 2 != 0) {
            getFormat(apsAd);
            throw null;
        }
        return getFormat(apsAd);
    }
    static Bundle getRenderingBundleAccess(DTBAdResponse dTBAdResponse) {
        sequence = (index + 103) % 128;
        if (sequence % 2 == 0) {
            getRenderingBundle(dTBAdResponse);
            throw null;
        }
        return getRenderingBundle(dTBAdResponse);
    }
    static AdType getAdTypeAccess(DTBAdSize dTBAdSize) {
        index = (sequence + 105) % 128;
        if (index % 2 != 0) {
            getAdType(dTBAdSize);
            throw null;
        }
        AdType adType = getAdType(dTBAdSize);
        index = (sequence + 111) % 128;
        if (index % 2 != 0) {
            int i = 45 / 0;
        }
        return adType;
    }
    static String getPricePointAccess(ApsAd apsAd) {
        index = (sequence + 59) % 128;
        int i = index % 2;
        String pricePoint = getPricePoint(apsAd);
        sequence = (index + 103) % 128;
        if (sequence % 2 != 0) {
            return pricePoint;
        }
        int i2 = 14 / 0;
        return pricePoint;
    }
    private static Bundle getRenderingBundle(DTBAdResponse dTBAdResponse) {
        index = (sequence + 119) % 128;
        int i = index % 2;
        Bundle renderingBundle = dTBAdResponse.getRenderingBundle();
        index = (sequence + 119) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return renderingBundle;
    }
    private static Map<String, String> getDefaultVideoParams(DTBAdResponse dTBAdResponse) {
        index = (sequence + 63) % 128;
        int i = index % 2;
        Map<String, String> defaultVideoAdsRequestCustomParams = dTBAdResponse.getDefaultVideoAdsRequestCustomParams();
        sequence = (index + 109) % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
        return defaultVideoAdsRequestCustomParams;
    }
    private static ApsAdRequest getAdLoader(ApsAd apsAd) {
        index = (sequence + 81) % 128;
        int i = index % 2;
        ApsAdRequest adLoader = apsAd.getAdLoader();
        index = (sequence + 123) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return adLoader;
    }
    private static JSONObject getPubSettings(DTBAdSize dTBAdSize) {
        index = (sequence + 29) % 128;
        int i = index % 2;
        JSONObject pubSettings = dTBAdSize.getPubSettings();
        index = (sequence + 71) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return pubSettings;
    }
    private static ApsAdRequest getApsRequest(ApsAd apsAd) {
        index = (sequence + 73) % 128;
        int i = index % 2;
        ApsAdRequest apsRequest = apsAd.getApsAdRequest();
        index = (sequence + 21) % 128;
        int i2 = index % 2;
        return apsRequest;
    }
    private static String getImpressionUrl(DTBAdResponse dTBAdResponse) {
        sequence = (index + 69) % 128;
        boolean even = sequence % 2 == 0;
        String impressionUrl = dTBAdResponse.getImpressionUrl();
        if (even) {
            int i = 56 / 0;
        }
        index = (sequence + 97) % 128;
        int i2 = index % 2;
        return impressionUrl;
    }
    static DTBFetchFactory getFetchFactoryAccess() {
        index = (sequence + 63) % 128;
        int i = index % 2;
        DTBFetchFactory fetchFactory = getFetchFactory();
        sequence = (index + 65) % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
        return fetchFactory;
    }
    private static String getBidId(DTBAdResponse dTBAdResponse) {
        sequence = (index + 103) % 128;
        if (sequence % 2 == 0) {
            dTBAdResponse.getBidId();
            throw null;
        }
        return dTBAdResponse.getBidId();
    }
    static String getCridAccess(DTBAdResponse dTBAdResponse) {
        index = (sequence + 13) % 128;
        boolean odd = index % 2 != 0;
        String crid = getCrid(dTBAdResponse);
        if (odd) {
            int i = 77 / 0;
        }
        sequence = (index + 1) % 128;
        int i2 = sequence % 2;
        return crid;
    }
    static String getSlotIdAccess(DTBAdSize dTBAdSize) {
        index = (sequence + 87) % 128;
        boolean odd = index % 2 != 0;
        String slotId = getSlotId(dTBAdSize);
        if (odd) {
            int i = 89 / 0;
        }
        sequence = (index + 89) % 128;
        int i2 = sequence % 2;
        return slotId;
    }
    static ApsAdRequest getApsRequestAccess(ApsAd apsAd) {
        sequence = (index + 123) % 128;
        boolean even = sequence % 2 == 0;
        ApsAdRequest apsRequest = getApsRequest(apsAd);
        if (even) {
            int i = 13 / 0;
        }
        return apsRequest;
    }
    static BidFetchMap createFetchMapAccess(AmazonBidAdapter amazonBidAdapter, HashMap hashMap, CallContext callContext) {
        sequence = (index + 113) % 128;
        int i = sequence % 2;
        BidFetchMap fetchMap = amazonBidAdapter.createFetchMap(hashMap, callContext);
        sequence = (index + 95) % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
        return fetchMap;
    }
    static String getBidIdAccess(DTBAdResponse dTBAdResponse) {
        index = (sequence + 109) % 128;
        if (index % 2 != 0) {
            getBidId(dTBAdResponse);
            throw null;
        }
        String bidId = getBidId(dTBAdResponse);
        index = (sequence + 27) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return bidId;
    }
    private static String getSlotUuid(ApsAd apsAd) {
        sequence = (index + 47) % 128;
        boolean even = sequence % 2 == 0;
        String slotUuid = apsAd.getSlotUuid();
        if (even) {
            int i = 45 / 0;
        }
        return slotUuid;
    }
    private static DTBAdView getAdView(ApsAd apsAd) {
        index = (sequence + 47) % 128;
        int i = index % 2;
        DTBAdView adView = apsAd.getAdView();
        index = (sequence + 63) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return adView;
    }
    private static String getBidInfo(ApsAd apsAd) {
        index = (sequence + 31) % 128;
        int i = index % 2;
        String bidInfo = apsAd.getBidInfo();
        index = (sequence + 19) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return bidInfo;
    }
    private static AdType getAdType(DTBAdSize dTBAdSize) {
        sequence = (index + 23) % 128;
        if (sequence % 2 == 0) {
            dTBAdSize.getDTBAdType();
            throw null;
        }
        return dTBAdSize.getDTBAdType();
    }
    private static String getCrid(DTBAdResponse dTBAdResponse) {
        sequence = (index + 85) % 128;
        int i = sequence % 2;
        String crid = dTBAdResponse.getCrid();
        sequence = (index + 87) % 128;
        int i2 = sequence % 2;
        return crid;
    }
    private static boolean isInterstitial(DTBAdSize dTBAdSize) {
        index = (sequence + 123) % 128;
        int i = index % 2;
        boolean isInterstitialAd = dTBAdSize.isInterstitialAd();
        sequence = (index + 109) % 128;
        int i2 = sequence % 2;
        return isInterstitialAd;
    }
    static String getPricePointsAccess(DTBAdResponse dTBAdResponse, DTBAdSize dTBAdSize) {
        index = (sequence + 93) % 128;
        int i = index % 2;
        String pricePoints = getPricePoints(dTBAdResponse, dTBAdSize);
        sequence = (index + 95) % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
        return pricePoints;
    }
    static HashMap getRenderingMapAccess(DTBAdResponse dTBAdResponse) {
        index = (sequence + 103) % 128;
        boolean odd = index % 2 != 0;
        HashMap<String, Object> renderingMap = getRenderingMap(dTBAdResponse);
        if (odd) {
            int i = 56 / 0;
        }
        return renderingMap;
    }
    static BidExecutor getExecutorAccess(AmazonBidAdapter amazonBidAdapter, ThreadPoolExecutor threadPoolExecutor, CallContext callContext) {
        sequence = (index + 121) % 128;
        int i = sequence % 2;
        BidExecutor createExecutor = amazonBidAdapter.createExecutor(threadPoolExecutor, callContext);
        sequence = (index + 77) % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
        return createExecutor;
    }
    static String getBidInfoAccess(ApsAd apsAd) {
        sequence = (index + 63) % 128;
        int i = sequence % 2;
        String bidInfo = getBidInfo(apsAd);
        index = (sequence + 101) % 128;
        int i2 = index % 2;
        return bidInfo;
    }

    // Handlers keyed by decoded names.
    @Override
    final Map<String, BridgeHandler> createHandlers() {
        Map<String, BridgeHandler> hashMap = new HashMap<>();
        AmazonBidAdapter adapter = this;
        hashMap.put(decodeString((char) (Color.blue(0) + 35854), Color.argb(0, 0, 0, 0) + 9, View.getDefaultSize(0, 0) + 753).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getAppKeyAccess();
            }
        });
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        hashMap.put(decodeString((char) (43293 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), 24 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), 762 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getFetchFactoryAccess();
            }
        });
        hashMap.put(decodeString((char) (android.os.Process.getGidForName("") + 1), ExpandableListView.getPackedPositionChild(0L) + 19, ExpandableListView.getPackedPositionGroup(0L) + 785).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getBidIdAccess((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeString((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), TextUtils.getOffsetAfter("", 0) + 23, 803 - Color.alpha(0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getCridAccess((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeString((char) (KeyEvent.getMaxKeyCode() >> 16), TextUtils.lastIndexOf("", '0', 0, 0) + 27, View.MeasureSpec.makeMeasureSpec(0, 0) + 826).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getImpressionUrlAccess((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeString((char) Color.red(0), 25 - (ViewConfiguration.getWindowTouchSlop() >> 8), 852 - View.MeasureSpec.getMode(0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getRenderingMapAccess((DTBAdResponse) list.get(0));
            }
        });
        float scrollFriction = ViewConfiguration.getScrollFriction();
        hashMap.put(decodeString((char) (42465 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 28, 877 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getRenderingBundleAccess((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeString((char) TextUtils.indexOf("", ""), View.MeasureSpec.makeMeasureSpec(0, 0) + 37, TextUtils.getCapsMode("", 0, 0) + 905).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getDefaultVideoParamsAccess((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16), 15 - (byte) KeyEvent.getModifierMetaStateMask(), 942 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getDtbAdsAccess((DTBAdResponse) list.get(0));
            }
        });
        char defaultSize = (char) View.getDefaultSize(0, 0);
        float length = PointF.length(0.0F, 0.0F);
        hashMap.put(decodeString(defaultSize, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 23, 958 - View.getDefaultSize(0, 0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getPricePointsAccess((DTBAdResponse) list.get(0), (DTBAdSize) list.get(1));
            }
        });
        char bitsPerPixel = (char) (ImageFormat.getBitsPerPixel(0) + 1);
        float complexToFloat = TypedValue.complexToFloat(0);
        float length2 = PointF.length(0.0F, 0.0F);
        hashMap.put(decodeString(bitsPerPixel, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 17, (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1) + 981).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getSlotIdAccess((DTBAdSize) list.get(0));
            }
        });
        char indexOf = (char) (TextUtils.indexOf("", '0', 0) + 1);
        long uptimeMillis = SystemClock.uptimeMillis();
        hashMap.put(decodeString(indexOf, 16 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), 998 - TextUtils.indexOf("", "")).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getAdTypeAccess((DTBAdSize) list.get(0));
            }
        });
        char red = (char) Color.red(0);
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        hashMap.put(decodeString(red, 21 - (globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1), -16776203 - Color.rgb(0, 0, 0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getPubSettingsAccess((DTBAdSize) list.get(0));
            }
        });
        hashMap.put(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')), Color.rgb(0, 0, 0) + 16777238, 1032 - MotionEvent.axisFromString("")).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return isInterstitialAccess((DTBAdSize) list.get(0));
            }
        });
        hashMap.put(decodeString((char) KeyEvent.normalizeMetaState(0), 29 - TextUtils.lastIndexOf("", '0', 0, 0), 1055 - View.MeasureSpec.getSize(0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return createFetchMapAccess(adapter, (HashMap) list.get(0), callContext);
            }
        });
        hashMap.put(decodeString((char) (10394 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), 23 - Color.blue(0), 1085 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getExecutorAccess(adapter, (ThreadPoolExecutor) list.get(0), callContext);
            }
        });
        hashMap.put(decodeString((char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 15 - Color.alpha(0), 1108 - View.MeasureSpec.getSize(0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getApsRequestAccess((ApsAd) list.get(0));
            }
        });
        hashMap.put(decodeString((char) View.MeasureSpec.getSize(0), View.MeasureSpec.makeMeasureSpec(0, 0) + 10, Drawable.resolveOpacity(0, 0) + 1123).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getBidInfoAccess((ApsAd) list.get(0));
            }
        });
        hashMap.put(decodeString((char) (32855 - View.MeasureSpec.makeMeasureSpec(0, 0)), TextUtils.getOffsetAfter("", 0) + 13, Color.argb(0, 0, 0, 0) + 1133).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getPricePointAccess((ApsAd) list.get(0));
            }
        });
        char indexOf2 = (char) (2327 - TextUtils.indexOf("", '0', 0, 0));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        hashMap.put(decodeString(indexOf2, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10, 1146 - KeyEvent.normalizeMetaState(0)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getSlotUuidAccess((ApsAd) list.get(0));
            }
        });
        char indexOf3 = (char) (TextUtils.indexOf("", '0', 0) + 1);
        long uptimeMillis2 = SystemClock.uptimeMillis();
        hashMap.put(decodeString(indexOf3, 15 - (uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1), View.resolveSize(0, 0) + 1157).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getFormatAccess((ApsAd) list.get(0));
            }
        });
        char capsMode = (char) TextUtils.getCapsMode("", 0, 0);
        int count = TextUtils.getOffsetAfter("", 0) + 11;
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        hashMap.put(decodeString(capsMode, count, 1172 - (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1)).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getAdLoaderAccess((ApsAd) list.get(0));
            }
        });
        hashMap.put(decodeString((char) (View.MeasureSpec.getSize(0) + 57241), KeyEvent.normalizeMetaState(0) + 9, (KeyEvent.getMaxKeyCode() >> 16) + 1182).intern(), new BridgeHandler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return getAdViewAccess((ApsAd) list.get(0));
            }
        });
        index = (sequence + 43) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return hashMap;
    }

    private static String getPricePoint(ApsAd apsAd) {
        sequence = (index + 39) % 128;
        int i = sequence % 2;
        String pricePoint = apsAd.getPricePoint();
        index = (sequence + 85) % 128;
        if (index % 2 != 0) {
            int i2 = 15 / 0;
        }
        return pricePoint;
    }

    static JSONObject getPubSettingsAccess(DTBAdSize dTBAdSize) {
        sequence = (index + 99) % 128;
        if (sequence % 2 == 0) {
            getPubSettings(dTBAdSize);
            throw null;
        }
        return getPubSettings(dTBAdSize);
    }

    private static String getPricePoints(DTBAdResponse dTBAdResponse, DTBAdSize dTBAdSize) {
        index = (sequence + 83) % 128;
        if (index % 2 != 0) {
            dTBAdResponse.getPricePoints(dTBAdSize);
            throw null;
        }
        String pricePoints = dTBAdResponse.getPricePoints(dTBAdSize);
        index = (sequence + 93) % 128;
        int i = index % 2;
        return pricePoints;
    }

    static boolean isInterstitialAccess(DTBAdSize dTBAdSize) {
        sequence = (index + 91) % 128;
        int i = sequence % 2;
        boolean isInterstitial = isInterstitial(dTBAdSize);
        sequence = (index + 103) % 128;
        int i2 = sequence % 2;
        return isInterstitial;
    }

    static String getImpressionUrlAccess(DTBAdResponse dTBAdResponse) {
        sequence = (index + 57) % 128;
        if (sequence % 2 == 0) {
            getImpressionUrl(dTBAdResponse);
            throw null;
        }
        String impressionUrl = getImpressionUrl(dTBAdResponse);
        index = (sequence + 105) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return impressionUrl;
    }

    // Decodes a slice of the packed string table.
    private static String decodeString(char key, int length, int offset) {
        synchronized (DecodeLock.lock) {
            char[] copyBuffer = new char[length];
            DecodeLock.cursor = 0;
            while (DecodeLock.cursor < length) {
                int position = DecodeLock.cursor;
                copyBuffer[position] = (char) (decodeTable[offset + position] ^ position * decodeKey ^ key);
                DecodeLock.cursor = position + 1;
            }
            return new String(copyBuffer);
        }
    }
    @Override
    public final String getVersion() {
        sequence = (index + 53) % 128;
        if (sequence % 2 == 0) {
            AdRegistration.getVersion();
            throw null;
        }
        String version = AdRegistration.getVersion();
        sequence = (index + 21) % 128;
        int i = sequence % 2;
        return version;
    }
    @Override
    public final String parseVersion() {
        String version = getVersion();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Matcher matcher = Pattern.compile(decodeString((char) (57385 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)), KeyEvent.getDeadChar(0, 0) + 13, Gravity.getAbsoluteGravity(0, 0)).intern()).matcher(version);
        if (matcher.matches()) {
            index = (sequence + 59) % 128;
            int i = index % 2;
            String group = matcher.group(1);
            sequence = (index + 51) % 128;
            if (sequence % 2 != 0) {
                return group;
            }
            int i2 = 67 / 0;
            return group;
        }
        sequence = (index + 13) % 128;
        int i = sequence % 2;
        return null;
    }

    private BidFetchMap createFetchMap(HashMap<String, DTBFetchManager> hashMap, CallContext callContext) {
        BidFetchMap fetchMap = new BidFetchMap(hashMap, callContext);
        sequence = (index + 73) % 128;
        int i = sequence % 2;
        return fetchMap;
    }

    private BidExecutor createExecutor(ThreadPoolExecutor threadPoolExecutor, CallContext callContext) {
        BidExecutor executor = new BidExecutor(threadPoolExecutor, callContext);
        index = (sequence + 59) % 128;
        if (index % 2 != 0) {
            throw null;
        }
        return executor;
    }

    // Resolves a class by its decoded name.
    @Override
    final Class findClass(String str) {
        int classIndex = 31;
        index = (sequence + 31) % 128;
        if (index % 2 != 0) {
            str.hashCode();
            throw null;
        }
        lookup:
        {
            switch (str.hashCode()) {
                case -2137858584: {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(decodeString((char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), 12 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), 204 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                        classIndex = 8;
                        break lookup;
                    }
                    break;
                }
                case -2133119933:
                    if (str.equals(decodeString((char) (30748 - Color.red(0)), 14 - TextUtils.lastIndexOf("", '0', 0, 0), ExpandableListView.getPackedPositionChild(0L) + 674).intern())) {
                        classIndex = 34;
                        break lookup;
                    }
                    break;
                case -1987686071:
                    if (str.equals(decodeString((char) (Color.blue(0) + 53316), 12 - ImageFormat.getBitsPerPixel(0), (ViewConfiguration.getScrollBarSize() >> 8) + 482).intern())) {
                        classIndex = 24;
                        break lookup;
                    }
                    break;
                case -1885106463: {
                    char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                    int length = 11 - View.MeasureSpec.getSize(0);
                    float minVolume = AudioTrack.getMinVolume();
                    if (str.equals(decodeString(key, length, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 27).intern())) {
                        classIndex = 1;
                        break lookup;
                    }
                    break;
                }
                case -1879113962: {
                    char key = (char) (-1 - TextUtils.indexOf("", '0', 0));
                    int length = TextUtils.indexOf("", "", 0, 0) + 9;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (str.equals(decodeString(key, length, 281 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                        classIndex = 13;
                        break lookup;
                    }
                    break;
                }
                case -1879025222:
                    if (str.equals(decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 9 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 240 - Color.green(0)).intern())) {
                        classIndex = 11;
                        break lookup;
                    }
                    break;
                case -1554728876: {
                    char key = (char) (1565 - View.MeasureSpec.getMode(0));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (!str.equals(decodeString(key, 46 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 94).intern())) {
                        break;
                    }
                    sequence = (index + 37) % 128;
                    classIndex = sequence % 2 == 0 ? 2 : 4;
                    break lookup;
                }
                case -1464660218:
                    if (str.equals(decodeString((char) (-16777216 - Color.rgb(0, 0, 0)), View.resolveSizeAndState(0, 0, 0) + 29, View.getDefaultSize(0, 0) + 394).intern())) {
                        index = (sequence + 103) % 128;
                        classIndex = 20;
                        break lookup;
                    }
                    break;
                case -1358954558:
                    if (str.equals(decodeString((char) (android.os.Process.myPid() >> 22), 15 - View.getDefaultSize(0, 0), 311 - TextUtils.getOffsetAfter("", 0)).intern())) {
                        classIndex = 15;
                        break lookup;
                    }
                    break;
                case -1293925587: {
                    char key = (char) (60117 - (android.os.Process.myTid() >> 22));
                    int length = 23 - TextUtils.indexOf("", "", 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (str.equals(decodeString(key, length, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 70).intern())) {
                        classIndex = 3;
                        break lookup;
                    }
                    break;
                }
                case -1291566264: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (!str.equals(decodeString((char) (34351 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), 13 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), 741 - TextUtils.indexOf("", "")).intern())) {
                        break;
                    }
                    classIndex = 39;
                    break lookup;
                }
                case -1092884085:
                    if (str.equals(decodeString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 20079), 35 - View.getDefaultSize(0, 0), 152 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                        index = (sequence + 23) % 128;
                        classIndex = index % 2 != 0 ? 43 : 6;
                        break lookup;
                    }
                    break;
                case -1090060454:
                    if (str.equals(decodeString((char) TextUtils.indexOf("", ""), View.combineMeasuredStates(0, 0) + 12, 214 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                        classIndex = 9;
                        break lookup;
                    }
                    break;
                case -832298225:
                    if (str.equals(decodeString((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 23362), (ViewConfiguration.getScrollBarSize() >> 8) + 16, TextUtils.indexOf("", "", 0) + 495).intern())) {
                        classIndex = 25;
                        break lookup;
                    }
                    break;
                case -791598050: {
                    char key = (char) (TextUtils.lastIndexOf("", '0') + 1);
                    int length = 11 - Color.blue(0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (str.equals(decodeString(key, length, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 720).intern())) {
                        classIndex = 37;
                        break lookup;
                    }
                    break;
                }
                case -723985259:
                    if (str.equals(decodeString((char) (13813 - KeyEvent.keyCodeFromString("")), TextUtils.getTrimmedLength("") + 11, 341 - View.MeasureSpec.getMode(0)).intern())) {
                        classIndex = 17;
                        break lookup;
                    }
                    break;
                case -696695160:
                    if (str.equals(decodeString((char) KeyEvent.getDeadChar(0, 0), 33 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 38 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                        classIndex = 2;
                        break lookup;
                    }
                    break;
                case -694845532: {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (!str.equals(decodeString((char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 13, (ViewConfiguration.getJumpTapTimeout() >> 16) + 139).intern())) {
                        break;
                    }
                    classIndex = 5;
                    break lookup;
                }
                case -466918522:
                    if (str.equals(decodeString((char) (-1 - TextUtils.indexOf("", '0', 0, 0)), 23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 370 - TextUtils.lastIndexOf("", '0')).intern())) {
                        classIndex = 19;
                        break lookup;
                    }
                    break;
                case -341719851:
                    if (str.equals(decodeString((char) Color.argb(0, 0, 0, 0), TextUtils.lastIndexOf("", '0') + 20, KeyEvent.keyCodeFromString("") + 352).intern())) {
                        classIndex = 18;
                        break lookup;
                    }
                    break;
                case -300800492:
                    if (str.equals(decodeString((char) TextUtils.getCapsMode("", 0, 0), 17 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 511 - KeyEvent.keyCodeFromString("")).intern())) {
                        classIndex = 26;
                        break lookup;
                    }
                    break;
                case -197992833:
                    if (str.equals(decodeString((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), Color.rgb(0, 0, 0) + 16777239, android.os.Process.getGidForName("") + 529).intern())) {
                        classIndex = 27;
                        break lookup;
                    }
                    break;
                case -27446238:
                    if (str.equals(decodeString((char) (KeyEvent.getDeadChar(0, 0) + 27609), 21 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 436 - Color.argb(0, 0, 0, 0)).intern())) {
                        index = (sequence + 33) % 128;
                        classIndex = index % 2 != 0 ? 72 : 22;
                        break lookup;
                    }
                    break;
                case 66052: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (str.equals(decodeString((char) (32037 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), 4 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), 665 - View.MeasureSpec.getMode(0)).intern())) {
                        classIndex = 32;
                        break lookup;
                    }
                    break;
                }
                case 63478087: {
                    float minVolume = AudioTrack.getMinVolume();
                    float length = PointF.length(0.0F, 0.0F);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (str.equals(decodeString((char) (47880 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), 5 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 667 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())) {
                        classIndex = 33;
                        break lookup;
                    }
                    break;
                }
                case 355568411: {
                    char key = (char) ((android.os.Process.myTid() >> 22) + 25639);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (str.equals(decodeString(key, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 13, 688 - TextUtils.getOffsetAfter("", 0)).intern())) {
                        classIndex = 35;
                        break lookup;
                    }
                    break;
                }
                case 568188517: {
                    char key = (char) (10006 - TextUtils.lastIndexOf("", '0', 0, 0));
                    int length = 15 - TextUtils.getOffsetBefore("", 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (str.equals(decodeString(key, length, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 325).intern())) {
                        classIndex = 16;
                        break lookup;
                    }
                    break;
                }
                case 620798166: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (str.equals(decodeString((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1), 13 - ExpandableListView.getPackedPositionGroup(0L), 226 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                        classIndex = 10;
                        break lookup;
                    }
                    break;
                }
                case 788901082: {
                    char key = (char) Color.blue(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (!str.equals(decodeString(key, 14 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), TextUtils.indexOf("", '0', 0, 0) + 424).intern())) {
                        break;
                    }
                    classIndex = 21;
                    break lookup;
                }
                case 1036908700:
                    if (str.equals(decodeString((char) View.MeasureSpec.getSize(0), View.resolveSizeAndState(0, 0, 0) + 14, 13 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                        classIndex = 0;
                        break lookup;
                    }
                    break;
                case 1251356764:
                    if (str.equals(decodeString((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 63222), View.resolveSizeAndState(0, 0, 0) + 41, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 615).intern())) {
                        classIndex = 30;
                        break lookup;
                    }
                    break;
                case 1306698049:
                    if (str.equals(decodeString((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 4576), TextUtils.getCapsMode("", 0, 0) + 17, 187 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                        index = (sequence + 7) % 128;
                        classIndex = index % 2 != 0 ? 13 : 7;
                        break lookup;
                    }
                    break;
                case 1328085269:
                    if (!str.equals(decodeString((char) Gravity.getAbsoluteGravity(0, 0), TextUtils.indexOf("", '0') + 26, 457 - KeyEvent.keyCodeFromString("")).intern())) {
                        break;
                    }
                    classIndex = 23;
                    break lookup;
                case 1340383521: {
                    char key = (char) (TextUtils.getCapsMode("", 0, 0) + 14970);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (!str.equals(decodeString(key, 10 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), 732 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                        break;
                    }
                    index = (sequence + 39) % 128;
                    classIndex = index % 2 == 0 ? 38 : 48;
                    break lookup;
                }
                case 1340427404: {
                    float minVolume = AudioTrack.getMinVolume();
                    if (str.equals(decodeString((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), TextUtils.indexOf("", '0', 0, 0) + 10, 656 - (android.os.Process.myTid() >> 22)).intern())) {
                        break lookup;
                    }
                    break;
                }
                case 1600627740: {
                    char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                    int length = 20 - View.resolveSize(0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (!str.equals(decodeString(key, length, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 700).intern())) {
                        break;
                    }
                    classIndex = 36;
                    break lookup;
                }
                case 1648408950: {
                    char key = (char) (TextUtils.indexOf("", "", 0, 0) + 57206);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(decodeString(key, 14 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), 602 - Color.alpha(0)).intern())) {
                        index = (sequence + 113) % 128;
                        classIndex = 29;
                        break lookup;
                    }
                    break;
                }
                case 1713728997:
                    if (str.equals(decodeString((char) (android.os.Process.myPid() >> 22), View.getDefaultSize(0, 0) + 51, 551 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                        index = (sequence + 117) % 128;
                        classIndex = index % 2 != 0 ? 54 : 28;
                        break lookup;
                    }
                    break;
                case 2019413793:
                    if (str.equals(decodeString((char) (android.os.Process.myTid() >> 22), (ViewConfiguration.getJumpTapTimeout() >> 16) + 31, android.os.Process.getGidForName("") + 250).intern())) {
                        classIndex = 12;
                        break lookup;
                    }
                    break;
                case 2144664800: {
                    char key = (char) (-1 - android.os.Process.getGidForName(""));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (str.equals(decodeString(key, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 22, MotionEvent.axisFromString("") + 290).intern())) {
                        classIndex = 14;
                        break lookup;
                    }
                    break;
                }
                default:
                    break;
            }
            classIndex = -1;
        }
        switch (classIndex) {
            case 0:
                return AdRegistration.class;
            case 1:
            case 2:
                return DTBActivity.class;
            case 3:
            case 4:
                return DTBInterstitialActivity.class;
            case 5:
            case 6:
                return DTBAdActivity.class;
            case 7:
                return DTBAdInterstitial.class;
            case 8:
                return DTBAdLoader.class;
            case 9:
                return DTBAdRequest.class;
            case 10:
                return DTBAdResponse.class;
            case 11:
            case 12:
                return DTBAdView.class;
            case 13:
                return DTBAdSize.class;
            case 14:
                return DTBAdViewSupportClient.class;
            case 15:
                return DTBFetchFactory.class;
            case 16:
                return DTBFetchManager.class;
            case 17:
                return DTBRenderer.class;
            case 18:
                return DTBAdBannerListener.class;
            case 19:
                return DTBAdBaseBannerListener.class;
            case 20:
                return DTBAdBaseInterstitialListener.class;
            case 21:
                return DTBAdCallback.class;
            case 22:
                return DTBAdExpandedListener.class;
            case 23:
                return DTBAdInterstitialListener.class;
            case 24:
                return DTBAdListener.class;
            case 25:
                return BidFetchMap.class;
            case 26:
                return BidExecutor.class;
            case 27:
            case 28:
                return ApsInterstitialActivity.class;
            case 29:
            case 30: {
                Class<ApsAdActivity> activityClass = ApsAdActivity.class;
                sequence = (index + 69) % 128;
                int i = sequence % 2;
                return activityClass;
            }
            case 31:
                return ApsAdView.class;
            case 32:
                return Aps.class;
            case 33:
                return ApsAd.class;
            case 34:
                return ApsAdController.class;
            case 35:
                return ApsAdListener.class;
            case 36:
                return ApsAdRequestListener.class;
            case 37:
                return ApsAdFormat.class;
            case 38:
                return ApsAdType.class;
            case 39:
                return ApsAdRequest.class;
            default:
                return null;
        }
    }

    private static String getSlotId(DTBAdSize dTBAdSize) {
        sequence = (index + 11) % 128;
        boolean even = sequence % 2 == 0;
        String slotUUID = dTBAdSize.getSlotUUID();
        if (even) {
            int i = 88 / 0;
        }
        return slotUUID;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class BidExecutor extends ThreadPoolExecutor implements BidTracker {
        private static int counter;
        private static int nextCounter = 1;
        private static long salt;
        private static char mask = '\u61a6';
        private static int offset;
        private AmazonBidAdapter owner;
        private CallContext callContext;
        public BidExecutor(ThreadPoolExecutor threadPoolExecutor, CallContext callContext) {
            super(threadPoolExecutor.getCorePoolSize(), threadPoolExecutor.getMaximumPoolSize(), threadPoolExecutor.getKeepAliveTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS, threadPoolExecutor.getQueue());
            this.owner = AmazonBidAdapter.this;
            this.callContext = callContext;
        }
        private static String decodeValue(char key, String state, String keyState, int delta, String encoded) {
            char[] charArray = encoded != null ? encoded.toCharArray()
                    : null;
            char[] charArray2 = keyState != null ? keyState.toCharArray()
                    : null;
            char[] charArray3 = state != null ? state.toCharArray()
                    : null;
            synchronized (DecodeStateB.lock) {
                char[] copy1 = (char[]) charArray2.clone();
                char[] copy2 = (char[]) charArray3.clone();
                copy1[0] = (char) (key ^ copy1[0]);
                copy2[2] += (char) delta;
                int length = charArray.length;
                char[] output = new char[length];
                DecodeStateB.position = 0;
                while (DecodeStateB.position < length) {
                    int position = DecodeStateB.position;
                    int fromIndex = (position + 2) % 4;
                    int startIndex = (position + 3) % 4;
                    int product = copy1[position % 4] * 32718;
                    char stateChar = copy2[fromIndex];
                    char next = (char) ((product + stateChar) % 65535);
                    DecodeStateB.lastChar = next;
                    copy2[startIndex] = (char) ((copy1[startIndex] * 32718 + stateChar) / 65535);
                    copy1[startIndex] = next;
                    int current = DecodeStateB.position;
                    output[current] = (char) (next ^ charArray[current] ^ salt ^ offset ^ mask);
                    DecodeStateB.position = current + 1;
                }
                return new String(output);
            }
        }
        private ThreadPoolExecutor asExecutor() {
            nextCounter = (counter + 93) % 128;
            if (nextCounter % 2 == 0) {
                throw null;
            }
            counter = (nextCounter + 31) % 128;
            int i = counter % 2;
            return this;
        }
        @Override
        public void execute(Runnable runnable) {
            nextCounter = (counter + 37) % 128;
            int i = nextCounter % 2;
            this.owner.invoke(this, this.callContext, decodeValue((char) Color.blue(0), "\u0000\u0000\u0000\u0000", "", (android.os.Process.myTid() >> 22) - 1364649410, "").intern(), runnable);
            super.execute(runnable);
            counter = (nextCounter + 75) % 128;
            int i2 = counter % 2;
        }
        @Override
        public final Object getTrack() {
            counter = (nextCounter + 111) % 128;
            if (counter % 2 != 0) {
                asExecutor();
                throw null;
            }
            return asExecutor();
        }
    }
    class BidFetchMap extends HashMap implements BidTracker {
        private static char keyA = '\u7ffb';
        private static int index;
        private static int sequence = 1;
        private static char keyB = '\u9752';
        private static char keyC = '\ucc0c';
        private static char keyD = '\u46bc';
        private AmazonBidAdapter owner;
        private CallContext callContext;
        public BidFetchMap(HashMap<String, DTBFetchManager> hashMap, CallContext callContext) {
            super(hashMap);
            this.owner = AmazonBidAdapter.this;
            this.callContext = callContext;
        }
        private DTBFetchManager storeManager(String str, DTBFetchManager dTBFetchManager) {
            sequence = (index + 91) % 128;
            if (sequence % 2 != 0) {
                this.owner.invoke(this, this.callContext, decodeText("", 27 - Drawable.resolveOpacity(0, 0)).intern(), str, dTBFetchManager);
            } else {
                String name = decodeText("", 118 >>> Drawable.resolveOpacity(0, 1)).intern();
                Object[] args = new Object[5];
                args[0] = str;
                args[1] = dTBFetchManager;
                this.owner.invoke(this, this.callContext, name, args);
            }
            return (DTBFetchManager) super.put(str, dTBFetchManager);
        }
        private HashMap<String, DTBFetchManager> asMap() {
            index = (sequence + 53) % 128;
            sequence = (index + 63) % 128;
            return this;
        }
        @Override
        public Object put(Object key, Object value) {
            index = (sequence + 103) % 128;
            boolean odd = index % 2 != 0;
            String str = (String) key;
            DTBFetchManager dTBFetchManager = (DTBFetchManager) value;
            if (odd) {
                storeManager(str, dTBFetchManager);
                throw null;
            }
            DTBFetchManager storedManager = storeManager(str, dTBFetchManager);
            sequence = (index + 69) % 128;
            if (sequence % 2 == 0) {
                throw null;
            }
            return storedManager;
        }
        @Override
        public final Object getTrack() {
            sequence = (index + 63) % 128;
            HashMap<String, DTBFetchManager> map;
            if (sequence % 2 == 0) {
                map = asMap();
                int i = 6 / 0;
            } else {
                map = asMap();
            }
            return map;
        }
        private static String decodeText(String encoded, int length) {
            char[] charArray = encoded != null ? encoded.toCharArray()
                    : null;
            synchronized (CipherState2.lock) {
                char[] output = new char[charArray.length];
                CipherState2.cursor = 0;
                char[] workBuffer = new char[2];
                while (CipherState2.cursor < charArray.length) {
                    int position = CipherState2.cursor;
                    workBuffer[0] = charArray[position];
                    workBuffer[1] = charArray[position + 1];
                    int accumulator = 58224;
                    for (int j = 0; j < 16; j++) {
                        char second = workBuffer[1];
                        char first = workBuffer[0];
                        char next = (char) (second - ((first + accumulator) ^ ((first << 4) + keyC) ^ ((first >>> 5) + keyA)));
                        workBuffer[1] = next;
                        int mix = (next + accumulator) ^ ((next << 4) + keyD);
                        workBuffer[0] = (char) (first - (((next >>> 5) + keyB) ^ mix));
                        accumulator -= 40503;
                    }
                    int current = CipherState2.cursor;
                    output[current] = workBuffer[0];
                    output[current + 1] = workBuffer[1];
                    CipherState2.cursor = current + 2;
                }
                return new String(output, 0, length);
            }
        }
    }
}
