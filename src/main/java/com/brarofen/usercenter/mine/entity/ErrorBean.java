package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * The plain answer of an action endpoint: error is 0 on success, error_msg says why otherwise.
 */
public class ErrorBean implements Serializable {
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
