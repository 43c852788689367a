package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A player recommended to a newcomer in the room (Newpersonguidance/user): who they are, what
 * they play and since when, and the invitation the newcomer may accept or ignore.
 */
public class NewcomerRecommendationBean implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int uid;
        private int inviteid;
        private String nickname;
        private String avatar;
        private String gname;
        private List<String> introduce;
        private String time;

        public int getUid() {
            return uid;
        }

        public int getInviteid() {
            return inviteid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGname() {
            return gname;
        }

        public List<String> getIntroduce() {
            return introduce;
        }

        public String getTime() {
            return time;
        }
    }
}
