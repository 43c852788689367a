package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Body of the room socket's "setwheat": put user uid on seat position of room cid (type 0 up,
 * others down), for a room of typeid; subType marks a special seat request.
 */
public class TeacherUpMikeBean implements Serializable {
    private int uid;
    private int position;
    private int cid;
    private int type;
    private int typeid;
    private int subType;
    private int position_order;

    /**
     * Without the room's typeid; callers set it with setTypeid.
     */
    public TeacherUpMikeBean(int uid, int position, int cid, int type) {
        this.uid = uid;
        this.position = position;
        this.cid = cid;
        this.type = type;
    }

    public TeacherUpMikeBean(int uid, int position, int cid, int type, int typeid) {
        this.uid = uid;
        this.position = position;
        this.cid = cid;
        this.type = type;
        this.typeid = typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setPosition_order(int position_order) {
        this.position_order = position_order;
    }
}
