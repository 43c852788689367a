/*
 * Entry point for JSON messages sent from Unity. The string is parsed into a type code and a data
 * string, which go first to local Unity listeners and then to the main process through the
 * activity's static AIDL binder.
 */
package com.unity3d.player.bridge;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;

/**
 * @Description:Unity去调用原生
 */
public class UnityCallNative {

    /**
     * Unity消息分发
     *
     * @param jsonStr 总消息
     */
    public static void unityToAndroid(String jsonStr) {
        // Unity发过来时进行分发
        if (jsonStr != null) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // Missing keys give 0 and an empty string instead of throwing.
                int methodType = json.optInt("type");
                String data = json.optString("data");
                methodDispatch(methodType,data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void methodDispatch(int methodType,String data){
        try {
            UnityBridgeHelper.log("unity_game_call_native", "methodType: "+methodType
                    +"\ndata: "+data);
            // Local listeners have already run if the forward below fails.
            UnityBridgeHelper.dispatchUnityListener(methodType,data);
            //给主进程传递消息
            UnityPlayerActivity.mIAIDLUnity2Main.unity2Main(methodType,data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
