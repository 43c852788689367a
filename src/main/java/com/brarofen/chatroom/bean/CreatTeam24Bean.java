package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Serializable set of values for creating a team. It has the same nine fields and the same two
 * constructors as CreatLolTeamBean: the seven-argument one leaves tagid at 0, and both leave
 * guidance at 0. The giftid and giftnum fields each have two accessor pairs that differ only in
 * case, and each pair works on the same underlying field.
 */
public class CreatTeam24Bean implements Serializable {
    private int cid;
    private String passport;
    private int areaid;
    private int levelid;
    private String desc;
    private int giftid;
    private int giftnum;
    private int guidance = 0;
    /**
     * Filled only by the eight-argument constructor or by setTagid.
     */
    private int tagid;


    /**
     * The giftId and giftNum parameters are stored in giftid and giftnum.
     */
    public CreatTeam24Bean(int cid, String passport, int areaid, int levelid, String desc, int giftId, int giftNum) {
        this.cid = cid;
        this.passport = passport;
        this.areaid = areaid;
        this.levelid = levelid;
        this.desc = desc;
        this.giftid = giftId;
        this.giftnum = giftNum;
    }

    public CreatTeam24Bean(int cid, String passport, int areaid, int levelid, String desc, int giftId, int giftNum, int tagid) {
        this.cid = cid;
        this.passport = passport;
        this.areaid = areaid;
        this.levelid = levelid;
        this.desc = desc;
        this.giftid = giftId;
        this.giftnum = giftNum;
        this.tagid = tagid;
    }

    /**
     * getGiftid and getGiftId return the same field. Likewise, setGiftid and setGiftId both write
     * giftid, so whichever setter is called last wins.
     */
    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public int getGiftId() {
        return giftid;
    }

    public void setGiftId(int giftId) {
        this.giftid = giftId;
    }

    /**
     * getGiftNum and getGiftnum, defined further down, both read giftnum, and their two setters
     * both write it.
     */
    public int getGiftNum() {
        return giftnum;
    }

    public void setGiftNum(int giftNum) {
        this.giftnum = giftNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public int getLevelid() {
        return levelid;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public int getGiftnum() {
        return giftnum;
    }

    public void setGiftnum(int giftnum) {
        this.giftnum = giftnum;
    }

    public int getTagid() {
        return tagid;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
    }

    public int getGuidance() {
        return guidance;
    }

    public void setGuidance(int guidance) {
        this.guidance = guidance;
    }
}
