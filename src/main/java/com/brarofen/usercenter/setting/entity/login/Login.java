package com.brarofen.usercenter.setting.entity.login;

import java.io.Serializable;

/**
 * The answer of editMobile (the phone number changed).
 */
public class Login implements Serializable {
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
