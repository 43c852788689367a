/*
 * Stand-in for the Aliyun player SDK's ErrorCode (com.aliyun.player.bean), used because no reachable registry serves
 * the Aliyun player: a playback error's code, its number as value.
 */
package com.aliyun.player.bean;

public final class ErrorCode {
    private final int value;

    public ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
