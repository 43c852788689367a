/*
 * Stand-in for the Aliyun player SDK's ErrorInfo (com.aliyun.player.bean), used because no reachable registry serves
 * the Aliyun player: the code and message of a playback error.
 */
package com.aliyun.player.bean;

public class ErrorInfo {
    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorCode getCode() {
        return new ErrorCode(code);
    }

    public String getMsg() {
        return msg;
    }
}
