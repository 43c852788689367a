package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * A text message the room sends on its socket ("message" event): msg is the message's JSON text.
 * The socket emits the bean itself, so toString gives that text.
 */
public class SocketTextMsgBean implements Serializable {
    private String msg;

    public SocketTextMsgBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
