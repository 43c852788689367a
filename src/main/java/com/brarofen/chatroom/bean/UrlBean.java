package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Payload of a javaCallJs message: a kind and a url (empty for plain refresh messages).
 */
public class UrlBean implements Serializable {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
