/*
 * Callback delivering one string result once fetching a value succeeds.
 */
package com.brarofen.yuewan.inter;

public interface DeviceUniqueValueInter {

    void getSuccess(String str);
}
