// Stand-in for the screen-capture service, a device feature (MediaProjection frames) that the JVM host lacks.
package com.quamedex.autologin.capture;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bound with the screen-capture grant in the "projection" extra; each client registers a
 * JPEGFrameCallback. On a device the frames are the screen's; here nothing is captured, and
 * {@link #handIn} delivers the frames a caller hands in to every registered callback.
 */
public final class CaptureService extends Service {
    private static final List<JPEGFrameCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    private final ICaptureService.Stub binder = new ICaptureService.Stub() {
        @Override
        public void registerCallback(JPEGFrameCallback callback) throws RemoteException {
            CALLBACKS.add(callback);
            callback.onStarted();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        for (JPEGFrameCallback callback : CALLBACKS) callback.onStopped();
        CALLBACKS.clear();
        return false;
    }

    /** Delivers one frame (an encoded image such as JPEG) to every registered callback. */
    public static void handIn(byte[] frame) {
        for (JPEGFrameCallback callback : CALLBACKS) callback.onFrame(SystemClock.uptimeMillis(), frame);
    }
}
