package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (Typeid36): the fields the room's handlers read.
 */
public class AppTypeid36Bean implements Serializable {
    private int cid;
    private com.brarofen.chatroom.bean.socket.TextMsgBean data;
    private String uid;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public com.brarofen.chatroom.bean.socket.TextMsgBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.socket.TextMsgBean data) {
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
