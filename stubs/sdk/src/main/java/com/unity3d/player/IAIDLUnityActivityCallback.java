/*
 * Stand-in for the Unity library module's AIDL interface IAIDLUnityActivityCallback (main process -> the
 * Unity activity), used because no reachable registry serves the Unity export. Shaped as the aidl tool's output.
 */
package com.unity3d.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAIDLUnityActivityCallback extends IInterface {

    void main2UnityActivity(int methodType, String action, String paramsJson) throws RemoteException;

    abstract class Stub extends Binder implements IAIDLUnityActivityCallback {
        private static final String DESCRIPTOR = "com.unity3d.player.IAIDLUnityActivityCallback";
        static final int TRANSACTION_main2UnityActivity = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAIDLUnityActivityCallback asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAIDLUnityActivityCallback) return (IAIDLUnityActivityCallback) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_main2UnityActivity) {
                data.enforceInterface(DESCRIPTOR);
                int methodType = data.readInt();
                String action = data.readString();
                String paramsJson = data.readString();
                main2UnityActivity(methodType, action, paramsJson);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAIDLUnityActivityCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void main2UnityActivity(int methodType, String action, String paramsJson) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(methodType);
                    data.writeString(action);
                    data.writeString(paramsJson);
                    remote.transact(TRANSACTION_main2UnityActivity, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
