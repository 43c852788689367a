package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

/**
 * JS bridge message type 35 (copy a text to the clipboard).
 */
public class Type35Bean implements Serializable {
    private int type;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
