package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 170: the fields the room's handlers and message items read.
 */
public class TypeId33Type170 implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private TypeId33Type170Data data;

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

    public TypeId33Type170Data getData() {
        return data;
    }

    public void setData(TypeId33Type170Data data) {
        this.data = data;
    }
}
