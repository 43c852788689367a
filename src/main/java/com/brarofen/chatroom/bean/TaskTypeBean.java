package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of ChatRoomService.getTaskType.
 */
public class TaskTypeBean implements Serializable {
    private int showtab;
    private String url;

    public int getShowtab() {
        return showtab;
    }

    public void setShowtab(int showtab) {
        this.showtab = showtab;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
