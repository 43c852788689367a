package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Chat message (type "9") that a user has been assigned an order, sent over the room's socket as JSON: who
 * (userinfo, nickname, uid, avatar, vip icon), to whom (to, empty = everyone) and the message version.
 */
public class AssignOrderBean implements Serializable {
    private SocketUserInfo userinfo;
    private String type;
    private String nickname;
    private String uid;
    private String avatar;
    private String vipicon;
    private String to;
    private String version;

    public AssignOrderBean(SocketUserInfo userinfo, String type, String nickname, String uid, String avatar, String vipicon) {
        this.userinfo = userinfo;
        this.type = type;
        this.nickname = nickname;
        this.uid = uid;
        this.avatar = avatar;
        this.vipicon = vipicon;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
