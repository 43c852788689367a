package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Server answer / payload: the fields its callers read.
 */
public class BoxMessage102Bean implements Serializable {
    private String ifACrit;

    public String getIfACrit() {
        return ifACrit;
    }

    public void setIfACrit(String ifACrit) {
        this.ifACrit = ifACrit;
    }
}
