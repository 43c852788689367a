package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * The list row (position) and room (cid) whose preview video the room lists play.
 */
public class VideoItemBean implements Serializable {
    private final int position;
    private final int cid;

    public VideoItemBean(int position, int cid) {
        this.position = position;
        this.cid = cid;
    }

    public int getPosition() {
        return position;
    }

    public int getCid() {
        return cid;
    }
}
