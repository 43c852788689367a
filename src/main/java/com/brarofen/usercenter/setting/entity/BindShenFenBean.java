package com.brarofen.usercenter.setting.entity;

import java.io.Serializable;

/**
 * The answer to uploading the identity card: error_code 0 on success, msg otherwise.
 */
public class BindShenFenBean implements Serializable {
    private int error_code;
    private String msg;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
