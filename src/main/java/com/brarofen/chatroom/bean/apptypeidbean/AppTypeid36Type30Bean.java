package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (Typeid36Type30): the fields the room's handlers read.
 */
public class AppTypeid36Type30Bean implements Serializable {
    private int cid;
    private com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean data;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean data) {
        this.data = data;
    }
}
