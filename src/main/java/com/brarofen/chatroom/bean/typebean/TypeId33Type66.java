package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 66 (auction rooms, typeid 28): the current auction's boss, whom
 * the gift panel offers as the receiver of bid gifts.
 */
public class TypeId33Type66 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int boss_uid;
        private String boss_name;
        private String boss_avatar;

        public int getBoss_uid() {
            return boss_uid;
        }

        public void setBoss_uid(int boss_uid) {
            this.boss_uid = boss_uid;
        }

        public String getBoss_name() {
            return boss_name;
        }

        public void setBoss_name(String boss_name) {
            this.boss_name = boss_name;
        }

        public String getBoss_avatar() {
            return boss_avatar;
        }

        public void setBoss_avatar(String boss_avatar) {
            this.boss_avatar = boss_avatar;
        }
    }
}
