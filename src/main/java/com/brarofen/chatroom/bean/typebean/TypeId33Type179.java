package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 179: the fields the room's handlers read.
 */
public class TypeId33Type179 implements Serializable {
    private com.brarofen.chatroom.bean.typebean.WheatAvatrData data;

    public com.brarofen.chatroom.bean.typebean.WheatAvatrData getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.typebean.WheatAvatrData data) {
        this.data = data;
    }
}
