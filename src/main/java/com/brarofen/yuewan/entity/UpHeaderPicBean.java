package com.brarofen.yuewan.entity;

import java.io.Serializable;

/**
 * The answer of a picture upload: code 0 with data.small (the stored small picture's address), or
 * another code with msg.
 */
public class UpHeaderPicBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String small;

        public String getSmall() {
            return small;
        }
    }
}
