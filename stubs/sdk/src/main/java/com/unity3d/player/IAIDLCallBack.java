/*
 * Stand-in for the Unity library module's AIDL interface IAIDLCallBack (main process -> Unity process),
 * used because no reachable registry serves the Unity export. Written as the aidl tool's output would be
 * shaped: an interface, a Stub binder and a Proxy that transacts across processes.
 */
package com.unity3d.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAIDLCallBack extends IInterface {

    void main2Unity(String json) throws RemoteException;

    abstract class Stub extends Binder implements IAIDLCallBack {
        private static final String DESCRIPTOR = "com.unity3d.player.IAIDLCallBack";
        static final int TRANSACTION_main2Unity = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAIDLCallBack asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAIDLCallBack) return (IAIDLCallBack) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_main2Unity) {
                data.enforceInterface(DESCRIPTOR);
                main2Unity(data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAIDLCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void main2Unity(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    remote.transact(TRANSACTION_main2Unity, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
