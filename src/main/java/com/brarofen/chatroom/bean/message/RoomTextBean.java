/*
 * Holds a main-screen public text (non-gift) message with optional display settings: a delayedTime
 * value, a hasPermission flag, and the background and backgroundRight strings.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * 描 述：主界面公共文本（非赠送）消息实体类
 */

public class RoomTextBean implements Serializable {

    private String roomtext;
    private int delayedTime;
    private boolean hasPermission;
    private String background;
    private String backgroundRight;

    /**
     * Text-only form: delayedTime is 0, hasPermission is false and both backgrounds are null.
     */
    public RoomTextBean(String roomtext) {
        this.roomtext = roomtext;
    }

    /**
     * Only background can change after construction; the other four fields have no setter.
     */
    public RoomTextBean(String roomtext, boolean hasPermission, int delayedTime, String background, String backgroundRight) {
        this.roomtext = roomtext;
        this.hasPermission = hasPermission;
        this.delayedTime = delayedTime;
        this.background = background;
        this.backgroundRight = backgroundRight;
    }

    public String getBackgroundRight() {
        return backgroundRight;
    }

    public String getRoomtext() {
        return roomtext;
    }


    public int getDelayedTime() {
        return delayedTime;
    }


    public boolean isHasPermission() {
        return hasPermission;
    }


    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
