package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * Part of a room chat message (ChatMessageBean): the fields its message items read.
 */
public class UpDownMikeMsgBean implements Serializable {
    private int status;
    private String to;
    private String version;
    private com.brarofen.chatroom.bean.SocketUserInfo userinfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public com.brarofen.chatroom.bean.SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
