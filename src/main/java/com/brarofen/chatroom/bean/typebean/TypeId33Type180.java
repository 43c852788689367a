package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 180: the fields the room's handlers read.
 */
public class TypeId33Type180 implements Serializable {
    private com.brarofen.chatroom.bean.KingTeamAudioMsgBean data;

    public com.brarofen.chatroom.bean.KingTeamAudioMsgBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.KingTeamAudioMsgBean data) {
        this.data = data;
    }

}
