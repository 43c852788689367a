/*
 * Bundles fid, cid, gameId, roomType and gameIcon for joining a room, along with verTypeid, navid,
 * gameArea, is_u3d and entrance_type, which only setters or direct writes fill.
 */
package com.brarofen.commonlist.entity;

import java.io.Serializable;

//进入房间实体类
public class JoinCocosRoomBean implements Serializable {
    private int fid;
    private int cid;
    private int gameId;
    private int roomType;

    /**
     * Unlike the other fields, is_u3d is public and also has a getter and setter; no constructor
     * sets it, so it starts at 0.
     */
    public int is_u3d;//是否为u3d项目
    private String gameIcon;
    private int verTypeid;
    private String navid;
    private String gameArea;
    private int entrance_type;

    /**
     * Leaves roomType at 0, which only the five-argument constructor sets. Neither constructor
     * sets verTypeid, navid, gameArea or entrance_type, so those stay 0 or null until their
     * setters run.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
    }

    /**
     * fid, cid, gameId and roomType are all ints, so arguments in the wrong order still compile
     * and are stored in the wrong fields.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, int roomType, String gameIcon) {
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

    public int getVerTypeid() {
        return verTypeid;
    }

    public void setVerTypeid(int verTypeid) {
        this.verTypeid = verTypeid;
    }

    public String getNavid() {
        return navid;
    }

    public void setNavid(String navid) {
        this.navid = navid;
    }

    public String getGameArea() {
        return gameArea;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
