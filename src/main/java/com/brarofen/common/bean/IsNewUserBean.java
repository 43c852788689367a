package com.brarofen.common.bean;

import java.io.Serializable;

/**
 * Reply of the new-user check after login: error code (0 = success) and the user's state.
 */
public class IsNewUserBean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int uid;
        /** 0 = a new user who has not finished the first steps */
        private int ischeck;
        /** room to enter after login: its type id and channel, or a game table */
        private int typeid;
        private String channel;
        public int tableId;
        /** 1 = jump into the room at once */
        private int isjump;
        private int is_u3d;
        private String avatar;
        private int playvip;
        private String nickname;
        /** 1 = the user is a teacher */
        private int isteacher;

        public int getUid() {
            return uid;
        }

        public int getIscheck() {
            return ischeck;
        }

        public int getTypeId() {
            return typeid;
        }

        public String getChannel() {
            return channel;
        }

        public int getIsjump() {
            return isjump;
        }

        public int getIs_u3d() {
            return is_u3d;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getPlayvip() {
            return playvip;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIsteacher() {
            return isteacher;
        }
    }
}
