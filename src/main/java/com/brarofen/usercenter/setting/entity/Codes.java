package com.brarofen.usercenter.setting.entity;

import java.io.Serializable;

/**
 * The plain answer of bindBlank / obtainSmsCode.
 */
public class Codes implements Serializable {
    private int error;
    private String error_msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
