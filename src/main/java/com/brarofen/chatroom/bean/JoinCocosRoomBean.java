/*
 * Gathers what is needed to open a game room: room and game ids, icons and urls, the entry source
 * and mode values, theme loading details and a small nested routing block. Each of the four
 * constructors sets fid, cid and gameId, and some also set roomType, gameIcon or gameUrl. Every
 * other field keeps its declared default until a caller assigns it, either straight through the
 * public field or through the matching getter and setter, which touch the same field. Because the
 * class is Serializable, the whole bean can be passed where Java serialization is used.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.commonservice.chartroom.bean.JoinGameBean;

import java.io.Serializable;

public class JoinCocosRoomBean implements Serializable {
    public int cid;
    public int typeId;
    public int live;
    public String cidStr;
    public String questToast;
    public int canPlay;//是否进行实名跳转
    public String gameArea = ""; //参赛地区
    /**
     * Uses this file's own TransPara, not JoinGameBean.TransPara, so a value taken from a
     * JoinRandomEvenBusBean has to be copied across field by field.
     */
    private TransPara transPara;
    /**
     * Java serialization writes this field too, so a non-null value must be of a serializable
     * class or writing the bean fails with NotSerializableException.
     */
    public JoinGameBean.NationalGameInfo nationalGameInfo;

    /*
    入口类型, 0默认 1挑战我的技能
     */
    public int entrance_type;

    /**
     * 进入来源
     *  data:图悟数据
     *  HomeFragment:首页
     *  Game:游戏厅
     *  Mine:我
     *  nat_game来自直播
     *  h5请求进行分享成功后通知cocos游戏打开分享
     */
    public String enterSource = "Game";
    /**
     * Like gameArea and gameVersion, this defaults to an empty string rather than null, so callers
     * can compare it without a null check unless a setter stores null.
     */
    public String action = "";

    /**
     * 竟赛模式 1集合竟赛 2顺位竟赛 3排位赛 4组队语音竟赛
     */
    public int pcid;
    public int roomType; //房间的type(pcid可以判断是不是排位排趣)


    /**
     *  组队语音 fid 和room_id
     */
    public int fid;
    public int navid;

    public String gameVersion = "";
    /**
     * The theme fields have no accessors and no constructor sets them, so loadThemeId stays 0 and
     * the url and md5 stay null unless a caller assigns them directly.
     */
    public int loadThemeId;
    public String loadThemeUrl;
    public String loadThemeMd5;

    /**
     * 转向clubHotSite
     */
    public int joinType;//4跳转到电竞俱乐部的热门动态


    public int gameId;

    public String gameIcon;

    public String gameUrl;

    /**
     * 房间加载时是否需要添加底部按钮（游戏模式与麦克风模式）
     */
    public int marginBottom = 0;

    /**
     * 从冠军商铺返回
     */
    public boolean showShopBack = false;

    /**
     * 关注uid
     */
    public int followUid;

    /**
     * 是否uninity(1是，2否)
     */
    public int is_u3d;

    /**
     * 进入是否需要跳过权限验证
     */
    public boolean ignoreAuthrntication = false;


    /**
     * Sets only the three ids, so roomType, gameIcon and gameUrl stay 0 or null.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
    }

    /**
     * Differs from the four-argument form ending in String gameIcon only by its int fourth
     * argument. new JoinCocosRoomBean(1, 2, 3, 4, "icon") sets roomType to 4, while new
     * JoinCocosRoomBean(1, 2, 3, "icon") leaves roomType at 0.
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
     * This is the only constructor that sets gameUrl; with the others it stays null until
     * setGameUrl or a direct assignment.
     */
    public JoinCocosRoomBean(int fid, int cid, int gameId, String gameIcon, String gameUrl) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.gameUrl = gameUrl;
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

    /**
     * Sits apart from getGameId but writes the same public field.
     */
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

    public JoinGameBean.NationalGameInfo getNationalGameInfo() {
        return nationalGameInfo;
    }

    public void setNationalGameInfo(JoinGameBean.NationalGameInfo nationalGameInfo) {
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
     * Holds a single routeTo int, 0 until set, and is Serializable so it can travel inside the
     * outer bean.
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
