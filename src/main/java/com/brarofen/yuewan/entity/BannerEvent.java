package com.brarofen.yuewan.entity;

import java.io.Serializable;

/**
 * EventBus event of a banner tap handled by the home screen: type 1001 jumps to a room (when id
 * is 1, the room type is value), type 1002 opens the recharge page.
 */
public class BannerEvent implements Serializable {
    public int type;
    public int id;
    public int value;

    public BannerEvent(int type, int id, int value) {
        this.type = type;
        this.id = id;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
