/*
 * Holds the selections for creating a team: tag, area and level ids each paired with display text,
 * a declaration, and a gift id, count and icon path. Three constructors fill different subsets of
 * these fields, and every field also has a getter and setter. Nothing is validated or derived.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class CreatTeamBean implements Serializable {

    /**
     * Leaves every int at 0 and every String at null, so fields must be filled through the
     * setters.
     */
    public CreatTeamBean() {
    }

    /**
     * Sets everything except tagID and tagStr, which stay 0 and null. The first arguments put ids
     * before texts: quID, levelID, dec, quStr, levelStr.
     */
    public CreatTeamBean(int quID, int levelID, String dec, String quStr, String levelStr, int giftId, int giftNum, String giftPath) {
        this.quID = quID;
        this.levelID = levelID;
        this.dec = dec;
        this.quStr = quStr;
        this.levelStr = levelStr;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.giftPath = giftPath;
    }

    //子分类
    private int tagID;
    private String tagStr;
    //区
    private int quID;
    private String quStr;
    //段
    private int levelID;
    private String levelStr;

    //宣言
    private String dec;

    //礼物
    private int giftId; //礼物Id
    private int giftNum; //数量
    private String giftPath; //礼物图标

    /**
     * Starts at 0 and no constructor sets it, so only setGuidance changes it.
     */
    private int guidance = 0;

    /**
     * The parameter order differs from the eight-argument constructor: dec comes first, each id is
     * followed by its text (quID, quStr, levelID, levelStr), then the gift values, and tagID and
     * tagStr come last. Java picks the constructor by argument count, so positions must match the
     * one being called.
     */
    public CreatTeamBean(String dec, int quID, String quStr, int levelID, String levelStr, int giftId, int giftNum, String giftPath, int tagID, String tagStr) {
        this.quID = quID;
        this.levelID = levelID;
        this.dec = dec;
        this.quStr = quStr;
        this.levelStr = levelStr;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.giftPath = giftPath;
        this.tagID = tagID;
        this.tagStr = tagStr;
    }

    public int getQuID() {
        return quID;
    }

    public void setQuID(int quID) {
        this.quID = quID;
    }

    public int getLevelID() {
        return levelID;
    }

    public void setLevelID(int levelID) {
        this.levelID = levelID;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getQuStr() {
        return quStr;
    }

    public void setQuStr(String quStr) {
        this.quStr = quStr;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftPath() {
        return giftPath;
    }

    public void setGiftPath(String giftPath) {
        this.giftPath = giftPath;
    }

    public int getTagID() {
        return tagID;
    }

    public void setTagID(int tagID) {
        this.tagID = tagID;
    }

    public String getTagStr() {
        return tagStr;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public int getGuidance() {
        return guidance;
    }

    public void setGuidance(int guidance) {
        this.guidance = guidance;
    }


}
