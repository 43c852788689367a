package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 20: the fields the room's handlers read.
 */
public class TypeId33Type20 implements Serializable {
    private com.brarofen.chatroom.bean.socket.ConfessionMsgBean data;

    public com.brarofen.chatroom.bean.socket.ConfessionMsgBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.socket.ConfessionMsgBean data) {
        this.data = data;
    }

}
