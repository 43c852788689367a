/*
 * Carries the values of one game click: an fid that every constructor requires, plus an optional
 * game id, room type and entrance type that callers read back through getters and setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameClickBean implements Serializable {

    private int fid;
    /**
     * Stays -1 unless the three-argument constructor or setGameId supplies a value; roomType below
     * follows the same rule with setRoomType.
     */
    private int gameId = -1;
    private int roomType = -1;
    /**
     * Neither constructor sets this, so it stays 0 until setEntrance_type is called.
     */
    private int entrance_type = 0;

    public GameClickBean(int fid) {
        this.fid = fid;
    }

    public GameClickBean(int fid, int gameId, int roomType) {
        this.fid = fid;
        this.gameId = gameId;
        this.roomType = roomType;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
