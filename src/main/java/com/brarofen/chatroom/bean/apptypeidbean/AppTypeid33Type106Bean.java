package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (Typeid33Type106): the fields the room's handlers read.
 */
public class AppTypeid33Type106Bean implements Serializable {
    private int cid;
    private com.brarofen.chatroom.bean.socket.RedBean data;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public com.brarofen.chatroom.bean.socket.RedBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.socket.RedBean data) {
        this.data = data;
    }
}
