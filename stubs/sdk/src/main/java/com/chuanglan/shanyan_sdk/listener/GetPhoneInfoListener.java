/*
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's callback, used because no reachable registry serves it.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
