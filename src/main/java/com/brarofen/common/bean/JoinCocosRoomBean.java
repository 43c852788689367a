/*
 * Carries the parameters for entering a game room. fid, cid and gameId always come from one of
 * four constructors; an icon, url, room type, entry source, display options, a nested
 * NationalGameInfo and a TransPara shared with GameRoomBean are optional. Every field is a
 * primitive, a String or a Serializable type, so the object can go through Java serialization.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

public class JoinCocosRoomBean implements Serializable {

    /**
     * is_u3d, canPlay and questToast are public and also have accessors; both routes read and
     * write the same field.
     */
    public int is_u3d;
    private int fid;
    private int cid;            //频道id
    private int gameId;         //游戏id
    private int navid;
    /**
     * Independent of cid: setCid does not update cidStr, and setCidStr does not update cid, so
     * callers must set whichever one the reader expects.
     */
    private String cidStr;
    /**
     * Starts as an empty string, not null, so callers can compare it without a null check until
     * setGameArea(null) is called.
     */
    private String gameArea = "";
    private String gameIcon;                //游戏Icon
    private String gameUrl;             //游戏地址
    private int joinType;
    public int canPlay;        //能否正常玩

    /**
     * Zero unless set; no unit is applied here.
     */
    private int marginBottom = 0;
    /**
     * Zero unless the constructor that takes roomType or setRoomType sets it.
     */
    private int roomType; //房间类型 0常规房 1:中心化心跳加入房间 2:娃娃机房间
    private int entrance_type; //直接显示用 0显示 1显示本频道相关游戏2 显示其他频道相关游戏
    private int verTypeid;
    /**
     * Defaults to "Game" when no setter runs.
     */
    private String enterSource = "Game";   //进游戏时候的入口
    /**
     * Empty rather than null by default, like gameArea.
     */
    private String action = "";
    public String questToast;
    /**
     * False by default; only setIgnoreAuthrntication changes it.
     */
    private boolean ignoreAuthrntication = false;
    private NationalGameInfo nationalGameInfo;
    private int followUid;
    private int typeId;
    private GameRoomBean.TransPara transPara;

    /**
     * Minimal constructor; gameIcon, gameUrl and the other optional fields start null or at their
     * initializers.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
    }

    /**
     * Adds only the icon; gameUrl stays null.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, String icon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = icon;
    }

    /**
     * Adds both the icon and the url; roomType stays 0.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, String icon, String url) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = icon;
        this.gameUrl = url;
    }

    /**
     * Takes roomType as an int before the icon, so the argument types, not just the count, select
     * this overload over the icon-and-url one: (1, 2, 3, 2, "x") lands here, while (1, 2, 3, "x",
     * "y") lands on the url overload.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId,int roomType,String icon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.roomType = roomType;
        this.gameIcon = icon;
    }
    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }
    public int getFollowUid() {
        return followUid;
    }

    public void setFollowUid(int followUid) {
        this.followUid = followUid;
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

    public String getQuestToast() {
        return questToast;
    }

    public void setQuestToast(String toast) {
        this.questToast = toast;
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

    public NationalGameInfo getNationalGameInfo() {
        return nationalGameInfo;
    }

    public void setNationalGameInfo(NationalGameInfo nationalGameInfo) {
        this.nationalGameInfo = nationalGameInfo;
    }

    /**
     * Nested, separately Serializable block of two image strings, one int dimension and one url
     * string, each null or zero until set.
     */
    public static class NationalGameInfo implements Serializable {

        private String def_img;
        private String but_img;
        private int butBottomDimension;
        private String remoteGameMinifestUrl;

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

        public String getRemoteGameMinifestUrl() {
            return remoteGameMinifestUrl;
        }

        public void setRemoteGameMinifestUrl(String remoteGameMinifestUrl) {
            this.remoteGameMinifestUrl = remoteGameMinifestUrl;
        }
    }
    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * Uses GameRoomBean's TransPara type, so a value taken from a room entry can be passed in
     * directly; the reference is stored, not copied.
     */
    public GameRoomBean.TransPara getTransPara() {
        return transPara;
    }

    public void setTransPara(GameRoomBean.TransPara transPara) {
        this.transPara = transPara;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    /**
     * loadThemeUrl, loadThemeMd5 and loadThemeId are public with no accessors, and they start as
     * null, null and 0.
     */
    public String loadThemeUrl;
    public String loadThemeMd5;
    public int loadThemeId;
}
