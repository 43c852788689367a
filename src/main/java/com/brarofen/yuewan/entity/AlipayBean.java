package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class AlipayBean implements Serializable {
    public int error;
    private String error_msg;
    private String tips;

    public String getTips() {
        return tips;
    }
    /** The signed order string handed to the payment app (JSON for WeChat pay). */
    public String data;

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
