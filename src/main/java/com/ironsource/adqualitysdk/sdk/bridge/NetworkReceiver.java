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
    private static boolean flagBool2;
    private static boolean flagBool3;
    static int floatValue;
    private static int intValue;
    private static char[] intervals;
    static String logTag;
    static int tickCount;
    private Context appContext;
    private boolean connected = false;
    private Set<ConnectivityListener> listeners = new HashSet<ConnectivityListener>();

    static {
        tickCount = 1;
        NetworkReceiver.initDecoder();
        logTag = NetworkReceiver.decodeString(null, null, TextUtils.lastIndexOf("", '0', 0, 0) + 128, "").intern();
        int n7 = floatValue + 107;
        tickCount = n7 % 128;
        int n8 = n7 % 2;
    }

    public NetworkReceiver(Context context) {
        this.appContext = context.getApplicationContext();
        DebugLog.debug(logTag, NetworkReceiver.decodeString(null, null, 127 - ExpandableListView.getPackedPositionType(0L), "").intern());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NetworkReceiver.decodeString(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern());
        this.appContext.registerReceiver(this, intentFilter);
    }

    private synchronized Set<ConnectivityListener> copyListeners() {
        HashSet<ConnectivityListener> hashSet = new HashSet<ConnectivityListener>(this.listeners);
        int n7 = floatValue + 19;
        tickCount = n7 % 128;
        if (n7 % 2 != 0) return hashSet;
        try {
            throw null;
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    static String getLogTag() {
        int n7 = tickCount;
        int n8 = n7 + 85;
        floatValue = n8 % 128;
        int n9 = n8 % 2;
        String tag = logTag;
        int n10 = n7 + 7;
        floatValue = n10 % 128;
        int n11 = n10 % 2;
        return tag;
    }

    static void updateConnected(NetworkReceiver receiver, boolean bl2) {
        int n7 = tickCount + 101;
        floatValue = n7 % 128;
        boolean odd = n7 % 2 != 0;
        receiver.setConnected(bl2);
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
            synchronized (DecodeState2.lock) {
                char[] cArray4 = intervals;
                int n6 = intValue;
                if (flagBool2) {
                    char[] cArray3 = new char[DecodeState2.length = cArray.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int n5 = DecodeState2.index;
                        cArray3[n5] = (char) (cArray4[cArray[DecodeState2.length - 1 - n5] + n2] - n6);
                        DecodeState2.index = n5 + 1;
                    }
                    return new String(cArray3);
                }
                if (flagBool3) {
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
            throw rethrow(throwable);
        }
    }

    static void initDecoder() {
        flagBool3 = true;
        flagBool2 = true;
        intValue = 42;
        intervals = new char[]{};
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        int n7 = tickCount;
        int n8 = n7 + 23;
        floatValue = n8 % 128;
        int n9 = n8 % 2;
        if (context != null) {
            n7 += 65;
            floatValue = n7 % 128;
            int n10 = n7 % 2;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NetworkReceiver.decodeString(null, null, 127 - (KeyEvent.getMaxKeyCode() >> 16), "").intern());
            return connectivityManager.getActiveNetworkInfo();
        }
        return null;
    }

    static boolean checkConnection(NetworkReceiver receiver, Context context) {
        int n7 = floatValue + 63;
        tickCount = n7 % 128;
        if (n7 % 2 == 0) {
            NetworkReceiver.refreshConnection(context);
            throw null;
        }
        return NetworkReceiver.refreshConnection(context);
    }

    private static boolean refreshConnection(Context context) {
        NetworkInfo networkInfo = NetworkReceiver.getActiveNetwork(context);
        if (networkInfo == null || !networkInfo.isConnected()) {
            int n7 = floatValue + 39;
            tickCount = n7 % 128;
            int n8 = n7 % 2;
            return false;
        }
        DebugLog.info(logTag, NetworkReceiver.decodeString(null, null, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, "").intern() + networkInfo.getTypeName() + NetworkReceiver.decodeString(null, null, 127 - (android.os.Process.myPid() >> 22), "").intern());
        int n7 = floatValue + 65;
        tickCount = n7 % 128;
        int n8 = n7 % 2;
        return true;
    }

    final synchronized void setConnected(boolean bl2) {
        int n7 = floatValue + 63;
        int n8 = n7 % 128;
        tickCount = n8;
        if (n7 % 2 == 0) {
            this.connected = bl2;
            int n9 = 30 / 0;
        } else {
            this.connected = bl2;
        }
        n8 += 5;
        floatValue = n8 % 128;
        int n10 = n8 % 2;
    }

    public final synchronized void addListener(ConnectivityListener connectivityListener) {
        int n7 = tickCount + 113;
        floatValue = n7 % 128;
        int n8 = n7 % 2;
        this.listeners.add(connectivityListener);
        int n9 = floatValue + 21;
        tickCount = n9 % 128;
        if (n9 % 2 != 0) return;
        try {
            throw null;
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    public final void iterateListeners() {
        int n7 = floatValue + 33;
        tickCount = n7 % 128;
        int n8 = n7 % 2;
        Iterator<ConnectivityListener> iterator = this.copyListeners().iterator();
        while (iterator.hasNext()) {
            int n9 = tickCount + 29;
            floatValue = n9 % 128;
            int n10 = n9 % 2;
            iterator.next();
        }
        int n11 = tickCount + 27;
        floatValue = n11 % 128;
        int n12 = n11 % 2;
    }

    public final synchronized boolean isConnected() {
        int n7 = tickCount + 63;
        int n8 = floatValue = n7 % 128;
        int n9 = n7 % 2;
        boolean bl2 = this.connected;
        int n10 = n8 + 103;
        tickCount = n10 % 128;
        int n11 = n10 % 2;
        return bl2;
    }

    public final void notifyListeners() {
        int n7 = floatValue + 31;
        tickCount = n7 % 128;
        if (n7 % 2 == 0) {
            this.copyListeners().iterator();
            throw null;
        }
        Iterator<ConnectivityListener> iterator = this.copyListeners().iterator();
        while (iterator.hasNext()) {
            int n8 = floatValue + 27;
            tickCount = n8 % 128;
            if (n8 % 2 == 0) {
                iterator.next().onConnectionChanged();
                int n9 = 72 / 0;
                continue;
            }
            iterator.next().onConnectionChanged();
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ThreadDispatcher.execute(new NetworkReceiver$1(this, intent, context));
        int n9 = tickCount + 121;
        floatValue = n9 % 128;
        int n10 = n9 % 2;
    }

    public final synchronized void removeListener(ConnectivityListener connectivityListener) {
        int n7 = floatValue + 5;
        tickCount = n7 % 128;
        if (n7 % 2 != 0) {
            this.listeners.remove(connectivityListener);
            int n8 = floatValue + 97;
            tickCount = n8 % 128;
            if (n8 % 2 != 0) {
                return;
            }
            throw null;
        }
        this.listeners.remove(connectivityListener);
        throw null;
    }

    public final void unregister() {
        int n7 = floatValue + 15;
        tickCount = n7 % 128;
        if (n7 % 2 == 0) {
            this.appContext.unregisterReceiver(this);
            throw null;
        }
        this.appContext.unregisterReceiver(this);
        int n8 = tickCount + 109;
        floatValue = n8 % 128;
        if (n8 % 2 != 0) throw null;
    }

}
