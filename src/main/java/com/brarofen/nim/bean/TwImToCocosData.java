package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * An answer to the game screens: code and data.
 */
public class TwImToCocosData implements Serializable {

    public TwImToCocosData() {
    }

    public TwImToCocosData(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    private int code;
    private Object data;
    private String msg;

    public TwImToCocosData(int code, Object data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
