/*
 * Stores cid, uid, typeid and state as private ints given to the constructor; nothing in the class
 * reads or changes them afterwards.
 */
package com.brarofen.chatroom.bean;

public class MsgVideoRecommend {
    private int cid;
    private int uid;
    private int typeid;
    private int state;

    public MsgVideoRecommend(int cid, int uid, int typeid, int state) {
        this.cid = cid;
        this.uid = uid;
        this.typeid = typeid;
        this.state = state;
    }
}
