/*
 * Holds cid, uid and state, all set only through the constructor and exposed by no getter.
 */
package com.brarofen.chatroom.bean;

public class BlindDataGustLightSet {
    private int cid;
    private int uid;
    private int state;

    public BlindDataGustLightSet(int cid , int uid , int state) {
        this.cid = cid;
        this.uid = uid;
        this.state = state;
    }
}
