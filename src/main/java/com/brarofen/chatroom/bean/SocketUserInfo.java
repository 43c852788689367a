/*
 * Holds a user profile for socket traffic: identity, VIP and teacher values, decorations such as
 * medal, pendant, chat bubble, guard list and name colours, share and match display fields, and an
 * optional nested top message. It is a mutable Serializable carrier with plain accessors, and only
 * three fields start with explicit defaults.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class SocketUserInfo implements Serializable {
    /**
     * Defaults to the String "4" rather than null, so an object never given setPlatforms still
     * carries a platform value. It is kept as a String although it looks numeric.
     */
    private String  platforms = "4";
    /**
     * Starts at 0 as an int, unlike platforms; any other value must come from setIsupdate.
     */
    private int isupdate = 0;
    /**
     * Defaults to an empty string, so getTime returns a non-null value unless setTime(null) was
     * called.
     */
    private String time = "";

    /**
     * The identity and VIP ints default to 0 and the Strings to null until set; no field here is
     * validated.
     */
    private int uid;
    private String nickname;
    private int viplevel;
    private int vipuid;
    private int teacher;
    private String medal;
    private String vipicon;
    private String color;
    private String pendant;

    /**
     * The int bubble and the nested bubble_app object are set independently, and nothing here
     * keeps the two consistent.
     */
    private int bubble;
    private ChatUserInfo.BubbleApp bubble_app;


    /**
     * The list reference is stored and returned as given, so changes made to it after setGuard
     * show through getGuard. It is null until set.
     */
    private List<ChatUserInfo.ChatUserGuard> guard;
    private String avatar;
    /**
     * age, sex and face are plain ints that read 0 when never assigned.
     */
    private int age;
    private int sex;
    private int face;
    /**
     * The share text, share and name colours, match icon and grade picture are independent
     * Strings, each null until its setter runs.
     */
    private String share_desc;
    private String share_nickname;
    private String share_color;
    private String name_color;
    private String match_user_icon;
    private String grade_pic;

    /**
     * Optional nested top message; it stays null unless setTopMsg is called.
     */
    private TopMsgBean topMsg;

    public TopMsgBean getTopMsg() {
        return topMsg;
    }

    public void setTopMsg(TopMsgBean topMsg) {
        this.topMsg = topMsg;
    }

    public String getMatch_user_icon() {
        return match_user_icon;
    }

    public void setMatch_user_icon(String match_user_icon) {
        this.match_user_icon = match_user_icon;
    }

    public String getGrade_pic() {
        return grade_pic;
    }

    public void setGrade_pic(String grade_pic) {
        this.grade_pic = grade_pic;
    }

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

    public int getAge() {
        return age;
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

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_nickname() {
        return share_nickname;
    }

    public void setShare_nickname(String share_nickname) {
        this.share_nickname = share_nickname;
    }

    public String getShare_color() {
        return share_color;
    }

    public void setShare_color(String share_color) {
        this.share_color = share_color;
    }

    public String getName_color() {
        return name_color;
    }

    public void setName_color(String name_color) {
        this.name_color = name_color;
    }
}
