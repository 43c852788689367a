package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class TeacherSpaceDetailsBean implements Serializable {
    private DataBean data;
    private TeacherBean teacher;
    private int uid;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public static class DataBean implements Serializable {
        private TeacherSpaceBean.Data data;
        private int page;
        private int totalPage;

        public TeacherSpaceBean.Data getData() {
            return data;
        }

        public void setData(TeacherSpaceBean.Data data) {
            this.data = data;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    public static class TeacherBean implements Serializable {
        private String nickname;
        private String avatar;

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
    }
}
