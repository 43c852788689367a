package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 2: one of the room's activities changed (close 1 = it ends); data is the activity as the banner shows it.
 */
public class TypeId33Type2 implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private com.brarofen.chatroom.bean.ActivitysDataBean data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public com.brarofen.chatroom.bean.ActivitysDataBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.ActivitysDataBean data) {
        this.data = data;
    }
}
