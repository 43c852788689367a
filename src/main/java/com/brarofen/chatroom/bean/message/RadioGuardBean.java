/*
 * Groups three int IDs for a listening guard: the room cid, the host and the guarding user. The
 * one constructor sets all three, and each can be replaced through its setter.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * 收听守护
 */

public class RadioGuardBean implements Serializable {
    private int cid;//开黑ID
    private int host;//主持人
    private int currentId;//守护人

    public RadioGuardBean(int cid, int host, int currentId) {
        this.cid = cid;
        this.host = host;
        this.currentId = currentId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getHost() {
        return host;
    }

    public void setHost(int host) {
        this.host = host;
    }

    public int getCurrentId() {
        return currentId;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }
}
