package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * A sign-in answer: code and message.
 */
public class Login implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
