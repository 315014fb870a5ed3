/*
 * Callback invoked after the worker thread is asked to quit.
 */
package device.info;

public interface StopListener {
    void onStop();
}
