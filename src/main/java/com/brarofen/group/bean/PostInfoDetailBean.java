package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * Reply of a post's details.
 */
public class PostInfoDetailBean implements Serializable {
    private int code;
    private String message;
    private NewsInfoBean data;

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

    public NewsInfoBean getData() {
        return data;
    }

    public void setData(NewsInfoBean data) {
        this.data = data;
    }

}
