/*
 * Read-only serializable holder for a SocketUserInfo and five strings. The class never assigns its
 * own fields, so on a plain new RedBean() every getter returns null.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class RedBean implements Serializable {

    private SocketUserInfo userinfo;
    private String nickname;
    private String avatar;
    private String desc;
    private String tradeno;
    private String typeid;

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public String getTradeno() {
        return tradeno;
    }

    public String getTypeid() {
        return typeid;
    }
}
