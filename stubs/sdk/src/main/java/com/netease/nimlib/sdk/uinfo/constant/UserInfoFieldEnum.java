/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name(3), AVATAR(4), SIGNATURE(5), GENDER(6), EMAIL(7), BIRTHDAY(8), MOBILE(9), EXTEND(10);

    private final int value;

    UserInfoFieldEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static UserInfoFieldEnum typeOfValue(int value) {
        for (UserInfoFieldEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return values()[0];
    }
}
