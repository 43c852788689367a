/*
 * Pairs a status int with an in-team flag. The three constructors let callers supply both values,
 * the status only, or neither.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TeamStatusBean implements Serializable {
    private int status;//判断龙组的状态

    private boolean ifInTeam = false;//判断登陆人是不是在龙组位上


    public TeamStatusBean(int status, boolean ifInTeam) {
        this.status = status;
        this.ifInTeam = ifInTeam;
    }

    /**
     * Leaves ifInTeam at false. The no-argument constructor below also leaves status at 0.
     */
    public TeamStatusBean(int status) {
        this.status = status;
    }

    public TeamStatusBean() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIfInTeam() {
        return ifInTeam;
    }

    public void setIfInTeam(boolean ifInTeam) {
        this.ifInTeam = ifInTeam;
    }
}
