/*
 * Pairs a NimUserInfo given at construction with a team nickname that is set later; the nickname
 * stays null until setTeamNick is called.
 */
package com.brarofen.nim.ui.data.model;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 包装一个NimUserInfo和TeamNick
 */
public class WrapNimUserInfo {
    private String teamNick;
    private NimUserInfo userInfo;

    public WrapNimUserInfo(NimUserInfo nimUserInfo) {
        this.userInfo = nimUserInfo;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

    public NimUserInfo getUserInfo() {
        return userInfo;
    }

    public String getTeamNick() {
        return teamNick;
    }

}
