/*
 * Collects what is needed to enter a game, for passing to ChatRoomService.joinGame, as a mutable
 * Serializable set of public fields. Values can come from constructors, the static
 * configGameEntryParams factories, chainable methods that return this, plain getters and setters,
 * or direct writes to the fields, and all of these write the same fields. When no value is given,
 * the factories fill fid, cid and roomType with -1, while constructors leave unset ints at 0. So
 * the same missing value can arrive as 0 or -1 depending on how the bean was built.
 */
package com.brarofen.commonservice.chartroom.bean;

import java.io.Serializable;

public class JoinGameBean implements Serializable {

    /**
     * Starts true; it is cleared by the chainable isCheckRunGame(false) or by writing the field
     * directly.
     */
    public boolean isCheckRunGame = true;
    /**
     * Holds 0 after any constructor that does not take it, and -1 after a configGameEntryParams
     * overload that is not given a roomType.
     */
    public int roomType;
    public int fid;
    public int cid;
    public int gameId;
    public int followUid;
    /**
     * gameArea, enterSource, action and gameVersion start non-null, but their setters and
     * chainable methods accept null.
     */
    public String gameArea = "";
    public int marginBottom = 0;
    /**
     * Set by the chainable joinType; entrance_type below is set by entranceType, whose name
     * differs from the field's.
     */
    public int joinType;
    public int entrance_type;
    public String gameIcon;
    public String enterSource = "Game";
    public String gameUrl;
    public String action = "";
    public String gameVersion = "";

    /*加载主题下载图片信息*/
    public int loadThemeId;
    public String loadThemeUrl;
    public String loadThemeMd5;

    /**
     * Written by isSkipAuthenticate as well as setIgnoreAuthrntication; it defaults to false.
     */
    public boolean ignoreAuthrntication = false;
    /**
     * Has a getter and setter but no chainable method.
     */
    public boolean showShopBack=false;
    public String questToast;
    /**
     * Has a chainable setter but no getter, unlike cidStr, which has both.
     */
    public String roomInfoJsonStr;
    public String cidStr;
    /**
     * typeId and live are reached only through their getters and setters or the fields themselves.
     */
    public int typeId;
    public int live;
    public int is_u3d;
    public int navid;
    public NationalGameInfo nationalGameInfo;
    public TransPara transPara;
    public int canPlay;
    /**
     * Has no accessor or chainable method, so it is read and written only as a public field.
     */
    public int pcid;

    /**
     * Leaves every int at 0 and the initialized fields at their declared defaults.
     */
    public JoinGameBean() {
    }


    /**
     * The only constructor that sets roomType; the other three leave it at 0.
     */
    public JoinGameBean(int fid, int cid, int gameId, int roomType, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.roomType = roomType;
        this.gameIcon = gameIcon;
    }

    public JoinGameBean(int fid, int cid, int gameId) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
    }

    public JoinGameBean(int fid, int cid, int gameId, String gameIcon, String gameUrl) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.gameUrl = gameUrl;
    }

    public JoinGameBean(int fid, int cid, int gameId, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
    }

    /**
     * 游戏信息，参数一切从简,没传输的主动取空
     *
     * @param fid
     * @param cid
     * @param gameId
     * @param roomType
     * @return
     */
    public static JoinGameBean configGameEntryParams(int fid, int cid, int gameId, int roomType) {
        // Starts from the no-argument constructor, so the field initializers (isCheckRunGame true,
        // enterSource "Game") apply before the four values are written.
        JoinGameBean joinGameBean = new JoinGameBean();
        joinGameBean.fid = fid;
        joinGameBean.cid = cid;
        joinGameBean.gameId = gameId;
        joinGameBean.roomType = roomType;
        return joinGameBean;
    }

    /**
     * 游戏信息，参数一切从简,没传输的主动取空
     *
     * @param fid
     * @param cid
     * @param gameId
     * @return
     */
    public static JoinGameBean configGameEntryParams(int fid, int cid, int gameId) {
        // Fills roomType with -1.
        return configGameEntryParams(fid, cid, gameId, -1);
    }

    /**
     * Example: configGameEntryParams(12, 34) gives fid 12, cid -1, gameId 34 and roomType -1.
     */
    public static JoinGameBean configGameEntryParams(int fid, int gameId) {
        return configGameEntryParams(fid, -1, gameId, -1);
    }

    public static JoinGameBean configGameEntryParamsByFid(int fid) {
        // Fills cid and roomType with -1 but gameId with 0, so a test for gameId == -1 does not
        // match beans built here.
        return configGameEntryParams(fid, -1, 0, -1);
    }

    public static JoinGameBean configGameEntryParamsByGameId(int gameId) {
        // Fills fid, cid and roomType with -1.
        return configGameEntryParams(-1, -1, gameId, -1);
    }


    /**
     * @param isCheckRunGame
     * @return
     */
    public JoinGameBean isCheckRunGame(boolean isCheckRunGame) {
        // Returns this so that calls can chain, for example configGameEntryParams(5,
        // 7).isCheckRunGame(false).gameArea(area).
        this.isCheckRunGame = isCheckRunGame;
        return this;
    }

    /**
     * 游戏类型：
     * 0是普通游戏   1是unity游戏
     *
     * @param is_u3d
     * @return
     */
    public JoinGameBean isU3d(int is_u3d) {
        this.is_u3d = is_u3d;
        return this;
    }

    public JoinGameBean gameArea(String gameArea) {
        this.gameArea = gameArea;
        return this;
    }

    public JoinGameBean roomInfoJsonStr(String roomInfoJsonStr) {
        this.roomInfoJsonStr = roomInfoJsonStr;
        return this;
    }

    public JoinGameBean cidStr(String cidStr) {
        this.cidStr = cidStr;
        return this;
    }

    /**
     * 跳转类型
     *
     * @param joinType
     * @return
     */
    public JoinGameBean joinType(int joinType) {
        this.joinType = joinType;
        return this;
    }

    /**
     * 游戏进入类型
     *
     * @return
     */
    public JoinGameBean entranceType(int entranceType) {
        // Writes entrance_type; getEntrance_type and setEntrance_type reach the same field.
        entrance_type = entranceType;
        return this;
    }


    /**
     * Sets all three theme fields in one call, so passing null for the URL or MD5 overwrites any
     * earlier value.
     */
    public JoinGameBean loadingThemeInfo(int loadThemeId, String loadThemeUrl, String loadThemeMd5) {
        this.loadThemeId = loadThemeId;
        this.loadThemeUrl = loadThemeUrl;
        this.loadThemeMd5 = loadThemeMd5;
        return this;
    }

    public JoinGameBean enterSource(String enterSource) {
        this.enterSource = enterSource;
        return this;
    }

    /**
     * Stores the flag in ignoreAuthrntication; the bean only records it.
     */
    public JoinGameBean isSkipAuthenticate(boolean isSkip) {
        this.ignoreAuthrntication = isSkip;
        return this;
    }

    public JoinGameBean action(String action) {
        this.action = action;
        return this;
    }

    public JoinGameBean gameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }


    public JoinGameBean transPara(TransPara transPara) {
        this.transPara = transPara;
        return this;
    }


    public JoinGameBean navid(int navid) {
        this.navid = navid;
        return this;
    }

    public JoinGameBean canPlay(int canPlay) {
        this.canPlay = canPlay;
        return this;
    }

    public JoinGameBean questToast(String questToast) {
        this.questToast = questToast;
        return this;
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

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public NationalGameInfo getNationalGameInfo() {
        return nationalGameInfo;
    }

    public void setNationalGameInfo(NationalGameInfo nationalGameInfo) {
        this.nationalGameInfo = nationalGameInfo;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public boolean isShowShopBack() {
        return showShopBack;
    }

    public void setShowShopBack(boolean showShopBack) {
        this.showShopBack = showShopBack;
    }

    public TransPara getTransPara() {
        return transPara;
    }

    public void setTransPara(TransPara transPara) {
        this.transPara = transPara;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    /**
     * Uses private fields behind accessors, unlike the outer class. Nothing in this class creates
     * one, so nationalGameInfo stays null until it is set.
     */
    public static class NationalGameInfo implements Serializable {//加载主题下载图片信息
        private String remoteGameMinifestUrl;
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

        public String getRemoteGameMinifestUrl() {
            return remoteGameMinifestUrl;
        }

        public void setRemoteGameMinifestUrl(String remoteGameMinifestUrl) {
            this.remoteGameMinifestUrl = remoteGameMinifestUrl;
        }
    }

    /**
     * Holds one int, routeTo, which stays 0 unless it is set; transPara itself is null until
     * transPara() or setTransPara is called.
     */
    public static class TransPara implements Serializable {
        private int routeTo;

        public int getRouteTo() {
            return routeTo;
        }

        public void setRouteTo(int routeTo) {
            this.routeTo = routeTo;
        }
    }


}
