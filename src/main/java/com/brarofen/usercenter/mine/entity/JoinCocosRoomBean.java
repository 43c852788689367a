/*
 * Serializable parameter object for entering a game room. Each constructor sets fid, cid and
 * gameId, with an optional room type, icon or URL; every other value is filled through setters.
 * gameArea and action start empty, enterSource starts as "Game", ignoreAuthrntication starts false
 * and marginBottom starts at 0. gameIcon, gameUrl, cidStr, questToast and nationalGameInfo stay
 * null until set, and the int fields not set by a constructor start at 0. The nested
 * NationalGameInfo also implements Serializable, so the whole object graph can be serialized.
 */
package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * 定义进入房间数据
 * */
public class JoinCocosRoomBean implements Serializable {
    private int verTypeid;//版本类型id
    private int typeId;
    private int fid;
    private int cid;
    private int gameId;
    /**
     * Public as well as having accessors, so callers may write it either directly or through
     * setIs_u3d.
     */
    public int is_u3d;
    private String gameIcon;
    private String gameUrl;
    private String cidStr;
    /**
     * Starts empty rather than null, so getGameArea returns a non-null string until a caller sets
     * null.
     */
    private String gameArea = "";

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    /**
     * Starts at 0; no constructor sets it, so only setJoinType changes it.
     */
    private int joinType;
    private int entrance_type; //0 普通房间 1隐身房间

    private String enterSource = "Game";// 记录是从哪里点击进入游戏的 各个 场景一 场景二等待
    private int roomType;
    private int followUid;

    public int getFollowUid() {
        return followUid;
    }

    public void setFollowUid(int followUid) {
        this.followUid = followUid;
    }

    /**
     * Starts empty rather than null, like gameArea.
     */
    private String action = "";
    private int navid;
    /**
     * Starts false; only setIgnoreAuthrntication changes it.
     */
    private boolean ignoreAuthrntication = false;

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * This form leaves roomType at 0 and gameIcon, gameUrl null.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
    }

    /**
     * The only constructor that sets roomType; the others leave it at 0.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, int roomType, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.roomType = roomType;
        this.gameIcon = gameIcon;
    }

    public JoinCocosRoomBean(int fid, int cid, int gameId, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
    }

    /**
     * The only constructor that sets gameUrl; with the others it stays null until setGameUrl.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, String gameIcon, String gameUrl) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.gameUrl = gameUrl;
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

    public int getNavid() {
        return navid;
    }

    public void setNavid(int navid) {
        this.navid = navid;
    }

    public String getGameArea() {
        return gameArea;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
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

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isIgnoreAuthrntication() {
        return ignoreAuthrntication;
    }

    public void setIgnoreAuthrntication(boolean ignoreAuthrntication) {
        this.ignoreAuthrntication = ignoreAuthrntication;
    }

    /**
     * Public fields that also have accessors, so they can be set either way. questToast starts
     * null and canPlay starts at 0.
     */
    public String questToast;
    public int canPlay;

    public String getQuestToast() {
        return questToast;
    }

    public void setQuestToast(String questToast) {
        this.questToast = questToast;
    }

    public int getCanPlay() {
        return canPlay;
    }

    public void setCanPlay(int canPlay) {
        this.canPlay = canPlay;
    }


    public String getCidStr() {
        return cidStr;
    }

    public void setCidStr(String cidStr) {
        this.cidStr = cidStr;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    private NationalGameInfo nationalGameInfo;

    public NationalGameInfo getNationalGameInfo() {
        return nationalGameInfo;
    }

    public void setNationalGameInfo(NationalGameInfo nationalGameInfo) {
        this.nationalGameInfo = nationalGameInfo;
    }

    /**
     * Serializable nested holder for two image strings, an int bottom dimension and a remote
     * manifest URL. All of them stay null or 0 until their setters run.
     */
    public static class NationalGameInfo implements Serializable {
        private String def_img;
        private String but_img;
        private int butBottomDimension;

        public String getDef_img() {
            return def_img;
        }

        public void setDef_img(String def_img) {
            this.def_img = def_img;
        }

        public String getBut_img() {
            return but_img;
        }

        public void setBut_img(String but_img) {
            this.but_img = but_img;
        }

        public int getButBottomDimension() {
            return butBottomDimension;
        }

        public void setButBottomDimension(int butBottomDimension) {
            this.butBottomDimension = butBottomDimension;
        }

        private String remoteGameMinifestUrl;

        public String getRemoteGameMinifestUrl() {
            return remoteGameMinifestUrl;
        }

        public void setRemoteGameMinifestUrl(String remoteGameMinifestUrl) {
            this.remoteGameMinifestUrl = remoteGameMinifestUrl;
        }
    }

    //0默认底部  正负分别代表向底部上移、下移 px值
    private int marginBottom = 0;

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
