package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * Part of a room chat message (ChatMessageBean): the fields its message items read.
 */
public class UpDownMikeMsgBean implements Serializable {
    private String type;
    private int status;
    private String to;
    private String version;
    private com.brarofen.chatroom.bean.SocketUserInfo userinfo;

    public UpDownMikeMsgBean() {
    }

    /** type is the socket message kind ("30" up, "31" down, ...), status 0 = went up, 1 = went down. */
    public UpDownMikeMsgBean(String type, int status, com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
        this.type = type;
        this.status = status;
        this.userinfo = userinfo;
    }

    public String getType() {
        return type;
    }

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
