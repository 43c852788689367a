/*
 * Carries a single int close value, given at construction and changeable through setClose.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SocketLoginOutBean implements Serializable {
    public SocketLoginOutBean(int close) {
        this.close = close;
    }
    private int close;

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }
}
