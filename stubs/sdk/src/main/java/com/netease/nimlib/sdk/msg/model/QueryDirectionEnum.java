/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD(0), QUERY_NEW(1);

    private final int value;

    QueryDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static QueryDirectionEnum typeOfValue(int value) {
        for (QueryDirectionEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return values()[0];
    }
}
