package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (typeid 54): the order to move to another room (data says where).
 */
public class AppTypeid54Bean implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private int uid;
    private com.brarofen.chatroom.bean.AgoraToOrderRoomBean data;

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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public com.brarofen.chatroom.bean.AgoraToOrderRoomBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.AgoraToOrderRoomBean data) {
        this.data = data;
    }
}
