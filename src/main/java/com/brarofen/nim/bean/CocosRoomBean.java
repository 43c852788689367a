/*
 * Carries the values for entering a room (fid, cid, gameId, gameIcon, roomType and entrance_type)
 * as a Serializable object. Neither constructor sets entrance_type, so it stays 0 unless
 * setEntrance_type is called.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 描述：cocos房间交互类
 */
public class CocosRoomBean implements Serializable {

    private int fid;
    private int cid;
    private int gameId;
    private String gameIcon;
    private int entrance_type;
    private int roomType; //房间类型(1为普通房间,2为匹配房,默认1):int型

    /**
     * Leaves roomType unassigned, so it reads 0; use the five-argument constructor or setRoomType
     * to set 1 or 2.
     */
    public CocosRoomBean(int fid, int cid, int gameId, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
    }

    /**
     * roomType comes fourth, before gameIcon, so moving from the four-argument form means
     * inserting an argument, not appending one.
     */
    public CocosRoomBean(int fid, int cid, int gameId, int roomType, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.roomType = roomType;
        this.gameIcon = gameIcon;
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

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
