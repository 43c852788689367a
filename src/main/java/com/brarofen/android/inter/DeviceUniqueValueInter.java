/*
 * Callback with a single method that receives the device's unique value as a string.
 */
package com.brarofen.android.inter;

public interface DeviceUniqueValueInter {

    /**
     * 获取成功
     *
     * @param uniqueValue
     */
    void getSuccess(String uniqueValue);

}
