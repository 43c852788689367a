package com.brarofen.yuewan.entity;

import java.io.Serializable;

/**
 * The fleet (team) room the user is about to join, kept as JSON in MMKV under "teamFleetBean":
 * the room's name, its id, its password and the room type.
 */
public class TeamFleetBean implements Serializable {
    private String channel_name;
    private int cid;
    private String pwd;
    private int typeid;

    public TeamFleetBean(String channel_name, int cid, String pwd, int typeid) {
        this.channel_name = channel_name;
        this.cid = cid;
        this.pwd = pwd;
        this.typeid = typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getCid() {
        return cid;
    }

    public String getPwd() {
        return pwd;
    }

    public int getTypeid() {
        return typeid;
    }
}
