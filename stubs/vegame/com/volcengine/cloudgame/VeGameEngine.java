// Stand-in for the Volcengine cloud game SDK (com.volcengine:VeGameSDK), which no registry here serves.
package com.volcengine.cloudgame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener;

/**
 * Plays a cloud game into a view. This build has no streaming engine: start never opens a stream
 * and reports onError instead, so a session never begins.
 */
public final class VeGameEngine {
    /** status before prepare has run. */
    private static final int STATUS_NOT_PREPARED = 1;
    /** status once prepare has run. */
    private static final int STATUS_PREPARED = 2;
    /** The SDK's general client error (ERROR_SDK_GENERAL). */
    private static final int ERROR_SDK_GENERAL = 30000;

    private static final VeGameEngine INSTANCE = new VeGameEngine();
    private static boolean debug;

    private int status = STATUS_NOT_PREPARED;

    private VeGameEngine() {
    }

    public static VeGameEngine getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /** 1 until prepare has run, 2 after. */
    public int getStatus() {
        return status;
    }

    public void prepare(Context context) {
        status = STATUS_PREPARED;
    }

    /**
     * Reports onError to listener, on the main thread after this call returns: no stream can be
     * opened here.
     */
    public void start(GamePlayConfig config, IGamePlayerListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ERROR_SDK_GENERAL,
                "Cloud game streaming is not available in this build"));
    }

    /** No stream is ever running, so there is nothing to pause, resume or stop. */
    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    /** The id the cloud service knows this device by; empty, since no session ever registers it. */
    public String getDeviceId() {
        return "";
    }
}
