package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (typeid 36, type 157): a system text from a user; data is the text message shown in the chat.
 */
public class AppTypeid36Type157Bean implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private SystemTextMsgBean data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public SystemTextMsgBean getData() {
        return data;
    }

    public void setData(SystemTextMsgBean data) {
        this.data = data;
    }

    public static class SystemTextMsgBean implements Serializable {
        private String nickname;
        private String medal;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
