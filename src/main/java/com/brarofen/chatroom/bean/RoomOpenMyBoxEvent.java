package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * EventBus message posted when the my-boxes pop opens a box (type 1).
 */
public class RoomOpenMyBoxEvent implements Serializable {
    private int type;

    public RoomOpenMyBoxEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
