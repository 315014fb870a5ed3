// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk), which no registry here serves.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the SDK. This stand-in has no ad network behind it: init succeeds at once, and
 * every ad load ends in a no-fill error.
 */
public final class PAGSdk {
    private static volatile boolean initSuccess;

    private PAGSdk() {
    }

    /** Reports success on the main thread, after this call returns. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    /** Whether init has completed. */
    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
