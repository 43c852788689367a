package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Body of the room socket's "setqueue" / "setorder": type 1 adds user uid to room cid's queue,
 * -1 takes them out; cookie is the sender's session.
 */
public class OrderBean implements Serializable {
    private int type;
    private int cid;
    private String cookie;
    private int uid;
    private int typeid;

    public OrderBean(int type, int cid, String cookie, int uid) {
        this.type = type;
        this.cid = cid;
        this.cookie = cookie;
        this.uid = uid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
