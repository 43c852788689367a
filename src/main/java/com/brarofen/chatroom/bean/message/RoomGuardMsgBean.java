/*
 * Packages a guard event shown on the main screen: the sending user as a SocketUserInfo, the
 * receiver's getUserNikeName string, the guardtital and guardpic strings, a ranking and a type.
 * The constructor assigns all six fields and the class adds no logic, so callers own any checks on
 * ranking or type values.
 */
package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

/**
 * 描 述： 主界面守护行为触发消息实体类
 */

public class RoomGuardMsgBean implements Serializable {

    /**
     * The sender object is held by reference, not copied, so changes made to it elsewhere show
     * through getSendUser.
     */
    private SocketUserInfo sendUser;
    /**
     * Only the receiver's nickname string is stored, not a SocketUserInfo, and because the field
     * name starts with get, its accessor is getGetUserNikeName.
     */
    private String getUserNikeName;
    private String guardtital;
    private String guardpic;
    private int guardranking;
    private int guardtype;

    public RoomGuardMsgBean(SocketUserInfo sendUser, String getUserNikeName,
                            String guardtital, String guardpic, int guardranking, int guardtype) {
        this.sendUser = sendUser;
        this.getUserNikeName = getUserNikeName;
        this.guardtital = guardtital;
        this.guardpic = guardpic;
        this.guardranking = guardranking;
        this.guardtype = guardtype;
    }

    public SocketUserInfo getSendUser() {
        return sendUser;
    }

    public void setSendUser(SocketUserInfo sendUser) {
        this.sendUser = sendUser;
    }

    public String getGetUserNikeName() {
        return getUserNikeName;
    }

    public void setGetUserNikeName(String getUserNikeName) {
        this.getUserNikeName = getUserNikeName;
    }

    public String getGuardtital() {
        return guardtital;
    }

    public void setGuardtital(String guardtital) {
        this.guardtital = guardtital;
    }

    public String getGuardpic() {
        return guardpic;
    }

    public void setGuardpic(String guardpic) {
        this.guardpic = guardpic;
    }

    public int getGuardranking() {
        return guardranking;
    }

    public void setGuardranking(int guardranking) {
        this.guardranking = guardranking;
    }

    public int getGuardtype() {
        return guardtype;
    }

    public void setGuardtype(int guardtype) {
        this.guardtype = guardtype;
    }
}
