/*
 * Serializable set of values for creating a team: cid, passport, a gold amount, a description and
 * a game mode. One constructor sets all five, and each field also has a getter and a setter.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CreatTeam36Bean implements Serializable {
    private int cid;
    private String passport;
    private int gold;
    private String desc;
    private int gameMode;

    /**
     * The parameter order (cid, gameMode, gold, desc, passport) differs from the field order.
     * Because cid, gameMode and gold are all int, a misordered call still compiles.
     */
    public CreatTeam36Bean(int cid, int gameMode, int gold, String desc, String passport) {
        this.cid = cid;
        this.gameMode = gameMode;
        this.gold = gold;
        this.desc = desc;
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
    
}
