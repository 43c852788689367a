/*
 * Serializable user profile sent with socket messages: id, nickname, VIP data, medal and icon
 * strings, chat bubble settings, avatar, sex, a time string and a guard list, all behind plain
 * getters and setters. The bubble settings and guard entries reuse types nested in ChatUserInfo.
 * Three fields start with set values (platforms, isupdate and time); every other field starts as
 * null or 0 until it is set.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;
import java.util.List;

public class SocketUserInfo implements Serializable {

    private int uid;
    private String nickname;
    private int viplevel;
    private int vipuid;
    private int teacher;
    private String medal;
    private String vipicon;
    private String color;
    private String pendant;
    private int bubble;
    /**
     * Typed as ChatUserInfo.BubbleApp, so when this field is non-null, serializing this object
     * also requires that class to be Serializable.
     */
    private ChatUserInfo.BubbleApp bubble_app;
    /**
     * Held as the string "4". It is the same number as ImConstants.APP_PLATFORM but is not read
     * from it, so changing one leaves the other unchanged.
     */
    private String platforms = "4";//平台标识
    private int isupdate = 0;
    private String avatar;
    private int sex;
    /**
     * Starts as an empty string rather than null, so getTime returns "" until setTime is called.
     */
    private String time = "";
    /**
     * Null until setGuard is called; the setter stores the given list by reference, and its
     * ChatUserInfo.ChatUserGuard elements must be Serializable for this object to serialize.
     */
    private List<ChatUserInfo.ChatUserGuard> guard;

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

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public int getVipuid() {
        return vipuid;
    }

    public void setVipuid(int vipuid) {
        this.vipuid = vipuid;
    }

    public int getTeacher() {
        return teacher;
    }

    public void setTeacher(int teacher) {
        this.teacher = teacher;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getVipicon() {
        return vipicon;
    }

    public void setVipicon(String vipicon) {
        this.vipicon = vipicon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public int getBubble() {
        return bubble;
    }

    public void setBubble(int bubble) {
        this.bubble = bubble;
    }

    public ChatUserInfo.BubbleApp getBubble_app() {
        return bubble_app;
    }

    public void setBubble_app(ChatUserInfo.BubbleApp bubble_app) {
        this.bubble_app = bubble_app;
    }

    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public List<ChatUserInfo.ChatUserGuard> getGuard() {
        return guard;
    }

    public void setGuard(List<ChatUserInfo.ChatUserGuard> guard) {
        this.guard = guard;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
