package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * Reply of liking a post or comment on the newer service.
 */
public class JavaLikePostBean implements Serializable {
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
