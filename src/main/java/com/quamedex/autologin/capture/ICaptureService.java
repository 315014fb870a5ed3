/*
 * Defines a Binder contract with one call, registerCallback, that hands a JPEGFrameCallback to the
 * capture service. A client turns the service's IBinder into an ICaptureService with
 * Stub.asInterface and calls registerCallback. Across processes, the Proxy writes the interface
 * token and the callback's binder into a Parcel and sends transaction code 1. Stub.onTransact
 * checks the token, rebuilds the callback with JPEGFrameCallback.Stub.asInterface and calls the
 * concrete subclass's registerCallback.
 */
package com.quamedex.autologin.capture;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the capture service; a client registers a frame callback through it.
 */
public interface ICaptureService extends IInterface {
    void registerCallback(JPEGFrameCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ICaptureService {
        /**
         * Attaching the descriptor makes queryLocalInterface on this binder return this object,
         * which is what lets asInterface skip the Proxy inside the same process.
         */
        public Stub() { this.attachInterface(this, "com.quamedex.autologin.capture.ICaptureService"); }

        /**
         * Returns null for a null binder. In the same process the local Stub is returned and calls
         * skip Parcels; otherwise Proxy marshals each call.
         */
        public static ICaptureService asInterface(IBinder obj) {
            if (null == obj) return null;
            IInterface iface = obj.queryLocalInterface("com.quamedex.autologin.capture.ICaptureService");
            return iface instanceof ICaptureService ? (ICaptureService) iface : new com.quamedex.autologin.capture.ICaptureService.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 16777215 are the user call range, from FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION; for these, enforceInterface throws SecurityException unless
            // the token written by the Proxy matches this descriptor.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.quamedex.autologin.capture.ICaptureService");
            }
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.quamedex.autologin.capture.ICaptureService");
                    return true;
                }
                case 1: {
                    // A null binder in the Parcel becomes a null callback, so implementations
                    // receive null when the client registered null.
                    this.registerCallback(JPEGFrameCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() { return this; }

        private static class Proxy implements ICaptureService {
            private IBinder remote;
            Proxy(IBinder remote) { this.remote = remote; }
            @Override
            public IBinder asBinder() { return this.remote; }
            @Override
            public void registerCallback(JPEGFrameCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.quamedex.autologin.capture.ICaptureService");
                    _data.writeStrongInterface(callback);
                    // Flags 0 makes a blocking two-way call; readException then rethrows any
                    // exception the Stub wrote into the reply.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
