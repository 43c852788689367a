package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A point on the room screen (x, y), e.g. a seat's position on screen that an animation starts from or flies to.
 */
public class Location implements Serializable {
    private float x;
    private float y;

    public Location(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
