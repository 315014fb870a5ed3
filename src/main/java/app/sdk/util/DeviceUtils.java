package app.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import info.AppInfo;

public abstract class DeviceUtils {

    /**
     * Cached result of getCountryCode. It stays empty until a lookup yields a non-empty code.
     */
    public static String countryCode = "";

    /**
     * Returns null for an empty name, a package that is not installed, or any lookup failure.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tries the SIM country first, then the locale country. An empty result is not cached, so the
     * next call looks up again.
     */
    public static String getCountryCode(Context context) {
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }
        countryCode = getSimCountry(context);
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getLocaleCountry(context);
        }
        return countryCode;
    }

    /**
     * 获取国家地区码 ，例如"CN"
     */
    public static String getLocaleCountry(Context context) {
        try {
            // getLocales() exists from API 24. Older devices read the single locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                return context.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                return context.getResources().getConfiguration().locale.getCountry();
            }
        } catch (Exception e) {
            Log.v("SPDeviceUtils", "getDeviceCountryCode exception:" + e.toString());
            return "";
        }
    }

    /**
     * Returns the upper-cased SIM country ISO, or null when it cannot be read.
     */
    public static String getSimCountry(Context context) {
        String sim = null;
        try {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            sim = tel.getSimCountryIso().toUpperCase();
        } catch (Exception e) {
            Log.v("SPDeviceUtils", "getSimCountryCode exception:" + e.toString());
        }
        Log.v("SPDeviceUtils", "getSimCountryCode:" + sim);
        return sim;
    }

    /**
     * Returns "" for a null context or a serialization failure.
     */
    public static String getDeviceInfoJson(Context context) {
        if (context == null) {
            return "";
        }

        String result = "";
        try {
            Map map = getDeviceInfoMap(context);
            result = new JSONObject(map).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns an empty map when context is null or AppInfo fails.
     */
    public static Map getDeviceInfoMap(Context context) {
        Map map = new HashMap();
        if (context == null) {
            return map;
        }

        try {
            AppInfo appInfo = AppInfo.from(context);
            map = appInfo.toMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
