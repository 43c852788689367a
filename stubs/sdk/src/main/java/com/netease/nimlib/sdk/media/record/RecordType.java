/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AMR(0), AAC(1);

    private final int value;

    RecordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RecordType typeOfValue(int value) {
        for (RecordType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return values()[0];
    }
}
