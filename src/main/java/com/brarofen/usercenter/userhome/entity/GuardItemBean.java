package com.brarofen.usercenter.userhome.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The guards of a user, page by page (getUserEuDemon); rule_desc explains how guarding works.
 */
public class GuardItemBean implements Serializable {
    private int error;
    private String error_msg;
    private String rule_desc;
    private List<GuardItem> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }

    public List<GuardItem> getData() {
        return data;
    }

    public void setData(List<GuardItem> data) {
        this.data = data;
    }

    /**
     * One guard of the user: who, their medal and guard score.
     */
    public static class GuardItem implements Serializable {
        private int uid;
        private String name;
        private String avatar;
        private String vip_icon;
        private String medal;
        private String score;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getVip_icon() {
            return vip_icon;
        }

        public void setVip_icon(String vip_icon) {
            this.vip_icon = vip_icon;
        }

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
