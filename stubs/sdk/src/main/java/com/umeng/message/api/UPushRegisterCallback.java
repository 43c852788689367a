/*
 * Stand-in for the Umeng push SDK (com.umeng.message.api.UPushRegisterCallback), used because no reachable registry serves it.
 * Vendor and Umeng push clouds are not rebuilt: no token is issued and no message arrives.
 */
package com.umeng.message.api;

/** Result of PushAgent.register. */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
