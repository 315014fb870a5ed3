// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer-java), which no registry here serves.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state helpers. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** Whether there is an active network that is available. Needs ACCESS_NETWORK_STATE. */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
