package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Server answer / payload: the fields its callers read.
 */
public class RequestCodeBean implements Serializable {
    private String g;

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }
}
