package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 166: one team's boss rank list in the team PK.
 */
public class TypeId33Type166 implements Serializable {
    private PkTeamBossRankBean data;

    public PkTeamBossRankBean getData() {
        return data;
    }

    public void setData(PkTeamBossRankBean data) {
        this.data = data;
    }
}
