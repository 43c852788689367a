/*
 * Callback that receives a device unique value string once it has been obtained.
 */
package com.brarofen.chatroom.inter;

public interface DeviceUniqueValueInter {
    void getSuccess(String uniqueValue);
}
