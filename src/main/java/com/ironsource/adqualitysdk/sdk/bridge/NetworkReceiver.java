/*
 * Tracks whether the device has network connectivity and passes changes on to registered
 * listeners. The constructor registers this receiver with the application context for one
 * broadcast action, and unregister detaches it again. onReceive wraps each broadcast, with its
 * intent and context, in a NetworkReceiver$1 task for ThreadDispatcher; tasks built on that object
 * set the cached flag through updateConnected and call the listener methods. The flag and the
 * listener set are guarded by this object's monitor, while callbacks run on a snapshot of the set
 * outside the lock, so a listener may add or remove listeners, including itself, from inside its
 * callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class NetworkReceiver
extends BroadcastReceiver {
    private static boolean decodeFromBytes;
    private static boolean decodeFromChars;
    static int flowCounter;
    private static int charShift;
    private static char[] decodeTable;
    static String logTag;
    static int flowState;
    /**
     * Application context, kept so the later unregisterReceiver call uses the same context that
     * registered the receiver.
     */
    private Context appContext;
    /**
     * Cached connectivity, false until a scheduled task sets it; it is read and written only
     * inside synchronized methods.
     */
    private boolean connected = false;
    /**
     * A HashSet, so adding the same listener twice keeps one entry and that listener gets one
     * callback per notification.
     */
    private Set<ConnectivityListener> listeners = new HashSet<ConnectivityListener>();

    static {
        flowState = 1;
        // The decoder flags, shift and table must be set before logTag is computed, because
        // decodeString reads them.
        NetworkReceiver.initDecoder();
        logTag = NetworkReceiver.decodeString(null, null, TextUtils.lastIndexOf("", '0', 0, 0) + 128, "").intern();
        int n7 = flowCounter + 107;
        flowState = n7 % 128;
        int n8 = n7 % 2;
    }

    /**
     * The context must be non-null. Registration happens immediately, so broadcasts can arrive as
     * soon as this returns, and the caller owns the matching unregister call.
     */
    public NetworkReceiver(Context context) {
        this.appContext = context.getApplicationContext();
        DebugLog.debug(logTag, NetworkReceiver.decodeString(null, null, 127 - ExpandableListView.getPackedPositionType(0L), "").intern());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NetworkReceiver.decodeString(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern());
        this.appContext.registerReceiver(this, intentFilter);
    }

    /**
     * Snapshot taken under the lock so callbacks can run without holding it; adds or removes made
     * during a notification affect only the next one.
     */
    private synchronized Set<ConnectivityListener> copyListeners() {
        HashSet<ConnectivityListener> hashSet = new HashSet<ConnectivityListener>(this.listeners);
        int n7 = flowCounter + 19;
        flowState = n7 % 128;
        if (n7 % 2 != 0) return hashSet;
        try {
            throw null;
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Returns the tag computed once in the static initializer.
     */
    static String getLogTag() {
        int n7 = flowState;
        int n8 = n7 + 85;
        flowCounter = n8 % 128;
        int n9 = n8 % 2;
        String tag = logTag;
        int n10 = n7 + 7;
        flowCounter = n10 % 128;
        int n11 = n10 % 2;
        return tag;
    }

    /**
     * Static entry point used by the scheduled tasks; the write goes through the synchronized
     * setter so it is visible to isConnected.
     */
    static void updateConnected(NetworkReceiver receiver, boolean connected) {
        int n7 = flowState + 101;
        flowCounter = n7 % 128;
        boolean odd = n7 % 2 != 0;
        receiver.setConnected(connected);
        if (odd) {
            throw null;
        }
    }

    // Decodes an obfuscated string constant from a byte, char or int source through the lookup table.
    private static String decodeString(int[] array, String string, int n2, String string2) {
        try {
            byte[] cArray = string2 != null ? string2.getBytes("") : null;
            char[] cArray2 = string != null ? string.toCharArray() : null;
            String result;
            // The shared index and length in DecodeState2 are changed only while holding its lock,
            // so concurrent calls do not interleave.
            synchronized (DecodeState2.lock) {
                char[] cArray4 = decodeTable;
                int n6 = charShift;
                // The branch is chosen by the static flags, not by which argument is non-null: the
                // byte path first, then chars, then the int array.
                if (decodeFromBytes) {
                    char[] cArray3 = new char[DecodeState2.length = cArray.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int n5 = DecodeState2.index;
                        // Output is built from the input's last element backwards; each element is
                        // offset by n2 into the table and the result is lowered by charShift.
                        cArray3[n5] = (char) (cArray4[cArray[DecodeState2.length - 1 - n5] + n2] - n6);
                        DecodeState2.index = n5 + 1;
                    }
                    return new String(cArray3);
                }
                if (decodeFromChars) {
                    char[] cArray3 = new char[DecodeState2.length = cArray2.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int n4 = DecodeState2.index;
                        cArray3[n4] = (char) (cArray4[cArray2[DecodeState2.length - 1 - n4] - n2] - n6);
                        DecodeState2.index = n4 + 1;
                    }
                    return new String(cArray3);
                }
                char[] cArray3 = new char[DecodeState2.length = array.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    int n4 = DecodeState2.index;
                    cArray3[n4] = (char) (cArray4[array[DecodeState2.length - 1 - n4] - n2] - n6);
                    DecodeState2.index = n4 + 1;
                }
                result = new String(cArray3);
            }
            return result;
        }
        catch (Throwable throwable) {
            // rethrow lets checked exceptions from getBytes escape without being declared or
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Both flags are set true, so decodeString always takes its byte path.
     */
    static void initDecoder() {
        decodeFromChars = true;
        decodeFromBytes = true;
        charShift = 42;
        decodeTable = new char[]{};
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns null for a null context; otherwise it returns the active network info from the
     * ConnectivityManager system service, which Android gives as null when no default network
     * exists.
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        int n7 = flowState;
        int n8 = n7 + 23;
        flowCounter = n8 % 128;
        int n9 = n8 % 2;
        if (context != null) {
            n7 += 65;
            flowCounter = n7 % 128;
            int n10 = n7 % 2;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NetworkReceiver.decodeString(null, null, 127 - (KeyEvent.getMaxKeyCode() >> 16), "").intern());
            return connectivityManager.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * Answers from the live system state through refreshConnection rather than from the cached
     * connected field.
     */
    static boolean checkConnection(NetworkReceiver receiver, Context context) {
        int n7 = flowCounter + 63;
        flowState = n7 % 128;
        if (n7 % 2 == 0) {
            NetworkReceiver.refreshConnection(context);
            throw null;
        }
        return NetworkReceiver.refreshConnection(context);
    }

    /**
     * A missing network and a network not in the connected state both give false; on true, the
     * network's type name is logged at info level.
     */
    private static boolean refreshConnection(Context context) {
        NetworkInfo networkInfo = NetworkReceiver.getActiveNetwork(context);
        if (networkInfo == null || !networkInfo.isConnected()) {
            int n7 = flowCounter + 39;
            flowState = n7 % 128;
            int n8 = n7 % 2;
            return false;
        }
        DebugLog.info(logTag, NetworkReceiver.decodeString(null, null, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, "").intern() + networkInfo.getTypeName() + NetworkReceiver.decodeString(null, null, 127 - (android.os.Process.myPid() >> 22), "").intern());
        int n7 = flowCounter + 65;
        flowState = n7 % 128;
        int n8 = n7 % 2;
        return true;
    }

    /**
     * Only stores the flag; it notifies no listeners, and the scheduled tasks call the notify
     * methods separately.
     */
    final synchronized void setConnected(boolean connected) {
        int n7 = flowCounter + 63;
        int n8 = n7 % 128;
        flowState = n8;
        if (n7 % 2 == 0) {
            this.connected = connected;
            int n9 = 30 / 0;
        } else {
            this.connected = connected;
        }
        n8 += 5;
        flowCounter = n8 % 128;
        int n10 = n8 % 2;
    }

    /**
     * Synchronized with copyListeners, so a new listener is either in a given snapshot or wholly
     * absent from it.
     */
    public final synchronized void addListener(ConnectivityListener connectivityListener) {
        int n7 = flowState + 113;
        flowCounter = n7 % 128;
        int n8 = n7 % 2;
        this.listeners.add(connectivityListener);
        int n9 = flowCounter + 21;
        flowState = n9 % 128;
        if (n9 % 2 != 0) return;
        try {
            throw null;
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Each listener in a snapshot gets onConnectionChanged with no arguments, so a listener must
     * call isConnected itself to learn the new state.
     */
    public final void iterateListeners() {
        int n7 = flowCounter + 33;
        flowState = n7 % 128;
        int n8 = n7 % 2;
        Iterator<ConnectivityListener> iterator = this.copyListeners().iterator();
        while (iterator.hasNext()) {
            int n9 = flowState + 29;
            flowCounter = n9 % 128;
            int n10 = n9 % 2;
            iterator.next().onConnectionChanged();
        }
        int n11 = flowState + 27;
        flowCounter = n11 % 128;
        int n12 = n11 % 2;
    }

    /**
     * Returns the cached flag, which changes only when a scheduled task runs, so it can lag behind
     * a broadcast already received.
     */
    public final synchronized boolean isConnected() {
        int n7 = flowState + 63;
        int n8 = flowCounter = n7 % 128;
        int n9 = n7 % 2;
        boolean connected = this.connected;
        int n10 = n8 + 103;
        flowState = n10 % 128;
        int n11 = n10 % 2;
        return connected;
    }

    public final void notifyListeners() {
        int n7 = flowCounter + 31;
        flowState = n7 % 128;
        if (n7 % 2 == 0) {
            this.copyListeners().iterator();
            throw null;
        }
        Iterator<ConnectivityListener> iterator = this.copyListeners().iterator();
        while (iterator.hasNext()) {
            int n8 = flowCounter + 27;
            flowState = n8 % 128;
            if (n8 % 2 == 0) {
                iterator.next().onConnectionChanged();
                int n9 = 72 / 0;
                continue;
            }
            iterator.next().onConnectionChanged();
        }
    }

    /**
     * Broadcasts registered this way arrive on the main thread, so the flag update and the
     * callbacks are handed to ThreadDispatcher instead of running here.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        ThreadDispatcher.execute(new NetworkReceiver$1(this, intent, context));
        int n9 = flowState + 121;
        flowCounter = n9 % 128;
        int n10 = n9 % 2;
    }

    /**
     * Removing a listener that is not in the set leaves it unchanged.
     */
    public final synchronized void removeListener(ConnectivityListener connectivityListener) {
        int n7 = flowCounter + 5;
        flowState = n7 % 128;
        if (n7 % 2 != 0) {
            this.listeners.remove(connectivityListener);
            int n8 = flowCounter + 97;
            flowState = n8 % 128;
            if (n8 % 2 != 0) {
                return;
            }
            throw null;
        }
        this.listeners.remove(connectivityListener);
        throw null;
    }

    /**
     * Uses the same application context that registered the receiver; Android throws
     * IllegalArgumentException if the receiver is not currently registered, for example on a
     * second call.
     */
    public final void unregister() {
        int n7 = flowCounter + 15;
        flowState = n7 % 128;
        if (n7 % 2 == 0) {
            this.appContext.unregisterReceiver(this);
            throw null;
        }
        this.appContext.unregisterReceiver(this);
        int n8 = flowState + 109;
        flowCounter = n8 % 128;
        if (n8 % 2 != 0) throw null;
    }

}
