/*
 * Stand-in for the Unity library module's AIDL interface IAIDLUnity2Main (Unity process -> main process,
 * served by com.unity3d.player.bridge.Unity2MainService), used because no reachable registry serves the
 * Unity export. Shaped as the aidl tool's output.
 */
package com.unity3d.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAIDLUnity2Main extends IInterface {

    void unity2Main(int methodType, String data) throws RemoteException;

    void setAIDLCallBack(IAIDLCallBack iaidlCallBack) throws RemoteException;

    void setAIDLUnityActivityCallBack(IAIDLUnityActivityCallback iaidlUnityActivityCallback) throws RemoteException;

    abstract class Stub extends Binder implements IAIDLUnity2Main {
        private static final String DESCRIPTOR = "com.unity3d.player.IAIDLUnity2Main";
        static final int TRANSACTION_unity2Main = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setAIDLCallBack = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setAIDLUnityActivityCallBack = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAIDLUnity2Main asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAIDLUnity2Main) return (IAIDLUnity2Main) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_unity2Main: {
                    data.enforceInterface(DESCRIPTOR);
                    int methodType = data.readInt();
                    unity2Main(methodType, data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAIDLCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    setAIDLCallBack(IAIDLCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setAIDLUnityActivityCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    setAIDLUnityActivityCallBack(IAIDLUnityActivityCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAIDLUnity2Main {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unity2Main(int methodType, String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(methodType);
                data.writeString(json);
                call(TRANSACTION_unity2Main, data);
            }

            @Override
            public void setAIDLCallBack(IAIDLCallBack iaidlCallBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongBinder(iaidlCallBack == null ? null : iaidlCallBack.asBinder());
                call(TRANSACTION_setAIDLCallBack, data);
            }

            @Override
            public void setAIDLUnityActivityCallBack(IAIDLUnityActivityCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                call(TRANSACTION_setAIDLUnityActivityCallBack, data);
            }
        }
    }
}
