package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class CodeEmptyBean implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
