/*
 * Holds one heartbeat record as a passport string, a cid and a long times value, built either
 * empty and filled through setters or all at once through the three-argument constructor.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameHeartBean implements Serializable {
    private String passport;
    private int cid;
    /**
     * A long, unlike cid, so values beyond the int range fit.
     */
    private long times;

    /**
     * Leaves passport null and cid and times at 0 until the setters run.
     */
    public GameHeartBean() {
    }

    public GameHeartBean(String passport, int cid, long times) {
        this.passport = passport;
        this.cid = cid;
        this.times = times;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
