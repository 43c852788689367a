package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Body of the room socket's "fleetScoreList" request (CommonChatPresenter, Type30SeatView): the
 * room (cid), the asking user (uid) and the room's type (typeid); the teams' scores come back.
 */
public class AppTeamListBean implements Serializable {
    private int cid;
    private int uid;
    private int typeid;

    public AppTeamListBean(int cid, int uid, int typeid) {
        this.cid = cid;
        this.uid = uid;
        this.typeid = typeid;
    }
}
