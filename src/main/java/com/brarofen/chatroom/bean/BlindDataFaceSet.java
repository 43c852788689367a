/*
 * Holds cid and uid, set only by the constructor, with no getters or setters.
 */
package com.brarofen.chatroom.bean;

public class BlindDataFaceSet {
    private int cid;
    private int uid;

    public BlindDataFaceSet(int cid , int uid) {
        this.cid = cid;
        this.uid = uid;
    }
}
