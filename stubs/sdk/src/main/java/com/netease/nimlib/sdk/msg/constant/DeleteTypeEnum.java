/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum DeleteTypeEnum {
    LOCAL(0), REMOTE(1), LOCAL_AND_REMOTE(2);

    private final int value;

    DeleteTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DeleteTypeEnum typeOfValue(int value) {
        for (DeleteTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return values()[0];
    }
}
