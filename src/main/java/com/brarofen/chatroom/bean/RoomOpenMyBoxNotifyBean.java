package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * EventBus message: a gift flying out of an opened box reached its place (giftId).
 */
public class RoomOpenMyBoxNotifyBean implements Serializable {
    private int giftId;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }
}
