/*
 * A plain Serializable holder for a list position and the ints cid and livetop, filled through the
 * full constructor or through setters, which store any int value, including negatives, as given.
 */
package com.brarofen.common.utils.video;

import java.io.Serializable;

/**
 * 视频播放的Bean
 */

public class VideoItemBean implements Serializable {
    private int position;
    private int cid;
    private int livetop;

    public VideoItemBean(){
    }

    public VideoItemBean(int position, int cid,int livetop) {
        this.position = position;
        this.cid = cid;
        this.livetop = livetop;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getLivetop() {
        return livetop;
    }

    public void setLivetop(int livetop) {
        this.livetop = livetop;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
