/*
 * Carries what a long press needs about one chat entry: two flags, the user's name, and a unique
 * id and uid as strings, plus a mute text with its id. Values come in through the seven-argument
 * constructor or the setters. uniqid has a getter but no setter, so only that constructor can set
 * it.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class LongClickBean implements Serializable {
    private boolean ifAllowCheXiao;
    private boolean ifText;
    private String userName;
    private String uniqid;
    private String roomtext; //禁言文案
    private String session_id; //禁言id
    private String uid;

    public LongClickBean() {
    }

    /**
     * The argument order differs from the field order: uniqid comes last, after session_id and
     * uid, so callers must pass it in that position.
     */
    public LongClickBean(boolean ifAllowCheXiao, boolean ifText, String userName, String roomtext, String session_id, String uid, String uniqid) {
        this.ifAllowCheXiao = ifAllowCheXiao;
        this.ifText = ifText;
        this.userName = userName;
        this.uniqid = uniqid;
        this.roomtext = roomtext;
        this.session_id = session_id;
        this.uid = uid;
    }

    public String getUniqid() {
        return uniqid;
    }

    public boolean isIfAllowCheXiao() {

        return ifAllowCheXiao;
    }

    public void setIfAllowCheXiao(boolean ifAllowCheXiao) {
        this.ifAllowCheXiao = ifAllowCheXiao;
    }

    public boolean isIfText() {
        return ifText;
    }

    public void setIfText(boolean ifText) {
        this.ifText = ifText;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getRoomtext() {
        return roomtext;
    }

    public void setRoomtext(String roomtext) {
        this.roomtext = roomtext;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
