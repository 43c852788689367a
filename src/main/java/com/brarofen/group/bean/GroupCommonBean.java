package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * Reply of the group management endpoints: code 0 is success, message says why not.
 */
public class GroupCommonBean implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
