/*
 * Receives a data string together with an integer fromtype value.
 */
package com.brarofen.commonservice.chartroom.callback;

public interface UnityDataListener {
    void onUnityData(int fromtype, String data);
}
