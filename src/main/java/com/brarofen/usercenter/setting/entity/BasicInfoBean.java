package com.brarofen.usercenter.setting.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The basic information of a new user to supplement (getUserBasicInformation): name, avatar and the
 * games to choose from.
 */
public class BasicInfoBean implements Serializable {
    private String name;
    private String avatar;
    private List<com.brarofen.usercenter.mine.entity.LabelTagBean> gameNav;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<com.brarofen.usercenter.mine.entity.LabelTagBean> getGameNav() {
        return gameNav;
    }

    public void setGameNav(List<com.brarofen.usercenter.mine.entity.LabelTagBean> gameNav) {
        this.gameNav = gameNav;
    }
}
