/*
 * WebSocket connection whose socket callbacks record the latest outcome in lastError, pass
 * incoming messages to the inherited listeners, and drop the lifecycle state to IDLE on close.
 * Text and binary messages both reach listeners as byte arrays through notifyMessage, which uses
 * the same copy-then-call-outside-the-lock pattern as setState.
 */
package com.volcengine.vegame.common.sdkreporter.websocket;

import android.os.Build;

import ei.h_2;

import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.HashSet;

import javax.net.ssl.SSLParameters;

public final class WebSocketConnection extends ConnectionBase {
    public SocketListener socketListener;
    public ErrorInfo lastError = new ErrorInfo();

    public final class SocketListener extends ai.c_2 {
        public SocketListener(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void Y(h_2 handshake) {
            lastError = new ErrorInfo(ErrorInfo.Code.SUCCESS, false);
        }

        @Override
        public void Z(SSLParameters sslParameters) {
            try {
                // Parameters are passed to the superclass only on Android 7.0 and later, and any
                // failure there is swallowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) super.Z(sslParameters);
            } catch (Exception e) {
            }
        }

        @Override
        public void W(String message) {
            // getBytes encodes with the platform default charset.
            notifyMessage(message.getBytes());
        }

        @Override
        public void X(ByteBuffer bytes) {
            // array() hands over the whole backing array, regardless of the buffer's position and
            // limit.
            notifyMessage(bytes.array());
        }

        @Override
        public void S(int code, String reason, boolean remote) {
            // IDLE is accepted from any other state, so listeners are told unless the state is
            // already IDLE.
            WebSocketConnection.this.setState(ConnectionState.IDLE);
        }

        @Override
        public void V(Exception ex) {
            // Timeouts, security and unknown-host failures are marked reconnectable; anything else
            // becomes a non-reconnectable UNKNOWN_ERROR.
            if (ex instanceof SocketTimeoutException) lastError = new ErrorInfo(ErrorInfo.Code.CONNECTED_TIMEOUT, true);
            else if (ex instanceof SecurityException) lastError = new ErrorInfo(ErrorInfo.Code.UN_SECURITY, true);
            else if (ex instanceof UnknownHostException) lastError = new ErrorInfo(ErrorInfo.Code.UNKNOWN_HOST, true);
            else lastError = new ErrorInfo(ErrorInfo.Code.UNKNOWN_ERROR, false);
        }

        private void notifyMessage(byte[] message) {
            HashSet<Listener> snapshot;
            synchronized (listenersLock) {
                if (listeners == null || listeners.size() == 0) return;
                snapshot = new HashSet<>(listeners);
            }
            for (Listener l : snapshot) {
                try {
                    l.onMessage(message);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
