/*
 * Serializable snapshot of nine chat-team status values, all set together by one constructor.
 * Every field also has its own getter and setter, so any value can be changed afterwards. Several
 * field names already begin with get, if or is, which produces doubled accessor names such as
 * getGetpListType and isIfIsMannage.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CommonChatTeamStatusBean implements Serializable {

    private int typeId;
    private int getpListType;
    /**
     * The manage uid is held as a String, while every other id in this class is an int.
     */
    private String manage_uid;
    private boolean ifIsMannage;
    private int getFleet_type;
    private boolean isUserGameShow;
    private boolean isSingPower;
    private int live;
    private int pTypeId;

    /**
     * The arguments are assigned in declaration order. Several neighbouring parameters share a
     * type (typeId and getpListType are both int; isUserGameShow and isSingPower are both
     * boolean), so a swapped argument still compiles and is stored silently in the wrong field.
     */
    public CommonChatTeamStatusBean(int typeId, int getpListType, String manage_uid, boolean ifIsMannage
            , int getFleet_type, boolean isUserGameShow, boolean isSingPower, int live, int pTypeId
            ) {
        this.typeId = typeId;
        this.getpListType = getpListType;
        this.manage_uid = manage_uid;
        this.ifIsMannage = ifIsMannage;
        this.getFleet_type = getFleet_type;
        this.isUserGameShow = isUserGameShow;
        this.isSingPower = isSingPower;
        this.live = live;
        this.pTypeId = pTypeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getGetpListType() {
        return getpListType;
    }

    public void setGetpListType(int getpListType) {
        this.getpListType = getpListType;
    }

    public String getManage_uid() {
        return manage_uid;
    }

    public void setManage_uid(String manage_uid) {
        this.manage_uid = manage_uid;
    }

    public boolean isIfIsMannage() {
        return ifIsMannage;
    }

    public void setIfIsMannage(boolean ifIsMannage) {
        this.ifIsMannage = ifIsMannage;
    }


    public int getGetFleet_type() {
        return getFleet_type;
    }

    public void setGetFleet_type(int getFleet_type) {
        this.getFleet_type = getFleet_type;
    }

    /**
     * For boolean fields named isX, the getter keeps the name isX and the setter drops the prefix,
     * as in setUserGameShow.
     */
    public boolean isUserGameShow() {
        return isUserGameShow;
    }

    public void setUserGameShow(boolean userGameShow) {
        isUserGameShow = userGameShow;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    /**
     * The lowercase p is kept after get and set, so the accessors are getpTypeId and setpTypeId
     * rather than getPTypeId.
     */
    public int getpTypeId() {
        return pTypeId;
    }

    public void setpTypeId(int pTypeId) {
        this.pTypeId = pTypeId;
    }

    public boolean isSingPower() {
        return isSingPower;
    }

    public void setSingPower(boolean singPower) {
        isSingPower = singPower;
    }
}
