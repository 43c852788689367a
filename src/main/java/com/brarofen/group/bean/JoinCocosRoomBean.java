/*
 * Serializable carrier of the values needed to enter a Cocos game room: ids, an icon string, a
 * room type, a secondary type value, an entry source and an entrance type. Both constructors fill
 * the ids and the icon. Every other field keeps its initializer or default until a setter runs, so
 * a caller that needs a non-default value must call the setter after construction.
 */
package com.brarofen.group.bean;

import java.io.Serializable;

public class JoinCocosRoomBean implements Serializable {
    //typeid
    private int fid;
    //房间cid
    private int cid;
    //房间标签
    private int gameId;
    //房间cover地址
    private String gameIcon;

    //-1Cocos 房间类型名称（随机） 0-完全随机 1进入的随机
    private int roomType;
    /**
     * Only setVerTypeid writes it; neither constructor does, so it stays 0 otherwise.
     */
    private int verTypeid;// 0-完全随机 1进入的随机

    /**
     * The initializer runs before either constructor body, so every new instance starts with this
     * value.
     */
    private String enterSource = "Game";//入口来源，进入游戏固定值 Game

    //进入房间入口类型 1-闪光弹通告（瀑布流）；2-闪光弹通告（独立队列） 3-公共推荐位 4-手动指派（身份验证）未指定表示默认值
    private int entrance_type;


    public JoinCocosRoomBean(int fid, int cid, int gameId, int roomType, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.roomType = roomType;
        this.gameIcon = gameIcon;
    }

    /**
     * Leaves roomType at the int default 0.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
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

    public String getEnterSource() {
        return enterSource;
    }

    public void setEnterSource(String enterSource) {
        this.enterSource = enterSource;
    }

    /**
     * This setter is the only writer; the field stays 0 when it is never called.
     */
    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    public int getEntrance_type() {
        return entrance_type;
    }
}
