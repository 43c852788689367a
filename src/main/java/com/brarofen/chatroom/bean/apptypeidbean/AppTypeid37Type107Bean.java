package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (Typeid37Type107): the fields the room's handlers read.
 */
public class AppTypeid37Type107Bean implements Serializable {
    private int cid;
    private com.brarofen.chatroom.bean.message.RoomRedMsg data;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public com.brarofen.chatroom.bean.message.RoomRedMsg getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.message.RoomRedMsg data) {
        this.data = data;
    }
}
