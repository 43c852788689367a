package com.brarofen.usercenter.mine.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's editable profile (User/getAppInfo): nickname, avatar, sex, birthday (year, month,
 * day, age), height, weight, introduction (desc, is_apply_desc 1 while under review), contacts, photos,
 * video and labels; teacher is "1" for a leader.
 */
public class UserProfileEntity implements Serializable {
    private String nickname;
    private String avatar;
    private int sex;
    private String age;
    private int year;
    private int month;
    private int day;
    private String height;
    private String weight;
    private String desc;
    private int is_apply_desc;
    private String qq;
    private String wx;
    private String teacher;
    private String video;
    private List<PhotoBean> photo;
    @SerializedName("label")
    private com.brarofen.usercenter.mine.label.UserEditUserLabel userEditLabel;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_apply_desc() {
        return is_apply_desc;
    }

    public void setIs_apply_desc(int is_apply_desc) {
        this.is_apply_desc = is_apply_desc;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    public com.brarofen.usercenter.mine.label.UserEditUserLabel getUserEditLabel() {
        return userEditLabel;
    }

    public void setUserEditLabel(com.brarofen.usercenter.mine.label.UserEditUserLabel userEditLabel) {
        this.userEditLabel = userEditLabel;
    }

    private String interest;
    private List<GlamourBean> tags;

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public List<GlamourBean> getTags() {
        return tags;
    }

    public void setTags(List<GlamourBean> tags) {
        this.tags = tags;
    }

    /**
     * One profile tag offered to the user; selected is 1 when the user has it.
     */
    public static class GlamourBean implements Serializable {
        private String id;
        private String name;
        private int selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSelected() {
            return selected;
        }
    }

    /**
     * One profile photo; state is its review state.
     */
    public static class PhotoBean implements Serializable {
        private String id;
        private String image;
        private int state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
