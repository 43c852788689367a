package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (Typeid36Type38): the fields the room's handlers read.
 */
public class AppTypeid36Type38Bean implements Serializable {
    private int cid;
    private com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean data;
    private int type;
    private int uid;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
