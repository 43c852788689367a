package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 169: one user's own rank and score in the team PK.
 */
public class TypeId33Type169 implements Serializable {
    private PkTeamUserRankBean data;

    public PkTeamUserRankBean getData() {
        return data;
    }

    public void setData(PkTeamUserRankBean data) {
        this.data = data;
    }
}
