package com.brarofen.usercenter.setting.entity;

import java.io.Serializable;

/**
 * The plain answer of a call: error (or code) 0 on success, message otherwise.
 */
public class Code implements Serializable {
    private int code;
    private int error;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
