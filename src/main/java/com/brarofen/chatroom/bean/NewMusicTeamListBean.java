/*
 * Holds the inputs for a team list popup: a BaseNewKingTeamListPop.BaseTeamListPopBack object,
 * channel and type ids, a list layout type, a game id and a title image string, plus three flags.
 * The constructor sets the first six values. The flags isAdminUser, sameChannelChange and
 * showWelcomeFleet start false and change only through their setters. The class implements
 * Serializable while holding that object, so serializing an instance needs it to be serializable
 * or null.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.pop.BaseNewKingTeamListPop;

import java.io.Serializable;

public class NewMusicTeamListBean implements Serializable {
    /**
     * Kept by reference and handed back as is by getTeamListPopBack; no null check is made.
     */
    private BaseNewKingTeamListPop.BaseTeamListPopBack teamListPopBack;
    private int cid;
    private int typeid;
    private int pListType;//支持不同类型以及名称的排列
    private int gameid;
    private String fleetTitilImg;
    private boolean isAdminUser;
    private boolean sameChannelChange;
    private boolean showWelcomeFleet;

    public NewMusicTeamListBean(BaseNewKingTeamListPop.BaseTeamListPopBack teamListPopBack, int cid, int typeid, int pListType, int gameid, String fleetTitilImg) {
        this.teamListPopBack = teamListPopBack;
        this.cid = cid;
        this.typeid = typeid;
        this.pListType = pListType;
        this.gameid = gameid;
        this.fleetTitilImg = fleetTitilImg;
    }

    public BaseNewKingTeamListPop.BaseTeamListPopBack getTeamListPopBack() {
        return teamListPopBack;
    }

    public void setTeamListPopBack(BaseNewKingTeamListPop.BaseTeamListPopBack teamListPopBack) {
        this.teamListPopBack = teamListPopBack;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getpListType() {
        return pListType;
    }

    public void setpListType(int pListType) {
        this.pListType = pListType;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getFleetTitilImg() {
        return fleetTitilImg;
    }

    public void setFleetTitilImg(String fleetTitilImg) {
        this.fleetTitilImg = fleetTitilImg;
    }

    public void setSameChannelChange(boolean sameChannelChange) {
        this.sameChannelChange = sameChannelChange;
    }

    public boolean isSameChannelChange() {
        return sameChannelChange;
    }

    public boolean isShowWelcomeFleet() {
        return showWelcomeFleet;
    }

    public void setShowWelcomeFleet(boolean showWelcomeFleet) {
        this.showWelcomeFleet = showWelcomeFleet;
    }

    /**
     * The setter carries an Is prefix that the getter isAdminUser lacks, so a search for one name
     * will not find the other.
     */
    public void setIsAdminUser(boolean isAdminUser) {
        this.isAdminUser = isAdminUser;
    }

    public boolean isAdminUser() {
        return isAdminUser;
    }
}
