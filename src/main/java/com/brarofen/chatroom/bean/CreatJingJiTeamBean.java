/*
 * Serializable set of values for creating a team: cid, passport, area id and area text,
 * description and a sports value. One constructor sets all six, and each field also has a getter
 * and a setter.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CreatJingJiTeamBean implements Serializable {
    private int cid;
    private String passport;
    private int areaid;
    /**
     * The area text is kept separately from areaid. The constructor sets both together, but
     * setAreaid and setAreaStr change only their own field, so the two can drift apart.
     */
    private String areaStr;
    private String desc;
    private int sports;

    /**
     * The arguments are assigned in field order. Because cid, areaid and sports are all int,
     * swapping any of them still compiles and is stored silently.
     */
    public CreatJingJiTeamBean(int cid, String passport, int areaid, String areaStr, String desc, int sports) {
        this.cid = cid;
        this.passport = passport;
        this.areaid = areaid;
        this.areaStr = areaStr;
        this.desc = desc;
        this.sports = sports;
    }

    public String getAreaStr() {
        return areaStr;
    }

    public void setAreaStr(String areaStr) {
        this.areaStr = areaStr;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSports() {
        return sports;
    }

    public void setSports(int sports) {
        this.sports = sports;
    }
}
