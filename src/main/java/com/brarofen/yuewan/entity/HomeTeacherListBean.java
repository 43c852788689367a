package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class HomeTeacherListBean implements Serializable {
    private int error;
    private List<HomeTeacherBean> data;
    private List<HomeTeacherBean> hots;
    private String error_msg;
    private int is_show_nav;
    private int totalPage;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<HomeTeacherBean> getData() {
        return data;
    }

    public void setData(List<HomeTeacherBean> data) {
        this.data = data;
    }

    public List<HomeTeacherBean> getHots() {
        return hots;
    }

    public void setHots(List<HomeTeacherBean> hots) {
        this.hots = hots;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getIs_show_nav() {
        return is_show_nav;
    }

    public void setIs_show_nav(int is_show_nav) {
        this.is_show_nav = is_show_nav;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class HomeTeacherBean implements Serializable {
        private int typeid;
        private String channel;
        private int muteType;
        private String avatar;
        private String nickname;
        private int sex;
        private int age;
        private List<TagsBean> min_tags;
        private List<TagsBean> tags;
        private String hot;
        private String uid;

        public HomeTeacherBean() {
        }

        public HomeTeacherBean(int muteType) {
            this.muteType = muteType;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getMuteType() {
            return muteType;
        }

        public void setMuteType(int muteType) {
            this.muteType = muteType;
        }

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public List<TagsBean> getMin_tags() {
            return min_tags;
        }

        public void setMin_tags(List<TagsBean> min_tags) {
            this.min_tags = min_tags;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public static class TagsBean implements Serializable {
            private String name;
            private String color;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
