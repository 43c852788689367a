/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN(0), BEGIN_SYNC(1), SYNC_COMPLETED(2);

    private final int value;

    LoginSyncStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LoginSyncStatus typeOfValue(int value) {
        for (LoginSyncStatus e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return values()[0];
    }
}
