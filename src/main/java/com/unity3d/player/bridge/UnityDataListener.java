/*
 * Callback that receives a method type code and its data string.
 */
package com.unity3d.player.bridge;

public interface UnityDataListener {
    void onUnityData(int methodType, String data);
}
