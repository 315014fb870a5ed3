/*
 * Holds a shared worker thread and its stop callback as static state.
 */
package device.info;

import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThreadHolder {

    private static AtomicInteger counter = new AtomicInteger(0);
    private static HandlerThread workerThread;
    private static StopListener stopListener;

    /**
     * Quits the looper, notifies the listener, then clears both so that a second call does
     * nothing.
     */
    public static void stopThread() {
        if (workerThread != null) {
            workerThread.quit();
            stopListener.onStop();
            workerThread = null;
            stopListener = null;
        }
    }
}
