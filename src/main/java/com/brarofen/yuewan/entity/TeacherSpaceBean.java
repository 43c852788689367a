package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherSpaceBean implements Serializable {
    private DataBean data;
    private TeacherBean teacher;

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

    public static class Data implements Serializable {
        private int type;
        private int id;
        private String content;
        private List<String> url;
        private List<String> thumb;
        private List<String> praise;
        private String time;
        private List<String> tag;
        private List<Comment> comment;
        private int praises;
        private int commentnum;
        private boolean checkPraise;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }

        public List<String> getPraise() {
            return praise;
        }

        public void setPraise(List<String> praise) {
            this.praise = praise;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public List<Comment> getComment() {
            return comment;
        }

        public void setComment(List<Comment> comment) {
            this.comment = comment;
        }

        public int getPraises() {
            return praises;
        }

        public void setPraises(int praises) {
            this.praises = praises;
        }

        public int getCommentnum() {
            return commentnum;
        }

        public void setCommentnum(int commentnum) {
            this.commentnum = commentnum;
        }

        public boolean isCheckPraise() {
            return checkPraise;
        }

        public void setCheckPraise(boolean checkPraise) {
            this.checkPraise = checkPraise;
        }

        public static class Comment implements Serializable {
            private String avatar;
            private String name;
            private String playvip;
            private String time;
            private String praises;
            private String comment;
            private int uid;

            public Comment() {
            }

            public Comment(String name, String comment) {
                this.name = name;
                this.comment = comment;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlayvip() {
                return playvip;
            }

            public void setPlayvip(String playvip) {
                this.playvip = playvip;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPraises() {
                return praises;
            }

            public void setPraises(String praises) {
                this.praises = praises;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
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

    public static class DataBean implements Serializable {
        private List<Data> data;
        private int totalPage;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
