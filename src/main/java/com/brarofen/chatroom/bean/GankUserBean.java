package com.brarofen.chatroom.bean;

import java.util.List;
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
        private List<ListBean> list;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean implements Serializable {
            private int uid;
            private String nickname;
            private String avatar;
            private String vipicon;
            private int sex;
            private int score_total;
            private String unit;
            private String treaname;
            private String treaicon;
            private String eday;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getVipicon() {
                return vipicon;
            }

            public void setVipicon(String vipicon) {
                this.vipicon = vipicon;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getScore_total() {
                return score_total;
            }

            public void setScore_total(int score_total) {
                this.score_total = score_total;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getTreaname() {
                return treaname;
            }

            public void setTreaname(String treaname) {
                this.treaname = treaname;
            }

            public String getTreaicon() {
                return treaicon;
            }

            public void setTreaicon(String treaicon) {
                this.treaicon = treaicon;
            }

            public String getEday() {
                return eday;
            }

            public void setEday(String eday) {
                this.eday = eday;
            }
        }
    }

    public static class HostsBean implements Serializable {
        private String avatar;
        private String nickname;
        private String rank;
        private String score_week;
        private int uid;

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

        public int getUid() {
            return uid;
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
