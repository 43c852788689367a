/*
 * Collects the data sent to the server to create a team: cid, passport, description, area, level
 * and background IDs each with a text form, member count, tag ID, team type, guidance display time
 * and a live flag. Each of the three constructors fills a different subset. Fields a constructor
 * skips keep their Java defaults (0 or null), and guidance is explicitly 0 until it is set.
 * Several fields are public, so they can change without going through the setters.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * 描 述：发送给服务器，创建车队所需数据
 */
public class MsgCreateKTVMusicTeamBean implements Serializable {
    //   开黑id
    public int cid;
    //通行证
    private String passport;
    //    车队宣言
    public String desc;
    //    种类
    public int areaid;
    /**
     * Text forms sit beside their numeric IDs (areaid, levelid, bgid) and are set independently,
     * and nothing here checks that an ID and its string match.
     */
    public String areaidStr;
    //    段位
    public int levelid;
    public  String levelidStr;
    //   背景id
    public int bgid;
    public String abgidStr;
    //车队人数
    public int fleetnum;
    //开黑标签id
    private int tagid ;
    //车队类型(普通车1 导航车2)
    private int typeid;
    //导航车展示时间
    private int guidance = 0;
    //直播开黑类型 1：直播
    private int live;

    /**
     * The only constructor that sets cid and passport. tagid, typeid, guidance and live stay at 0.
     */
    public MsgCreateKTVMusicTeamBean(int cid, String passport, String desc, int areaid, String areaidStr, int levelid, String levelidStr, int bgid, String abgidStr, int fleetnum) {
        this.cid = cid;
        this.passport = passport;
        this.desc = desc;
        this.areaid = areaid;
        this.areaidStr = areaidStr;
        this.levelid = levelid;
        this.levelidStr = levelidStr;
        this.bgid = bgid;
        this.abgidStr = abgidStr;
        this.fleetnum = fleetnum;
    }

    /**
     * Leaves cid at 0 and passport at null, so callers must use setCid and setPassport if those
     * values are needed. typeid also stays 0.
     */
    public MsgCreateKTVMusicTeamBean(String desc, int areaid, String areaidStr, int levelid, String levelidStr, int bgid, String abgidStr, int fleetnum,int tagid) {
        this.desc = desc;
        this.areaid = areaid;
        this.areaidStr = areaidStr;
        this.levelid = levelid;
        this.levelidStr = levelidStr;
        this.bgid = bgid;
        this.abgidStr = abgidStr;
        this.fleetnum = fleetnum;
        this.tagid = tagid;
    }

    /**
     * Argument order: guidance comes before typeid, the reverse of the field declarations, so
     * swapping the two ints still compiles but stores each value in the other field.
     */
    public MsgCreateKTVMusicTeamBean(String desc, int areaid, String areaidStr, int levelid, String levelidStr, int bgid, String abgidStr, int fleetnum,int tagid,int guidance,int typeid) {
        this.desc = desc;
        this.areaid = areaid;
        this.areaidStr = areaidStr;
        this.levelid = levelid;
        this.levelidStr = levelidStr;
        this.bgid = bgid;
        this.abgidStr = abgidStr;
        this.fleetnum = fleetnum;
        this.tagid = tagid;
        this.guidance = guidance;
        this.typeid = typeid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getGuidance() {
        return guidance;
    }

    public void setGuidance(int guidance) {
        this.guidance = guidance;
    }

    public int getTagid() {
        return tagid;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
    }

    public int getFleetnum() {
        return fleetnum;
    }

    public void setFleetnum(int fleetnum) {
        this.fleetnum = fleetnum;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public String getAreaidStr() {
        return areaidStr;
    }

    public void setAreaidStr(String areaidStr) {
        this.areaidStr = areaidStr;
    }

    public void setLevelid(int levelid) {
        this.levelid = levelid;
    }

    public String getLevelidStr() {
        return levelidStr;
    }

    public void setLevelidStr(String levelidStr) {
        this.levelidStr = levelidStr;
    }

    public void setBgid(int bgid) {
        this.bgid = bgid;
    }

    public String getAbgidStr() {
        return abgidStr;
    }

    public void setAbgidStr(String abgidStr) {
        this.abgidStr = abgidStr;
    }


    public String getDesc() {
        return desc;
    }

    public int getCid() {
        return cid;
    }

    public int getAreaid() {
        return areaid;
    }

    public int getLevelid() {
        return levelid;
    }


    public String getPassport() {
        return passport;
    }

    public int getBgid() {
        return bgid;
    }

    public int getLive() {
        return live;
    }

    /**
     * live is assigned only here; no constructor sets it, so it stays 0 unless this is called.
     */
    public void setLive(int live) {
        this.live = live;
    }
}
