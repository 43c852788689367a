/*
 * Wraps a stage number, a countdown held as a long and a list of TeamListBean.DataBeanX entries
 * behind plain getters and setters. Fields that are never set stay 0 or null.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class Team1016ListBean implements Serializable {

    private int team_stage;
    private long team_countdown;
    private List<TeamListBean.DataBeanX> list;

    public int getTeam_stage() {
        return team_stage;
    }

    public void setTeam_stage(int team_stage) {
        this.team_stage = team_stage;
    }

    public long getTeam_countdown() {
        return team_countdown;
    }

    public void setTeam_countdown(long team_countdown) {
        this.team_countdown = team_countdown;
    }

    public List<TeamListBean.DataBeanX> getList() {
        return list;
    }

    public void setList(List<TeamListBean.DataBeanX> list) {
        this.list = list;
    }
}
