package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 130: the fields the room's handlers read.
 */
public class TypeId33Type130 implements Serializable {
    private int cid;
    private com.brarofen.chatroom.bean.MainTaskInfo data;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public com.brarofen.chatroom.bean.MainTaskInfo getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.MainTaskInfo data) {
        this.data = data;
    }
}
