package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 82: the fields the room's handlers read.
 */
public class TypeId33Type82 implements Serializable {
    private com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData data;

    public com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData data) {
        this.data = data;
    }
}
