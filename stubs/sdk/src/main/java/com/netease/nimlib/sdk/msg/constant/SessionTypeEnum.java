/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None(-1), P2P(0), Team(1), ChatRoom(10000);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return values()[0];
    }
}
