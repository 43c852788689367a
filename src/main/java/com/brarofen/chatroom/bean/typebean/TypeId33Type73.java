package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 73: the fields the room's handlers read.
 */
public class TypeId33Type73 implements Serializable {
    private com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean data;

    public com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean data) {
        this.data = data;
    }

}
