/*
 * Stand-in for the Unity export's com.unity3d.player.UnityPlayerActivity (the activity that hosts the Unity
 * engine in its own process), used because no reachable registry serves the Unity export. The engine is not
 * rebuilt: the activity shows a plain UnityPlayer view with a top container over it, binds the main process's
 * Unity2MainService (IAIDLUnity2Main) and hands messages both ways.
 */
package com.unity3d.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class UnityPlayerActivity extends FragmentActivity {

    /** The main process's side of the bridge; null until the service is bound. */
    public static IAIDLUnity2Main mIAIDLUnity2Main;

    protected UnityPlayer mUnityPlayer;
    private boolean bound;

    private final IAIDLCallBack.Stub main2UnityCallBack = new IAIDLCallBack.Stub() {
        @Override
        public void main2Unity(String json) {
            nativeCallUnity(json);
        }
    };

    private final IAIDLUnityActivityCallback.Stub activityCallback = new IAIDLUnityActivityCallback.Stub() {
        @Override
        public void main2UnityActivity(int methodType, String action, String paramsJson) {
            main2UnityActivityCallback(methodType, action, paramsJson);
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mIAIDLUnity2Main = IAIDLUnity2Main.Stub.asInterface(service);
            try {
                mIAIDLUnity2Main.setAIDLCallBack(main2UnityCallBack);
                mIAIDLUnity2Main.setAIDLUnityActivityCallBack(activityCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            UnityPlayerActivity.this.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIAIDLUnity2Main = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mUnityPlayer = new UnityPlayer(this);
        root.addView(mUnityPlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout top = new FrameLayout(this);
        root.addView(top, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        onCreateUnityTopContainer(top);
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.unity3d.player.bridge.Unity2MainService");
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** Lets the subclass put its own views (loading picture, pops) over the game. */
    protected void onCreateUnityTopContainer(FrameLayout unityTopContainer) {
    }

    /** Called once the main process's bridge is bound. */
    protected void onServiceConnected() {
    }

    /** A call from the main process to this activity. */
    protected void main2UnityActivityCallback(int methodType, String action, String paramsJson) {
    }

    /** Sends JSON to the game (the engine's message entry). */
    public void nativeCallUnity(String json) {
        UnityPlayer.UnitySendMessage("AndroidBridge", "nativeCallUnity", json);
    }

    public void unity2Main(int methodType) {
        unity2MainStatic(methodType, "");
    }

    public void unity2Main(int methodType, String data) {
        unity2MainStatic(methodType, data);
    }

    public static void unity2MainStatic(int methodType) {
        unity2MainStatic(methodType, "");
    }

    public static void unity2MainStatic(int methodType, String data) {
        IAIDLUnity2Main main = mIAIDLUnity2Main;
        if (main == null) return;
        try {
            main.unity2Main(methodType, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }
}
