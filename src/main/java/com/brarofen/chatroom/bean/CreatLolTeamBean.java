/*
 * Serializable set of values for creating a team: cid, passport, area, level, description and a
 * gift id and count. An optional tag id is set only by the eight-argument constructor. The giftid
 * field has two pairs of accessors that differ only in case, and both pairs read and write the
 * same value.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CreatLolTeamBean implements Serializable {
    private int cid;
    private String passport;
    private int areaid;
    private int levelid;
    private String desc;
    private int giftid;
    private int giftnum;
    /**
     * Neither constructor sets it, so it stays 0 unless setGuidance is called.
     */
    private int guidance =0 ;
    /**
     * Set only by the eight-argument constructor; the seven-argument one leaves it at 0. This
     * class has no accessor for it.
     */
    private int tagid;


    /**
     * The giftId and giftNum parameters are stored in giftid and giftnum. The tag id is not set
     * here.
     */
    public CreatLolTeamBean(int cid, String passport, int areaid, int levelid, String desc, int giftId, int giftNum) {
        this.cid = cid;
        this.passport = passport;
        this.areaid = areaid;
        this.levelid = levelid;
        this.desc = desc;
        this.giftid = giftId;
        this.giftnum = giftNum;
    }

    public CreatLolTeamBean(int cid, String passport, int areaid, int levelid, String desc, int giftId, int giftNum,int tagid) {
        this.cid = cid;
        this.passport = passport;
        this.areaid = areaid;
        this.levelid = levelid;
        this.desc = desc;
        this.giftid = giftId;
        this.giftnum = giftNum;
        this.tagid = tagid;
    }

    public int getGuidance() {
        return guidance;
    }

    public void setGuidance(int guidance) {
        this.guidance = guidance;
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
     * giftnum has only this camel-case pair of accessors.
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
}
