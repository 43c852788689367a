package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * The answer to saving the profile video: error (or code) 0 on success, msg otherwise.
 */
public class ShiPinBean implements Serializable {
    private int code;
    private int error;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
