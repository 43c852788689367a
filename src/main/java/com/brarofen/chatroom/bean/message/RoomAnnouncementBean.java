/*
 * Wraps one announcement string for the main screen's scrolling notice. The constructor and setter
 * store the value as given, with no trimming or null check.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * 描 述：主界面滚动公告消息实体类
 */

public class RoomAnnouncementBean implements Serializable {
    private String roomannouncement;



    public RoomAnnouncementBean(String roomannouncement) {
        this.roomannouncement = roomannouncement;
    }

    public String getRoomannouncement() {
        return roomannouncement;
    }

    public void setRoomannouncement(String roomannouncement) {
        this.roomannouncement = roomannouncement;
    }
}
