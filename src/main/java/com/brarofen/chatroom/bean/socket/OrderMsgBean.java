package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * Part of a room chat message (ChatMessageBean): the fields its message items read.
 */
public class OrderMsgBean implements Serializable {
    private com.brarofen.chatroom.bean.SocketUserInfo userinfo;

    public com.brarofen.chatroom.bean.SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
