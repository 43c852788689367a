package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Server answer / payload: the fields its callers read.
 */
public class TeamType10Bean implements Serializable {
    private int cid;
    private int error;
    private String error_msg;
    private int fid;
    private int position;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
