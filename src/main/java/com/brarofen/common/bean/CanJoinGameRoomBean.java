/*
 * Holds a join-check response with an error code, message, fid, canJoin flag and room list; it has
 * only getters and is not Serializable.
 */
package com.brarofen.common.bean;

import java.util.List;

public class CanJoinGameRoomBean {
    private int error;
    private String error_msg;
    private int fid;
    private int canJoin;
    private List<GameRoomBean> data;


    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public int getFid() {
        return fid;
    }

    public int getCanJoin() {
        return canJoin;
    }

    public List<GameRoomBean> getData() {
        return data;
    }
}
