/*
 * Defines the Binder callback through which a capture service reports onStarted, onFrame with a
 * timestamp and JPEG bytes, and onStopped; nothing here enforces an order among them. The
 * receiving side subclasses Stub, and the sender gets a Proxy through Stub.asInterface. Each Proxy
 * method writes the interface token and its arguments, sends a synchronous transaction and waits
 * for the reply. Transaction codes tie the two sides together: 1 is onFrame, 2 is onStarted and 3
 * is onStopped, so a change on one side must be matched on the other.
 */
package com.quamedex.autologin.capture;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which JPEG frames are delivered across processes.
 */
public interface JPEGFrameCallback extends IInterface {
    void onStarted();
    void onFrame(long pts, byte[] data);
    void onStopped();

    abstract class Stub extends Binder implements JPEGFrameCallback {
        public Stub() { this.attachInterface(this, "com.quamedex.autologin.capture.JPEGFrameCallback"); }

        /**
         * Uses the same lookup as the service's asInterface: it returns null for null, the local
         * Stub when one is attached in this process, and otherwise a new Proxy.
         */
        public static JPEGFrameCallback asInterface(IBinder obj) {
            if (null == obj) return null;
            IInterface iface = obj.queryLocalInterface("com.quamedex.autologin.capture.JPEGFrameCallback");
            return iface instanceof JPEGFrameCallback ? (JPEGFrameCallback) iface : new com.quamedex.autologin.capture.JPEGFrameCallback.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token is checked only for user call codes, so INTERFACE_TRANSACTION and other
            // system codes pass through unchecked.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.quamedex.autologin.capture.JPEGFrameCallback");
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.quamedex.autologin.capture.JPEGFrameCallback");
                    return true;
                }
                case 1: {
                    long pts = data.readLong();
                    // createByteArray returns null when the sender wrote a null array, so onFrame
                    // implementations can be handed a null frame.
                    byte[] jpeg = data.createByteArray();
                    this.onFrame(pts, jpeg);
                    reply.writeNoException();
                    // The array is written back after onFrame, so edits the receiver makes to it
                    // travel back to the caller, and the Proxy copies them into its own array.
                    reply.writeByteArray(jpeg);
                    return true;
                }
                case 2: {
                    this.onStarted();
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    this.onStopped();
                    reply.writeNoException();
                    return true;
                }
                default: return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() { return this; }

        private static class Proxy implements JPEGFrameCallback {
            private IBinder remote;
            Proxy(IBinder remote) { this.remote = remote; }
            @Override
            public IBinder asBinder() { return this.remote; }

            /**
             * Proxy methods don't declare RemoteException, so transport failures reach the caller
             * as the original Throwable through rethrow.
             */
            @Override
            public void onStopped() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.quamedex.autologin.capture.JPEGFrameCallback");
                        this.remote.transact(3, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }

            @Override
            public void onFrame(long pts, byte[] data) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.quamedex.autologin.capture.JPEGFrameCallback");
                        _data.writeLong(pts);
                        _data.writeByteArray(data);
                        // The whole JPEG is copied into the transaction, so a large frame counts
                        // against the Binder transaction buffer and can make transact throw
                        // TransactionTooLargeException.
                        this.remote.transact(1, _data, _reply, 0);
                        _reply.readException();
                        // readByteArray overwrites the caller's array in place and throws if the
                        // returned length differs, so the receiver must keep the frame's length
                        // unchanged.
                        _reply.readByteArray(data);
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }

            @Override
            public void onStarted() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.quamedex.autologin.capture.JPEGFrameCallback");
                        // Code 2 must match the onStarted case in onTransact.
                        this.remote.transact(2, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }

            // Rethrows checked exceptions (e.g. RemoteException) without declaring them.
            private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
        }
    }
}
