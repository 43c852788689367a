package com.brarofen.common.bean;

import java.io.Serializable;

/**
 * Plain reply of the app's API: error code (0 = success) and message.
 */
public class ErrorBean implements Serializable {
    public int error;
    public String error_msg;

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
