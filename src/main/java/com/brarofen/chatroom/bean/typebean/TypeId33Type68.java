package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 68: the fields the room's handlers read.
 */
public class TypeId33Type68 implements Serializable {
    private com.brarofen.chatroom.bean.CompetitionScheduleBean data;

    public com.brarofen.chatroom.bean.CompetitionScheduleBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.CompetitionScheduleBean data) {
        this.data = data;
    }
}
