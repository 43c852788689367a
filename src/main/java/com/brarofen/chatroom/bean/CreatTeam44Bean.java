/*
 * Serializable set of values for creating a team. It has the same fields as CreatTeam36Bean plus a
 * num count, and all six are set by one constructor and then have their own getters and setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CreatTeam44Bean implements Serializable {
    private int cid;
    private String passport;
    private int gold;
    private String desc;
    private int gameMode;
    private int num;

    /**
     * The parameter order is cid, gameMode, gold, num, desc, passport. The four int parameters lie
     * next to each other, so swapping any two of them still compiles and is stored silently.
     */
    public CreatTeam44Bean(int cid, int gameMode, int gold, int num, String desc, String passport) {
        this.cid = cid;
        this.gameMode = gameMode;
        this.gold = gold;
        this.desc = desc;
        this.num = num;
        this.passport = passport;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGameMode() {
        return gameMode;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
