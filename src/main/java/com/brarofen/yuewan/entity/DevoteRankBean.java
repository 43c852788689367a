/*
 * Public-field record for one rank entry; score is held as a String.
 */
package com.brarofen.yuewan.entity;

public class DevoteRankBean{
    public String score;// 积分（热度 or 贡献）
    public int sex;
    public int uid;
    public String name;
    public int age;
    public int vip;
    public String avatar;
}
