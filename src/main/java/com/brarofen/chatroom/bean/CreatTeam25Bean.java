package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Body of the "publishKillFleet" socket message (open a werewolf team from the room): the room, the game area,
 * the team's text and the sender's passport (cookie), like CreatTeam36Bean for the other games.
 */
public class CreatTeam25Bean implements Serializable {
    private int cid;
    private int areaid;
    private String desc;
    private String passport;

    public CreatTeam25Bean(int cid, int areaid, String desc, String passport) {
        this.cid = cid;
        this.areaid = areaid;
        this.desc = desc;
        this.passport = passport;
    }
}
