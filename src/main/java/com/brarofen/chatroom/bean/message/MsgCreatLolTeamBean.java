/*
 * Holds the values the client sends to the server to create a team: area and tier IDs with their
 * text forms, the dec string, a gift ID, count and image path, and a play-mode ID. Both
 * constructors assign the same eight values, and the second one also sets sports, which otherwise
 * stays 0. The class has no logic of its own, so callers must validate every ID, count and string.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * 描 述：发送给服务器，创建车队所需数据
 */
public class MsgCreatLolTeamBean implements Serializable {
    //    区ID
    private int quID;
    //    阶级ID
    private int levelID;
    //    车队描述
    private String dec;
    /**
     * Text forms kept beside the numeric quID and levelID. The constructors take them as separate
     * arguments, and nothing here keeps a string consistent with its ID.
     */
    private String quStr;
    private String levelStr;
    //    礼物ID
    private int giftId;
    //    礼物数量
    private int giftNum;
    //    礼物图片路径
    private String giftPath;
    //    系统礼物背景ID
    public String bgId;
    //    玩法ID
    private int sports;


    /**
     * @param quID    区ID
     * @param levelID 阶级ID
     * @param dec     车队描述
     * @param giftId  礼物ID
     * @param giftNum 礼物数量
     * @param giftPath 礼物路径
     */
    public MsgCreatLolTeamBean(int quID, int levelID, String dec, String quStr, String levelStr,int giftId,int giftNum,String giftPath) {
        // Leaves sports at its default 0 and bgId at null. Use the nine-argument constructor or
        // setSports when a play mode is needed; bgId has no getter or setter in this class and is
        // assigned directly.
        this.quID = quID;
        this.levelID = levelID;
        this.dec = dec;
        this.quStr = quStr;
        this.levelStr = levelStr;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.giftPath = giftPath;
    }

    /**
     * @param sports 玩法ID
     */
    public MsgCreatLolTeamBean(int quID, int levelID, String dec, String quStr, String levelStr, int giftId, int giftNum,String giftPath,int sports) {
        // Makes the same assignments as the eight-argument constructor plus sports, so the two
        // constructors must be kept in step when a field is added.
        this.quID = quID;
        this.levelID = levelID;
        this.dec = dec;
        this.quStr = quStr;
        this.levelStr = levelStr;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.giftPath = giftPath;
        this.sports = sports;
    }

    public int getSports() {
        return sports;
    }

    public void setSports(int sports) {
        this.sports = sports;
    }

    public String getGiftPath() {
        return giftPath;
    }

    public void setGiftPath(String giftPath) {
        this.giftPath = giftPath;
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
}
