package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.StarTaskBean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 25: the room's star task was updated (data: the task, as
 * getCidNowStar answers it).
 */
public class TypeId33Type25 implements Serializable {
    private StarTaskBean data;

    public StarTaskBean getData() {
        return data;
    }
}
