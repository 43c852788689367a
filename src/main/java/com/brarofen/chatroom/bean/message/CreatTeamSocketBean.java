/*
 * Carries the settings sent when a game team is created: game type, area and level ids with their
 * display names, description, tag, live flag, background, team size, account, and two mode fields.
 * It implements Serializable, and every field is a primitive or a String. Two constructors fill
 * different subsets of fields, and whatever a constructor skips keeps its default (0 or null)
 * until a setter runs.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * Java default serialization writes every field listed here, because none is marked transient.
 */
public class CreatTeamSocketBean implements Serializable {
    private int typeid;//游戏类型ID
    private int areaid;//所在区ID
    private String areaidStr;//所在区名称
    private int levelid;//段位ID
    private String levelidStr;//段位真实名称
    private String desc;//描述
    private int tagid;//标签id
    /**
     * The 0 or 1 value is stored as a plain int, and neither the setter nor the constructors check
     * that range.
     */
    private int live;//是否需要提供直播(0-不需要 1-需要)
    private int bgid;//背景图id
    private int fleetnum;//组队人数
    private int cid;//账号
    private String passport;//演唱id
    /**
     * Neither constructor sets this field, so it stays 0 until setMode is called.
     */
    private int mode = 0;//room_mode 1：默认的语音组队 3:视频组队（先关）
    /**
     * Only the ten-argument constructor writes this field. Objects built any other way keep 0.
     */
    private int ftype = 0;//开黑类型 0学习 1王者荣耀 2和平精英 3球球大作战 4恋爱》

    /**
     * Leaves every int at 0 and every String at null, so callers must fill the fields through
     * setters.
     */
    public CreatTeamSocketBean() {

    }

    /**
     * Fills every field except mode and ftype, which both stay 0.
     */
    public CreatTeamSocketBean(int typeid, int areaid, String areaidStr, int levelid, String levelidStr, String desc, int tagid, int live, int bgid, int fleetnum, int cid, String passport) {
        this.typeid = typeid;
        this.areaid = areaid;
        this.areaidStr = areaidStr;
        this.levelid = levelid;
        this.levelidStr = levelidStr;
        this.desc = desc;
        this.tagid = tagid;
        this.live = live;
        this.bgid = bgid;
        this.fleetnum = fleetnum;
        this.cid = cid;
        this.passport = passport;
    }

    /**
     * Maps type_code to typeid and fleet_type to ftype, but leaves fleetnum, cid and passport
     * unset. For example, new CreatTeamSocketBean(1, 2, "a", 3, "b", "d", 4, 1, 5, 2) gives typeid
     * 1, areaid 2, levelid 3, tagid 4, live 1, bgid 5 and ftype 2, while fleetnum and cid are 0
     * and passport is null.
     */
    public CreatTeamSocketBean(int type_code, int areaId, String areaName,
                               int levelId, String levelName, String desc, int tagId,
                               int isLive, int bgId, int fleet_type) {
        typeid = type_code;
        areaid = areaId;
        areaidStr = areaName;
        levelid = levelId;
        levelidStr = levelName;
        this.desc = desc;
        tagid = tagId;
        live = isLive;
        bgid = bgId;
        ftype = fleet_type;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getAreaid() {
        return areaid;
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

    public int getLevelid() {
        return levelid;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTagid() {
        return tagid;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getBgid() {
        return bgid;
    }

    public void setBgid(int bgid) {
        this.bgid = bgid;
    }

    public int getFleetnum() {
        return fleetnum;
    }

    public void setFleetnum(int fleetnum) {
        this.fleetnum = fleetnum;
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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


}
