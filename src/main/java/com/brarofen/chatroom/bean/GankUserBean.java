package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Answer of ChatRoomService.getGuardRankList.
 */
public class GankUserBean implements Serializable {
    private DataBean data;
    private int error;
    private HostsBean hosts;
    private UsersBean users;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public HostsBean getHosts() {
        return hosts;
    }

    public void setHosts(HostsBean hosts) {
        this.hosts = hosts;
    }

    public UsersBean getUsers() {
        return users;
    }

    public void setUsers(UsersBean users) {
        this.users = users;
    }

    public static class DataBean implements Serializable {
        private String list;
        private int total;

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class HostsBean implements Serializable {
        private String avatar;
        private String nickname;
        private String rank;
        private String score_week;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getScore_week() {
            return score_week;
        }

        public void setScore_week(String score_week) {
            this.score_week = score_week;
        }
    }

    public static class UsersBean implements Serializable {
        private String avatar;
        private String eday;
        private String rank;
        private int score_total;
        private String treaname;
        private int typeid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getEday() {
            return eday;
        }

        public void setEday(String eday) {
            this.eday = eday;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public int getScore_total() {
            return score_total;
        }

        public void setScore_total(int score_total) {
            this.score_total = score_total;
        }

        public String getTreaname() {
            return treaname;
        }

        public void setTreaname(String treaname) {
            this.treaname = treaname;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }
    }
}
