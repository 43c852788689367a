package com.brarofen.commonlist.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user/getUserEuDemon: a user's guards, one GuardItem each.
 */
public class GuardItemBean implements Serializable {
    private int error;
    private List<GuardItem> data;

    public int getError() {
        return error;
    }

    public List<GuardItem> getData() {
        return data;
    }

    public static class GuardItem implements Serializable {
        private int uid;
        private String nickname;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
