/*
 * Public-field holder for a user's uid, nickname, avatar, city, int sex, age and a list of icon
 * strings.
 */
package com.brarofen.yuewan.entity;

import java.util.List;

public class AppUserInfoBean {

    public String uid;
    public String nickname;
    public String avatar;
    public String city;
    public int sex;
    public int age;
    public List<String> icons;
}
