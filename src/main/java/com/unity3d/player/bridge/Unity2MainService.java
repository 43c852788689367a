/*
 * Bound service that gives clients one AIDL binder and forwards each call on it to static helpers
 * in UnityBridgeHelper. Incoming Unity messages are logged and passed to main-process listeners.
 * The two setters store the callback objects the other process supplies, so later calls can reach
 * back across processes.
 */
package com.unity3d.player.bridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.unity3d.player.IAIDLCallBack;
import com.unity3d.player.IAIDLUnity2Main;
import com.unity3d.player.IAIDLUnityActivityCallback;

public class Unity2MainService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder instance.
        return mBinder;
    }

    private final IAIDLUnity2Main.Stub mBinder =new IAIDLUnity2Main.Stub() {
        @Override
        public void unity2Main(int methodType, String data) {
            UnityBridgeHelper.log("主进程收到Unity进程消息","methodType:"+methodType+"json:"+data);
            UnityBridgeHelper.dispatchMainListener(methodType, data);
        }

        @Override
        public void setAIDLCallBack(IAIDLCallBack iaidlCallBack) {
            //处理不同进程的交互
            UnityBridgeHelper.setIAIDLCallBack(iaidlCallBack);
        }

        @Override
        public void setAIDLUnityActivityCallBack(IAIDLUnityActivityCallback iaidlUnityActivityCallback) {
            ///处理不同进程的交互
            UnityBridgeHelper.setIAIDLUnityActivityCallBack(iaidlUnityActivityCallback);
        }
    };
}
