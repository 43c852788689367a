package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * A user as the game screens get it from the chat.
 */
public class TwImUserInfo implements Serializable {

    private String account;
    private String nickName;
    private String avatar;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
