/*
 * Base for connections that track a lifecycle state and tell registered listeners when it changes.
 * setState checks each requested transition against a fixed table under stateLock. It then copies
 * the listener set under listenersLock and calls the listeners on that copy without holding either
 * lock, so a listener can call setState or edit the set without deadlock.
 */
package com.volcengine.vegame.common.sdkreporter.websocket;

import java.util.HashSet;

public abstract class ConnectionBase {
    public enum Server {
        WebSocket_Feishu_Online,
        WebSocket_Feishu_BOE,
    }

    public enum ConnectionState {
        IDLE, Connecting, Connected, Preprocessing, Transmittable
    }

    public interface Listener {
        void onStateChanged(ConnectionState oldState, ConnectionState newState);

        void onMessage(byte[] message);
    }

    public static final int[] RECONNECT_DELAYS = {500, 1000, 1000, 2000, 5000};
    public HashSet<Listener> listeners;
    public final Object listenersLock = new Object();
    public final Object stateLock = new Object();
    public String url;
    public Server server;
    public ConnectionState state = ConnectionState.IDLE;

    public final boolean setState(ConnectionState newState) {
        ConnectionState oldState;
        synchronized (stateLock) {
            oldState = state;
            if (oldState == newState) return false;

            // Connecting only from IDLE; Connected from Connecting or Preprocessing; Preprocessing
            // from Connecting or Connected; Transmittable only from Preprocessing; IDLE from any
            // other state. For example, Transmittable to Connected is refused.
            boolean allowed = true;
            if (oldState != newState) {
                if (newState == ConnectionState.Connecting) {
                    allowed = oldState == ConnectionState.IDLE;
                } else if (newState == ConnectionState.Connected) {
                    allowed = oldState == ConnectionState.Connecting || oldState == ConnectionState.Preprocessing;
                } else if (newState == ConnectionState.Preprocessing) {
                    allowed = oldState != ConnectionState.IDLE && oldState != ConnectionState.Transmittable;
                } else if (newState == ConnectionState.Transmittable) {
                    allowed = oldState == ConnectionState.Preprocessing;
                }
            }
            if (!allowed) return false;
            state = newState;
        }

        // Listeners are notified from a snapshot, outside the locks
        HashSet<Listener> snapshot;
        synchronized (listenersLock) {
            // The state has already changed, so true is returned even when there are no listeners.
            if (listeners == null || listeners.size() == 0) return true;
            snapshot = new HashSet<>(listeners);
        }
        for (Listener l : snapshot) {
            // A throwing listener is ignored so the remaining listeners still get notified.
            try {
                l.onStateChanged(oldState, newState);
            } catch (Throwable ignored) {
            }
        }
        return true;
    }
}
