package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * The author of a post or comment as the group endpoints send it.
 */
public class UserInfo implements Serializable {
    private int userId;
    private String nickName;
    private String headImg;
    private int age;
    private int sex;
    private boolean sing;
    private int online;
    private int isFollow;

    public UserInfo() {
    }

    /** A user known by name and id only (the current user added to a post's likers). */
    public UserInfo(String nickName, int userId) {
        this.nickName = nickName;
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isSing() {
        return sing;
    }

    public void setSing(boolean sing) {
        this.sing = sing;
    }


    public int getOnline() {
        return online;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
