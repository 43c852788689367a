package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * Whether a text may be sent (the server's word check).
 */
public class CheckMsgBean implements Serializable {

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
