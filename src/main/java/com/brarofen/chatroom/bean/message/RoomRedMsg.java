package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * Part of a room chat message (ChatMessageBean): the fields its message items read.
 */
public class RoomRedMsg implements Serializable {
    private int best;
    private int diamond;
    private String from;
    private String unit;
    private com.brarofen.chatroom.bean.SocketUserInfo userinfo;

    public int getBest() {
        return best;
    }

    public void setBest(int best) {
        this.best = best;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public com.brarofen.chatroom.bean.SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
