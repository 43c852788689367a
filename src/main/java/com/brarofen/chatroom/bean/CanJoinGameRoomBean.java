/*
 * Response holder with an error code and message, a canJoin value, fid, is_u3d and a list of
 * GameRoomBean entries. Unlike BaseBean1 it keeps fields private behind getters and setters and
 * offers no isOk, so callers compare error and canJoin themselves; canJoin and is_u3d are ints,
 * and data is null when never set.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class CanJoinGameRoomBean implements Serializable {

    private int error;
    private String error_msg;
    private int canJoin;
    private int fid;
    private int is_u3d;
    private List<GameRoomBean> data;

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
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

    public int getCanJoin() {
        return canJoin;
    }

    public void setCanJoin(int canJoin) {
        this.canJoin = canJoin;
    }

    public List<GameRoomBean> getData() {
        return data;
    }

    public void setData(List<GameRoomBean> data) {
        this.data = data;
    }
}
