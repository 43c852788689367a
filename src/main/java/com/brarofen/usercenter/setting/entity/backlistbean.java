package com.brarofen.usercenter.setting.entity;

import java.io.Serializable;

/**
 * The user's blacklist as BlacklistActivity shows it: one DataBean a blocked user (uid, nickname,
 * avatar, and the index letter CompareSort2 orders by: A-Z, "@" for any other first character).
 */
public class backlistbean implements Serializable {

    public static class DataBean implements Serializable {
        private final int uid;
        private final String nickname;
        private final String avatar;
        private final String letter;

        public DataBean(int uid, String nickname, String avatar) {
            this.uid = uid;
            this.nickname = nickname == null ? "" : nickname;
            this.avatar = avatar;
            char first = this.nickname.isEmpty() ? '@' : Character.toUpperCase(this.nickname.charAt(0));
            this.letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "@";
        }

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLetter() {
            return letter;
        }
    }
}
