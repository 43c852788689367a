package com.brarofen.common.bean;

import java.io.Serializable;

/**
 * Reply of the newer API: code (0 = success) and message.
 */
public class ErrorMsgV2Bean implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
