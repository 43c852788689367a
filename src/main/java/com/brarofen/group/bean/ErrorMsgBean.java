package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * Reply of the older action endpoints: error 0 is success, error_msg says why not.
 */
public class ErrorMsgBean implements Serializable {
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
