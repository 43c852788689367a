package com.brarofen.android.entity.bus.group;

import java.io.Serializable;

/**
 * What the group socket needs to log in (room, uid, time, token, version) and where it connects
 * (socketDomain, socketPort). The group page sends it as JSON to the chat room service, which
 * starts GroupSocketService with it.
 */
public class GroupSocketInitBean implements Serializable {
    private int room;
    private int uid;
    private int time;
    private String token;
    private int socketPort;
    private String socketDomain;
    private int ver;

    public GroupSocketInitBean(int room, int uid, int time, String token, int socketPort, String socketDomain, int ver) {
        this.room = room;
        this.uid = uid;
        this.time = time;
        this.token = token;
        this.socketPort = socketPort;
        this.socketDomain = socketDomain;
        this.ver = ver;
    }

    public int getRoom() {
        return room;
    }

    public int getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    public int getSocketPort() {
        return socketPort;
    }

    public String getSocketDomain() {
        return socketDomain;
    }

    public int getVer() {
        return ver;
    }
}
