package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (Typeid36Type9): the fields the room's handlers read.
 */
public class AppTypeid36Type9Bean implements Serializable {
    private int cid;
    private com.brarofen.chatroom.bean.socket.OrderMsgBean data;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public com.brarofen.chatroom.bean.socket.OrderMsgBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.socket.OrderMsgBean data) {
        this.data = data;
    }
}
