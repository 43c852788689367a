package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * Chat message (type "28") by which a user asks the host (to = the host's uid) for a guest seat, sent over the
 * room's socket as JSON with the asking user's card.
 */
public class ApplyGuestSeatMsgBean implements Serializable {
    private String type;
    private UserinfoBean userinfo;
    private String to;

    public ApplyGuestSeatMsgBean(String type, UserinfoBean userinfo, String to) {
        this.type = type;
        this.userinfo = userinfo;
        this.to = to;
    }

    public String getType() {
        return type;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public String getTo() {
        return to;
    }

    /** The asking user's card: teacher flag, name, when, vip icon and medal. */
    public static class UserinfoBean implements Serializable {
        private String isteacher;
        private String nickname;
        private String time;
        private String vipicon;
        private String medal;

        public UserinfoBean(String isteacher, String nickname, String time, String vipicon, String medal) {
            this.isteacher = isteacher;
            this.nickname = nickname;
            this.time = time;
            this.vipicon = vipicon;
            this.medal = medal;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
