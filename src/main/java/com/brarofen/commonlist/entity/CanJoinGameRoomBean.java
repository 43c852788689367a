/*
 * Holds a response with canJoin, error, error_msg, fid and a GameRoomBean list. Each field has a
 * getter but no setter, so nothing in this class assigns them.
 */
package com.brarofen.commonlist.entity;

import com.brarofen.common.bean.GameRoomBean;

import java.util.List;

public class CanJoinGameRoomBean {

    private int canJoin;
    private int error;
    private String error_msg;
    private int fid;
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
