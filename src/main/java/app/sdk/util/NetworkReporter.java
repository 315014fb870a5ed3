package app.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.net.URL;
import java.util.Map;

import info.AppInfo;
import app.AppContext;
import recharge.SPInterfaceHolder;
import network.NetworkStateChecker;

public abstract class NetworkReporter {

    /**
     * 网络请求信息（url, method, netResult, duration）上报 Analytics
     **/
    public static void reportNetEvent(String url, String method, Map params, Map extra, String netResult, long duration) {

        if (SPInterfaceHolder.getInstance().getMaInterface() != null) {
            try {
                Map map = AppInfo.from(AppContext.getContext()).toMap();
                if (params != null) map.putAll(params);
                map.put("url", url);
                map.put("method", method);
                if (extra != null) map.putAll(extra);
                map.put("netResult", netResult);
                map.put("duration", "" + duration);

                SPInterfaceHolder.getInstance().getMaInterface().onEvent(AppContext.getContext(), "/net/protocol/info", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AppContext.getContext());
    }

    /**
     * A null context is treated as connected. Otherwise the network counts as available when
     * either flag of the checker's pair is true.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return true;
        } else {
            Pair<Boolean, Boolean> pair = NetworkStateChecker.checkNetworkState(context);
            return pair.first || pair.second;
        }
    }

    /**
     * True only when the URL parses and its host contains the string produced by
     * StringCodec.transform. Empty or malformed URLs give false.
     */
    public static boolean isTrackedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            URL urlObj = new URL(url);
            return !TextUtils.isEmpty(urlObj.getHost()) && urlObj.getHost().indexOf(StringCodec.transform("p^123SDK/p^123Result", "^123")) != -1;
        } catch (Exception e) {
            return false;
        }

    }
}
