/*
 * Holds only a cid, set by the constructor, with no accessor.
 */
package com.brarofen.chatroom.bean;

public class BlindDataStageSet {
    private int cid;

    public BlindDataStageSet(int cid) {
        this.cid = cid;
    }
}
