/*
 * Stores cid, uid, typeid and state as four private ints given to the constructor, with no getters
 * or setters.
 */
package com.brarofen.chatroom.bean;

public class MsgVideoOpenOff {
    private int cid;
    private int uid;
    private int typeid;
    private int state;

    public MsgVideoOpenOff(int cid, int uid, int typeid, int state) {
        this.cid = cid;
        this.uid = uid;
        this.typeid = typeid;
        this.state = state;
    }
}
