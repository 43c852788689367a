/*
 * Serializable request to enter a room, identified by a type id and a channel name.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

public class JoinInRoomBean implements Serializable {
    private int typeid;
    private String channel_name;
    private int entrance_type;//入口:我的直播间 1

    /**
     * entrance_type is not taken here and stays 0 until setEntrance_type is called.
     */
    public JoinInRoomBean(int typeid, String channel_name) {
        this.typeid = typeid;
        this.channel_name = channel_name;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
