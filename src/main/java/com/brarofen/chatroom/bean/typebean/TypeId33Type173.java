package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 173: the fields the room's handlers read.
 */
public class TypeId33Type173 implements Serializable {
    private com.brarofen.chatroom.bean.TeacherCardInfo data;

    public com.brarofen.chatroom.bean.TeacherCardInfo getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.TeacherCardInfo data) {
        this.data = data;
    }

}
