package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * The signed-in user as the user-centre home shows it (User/getIndexUserInfo): profile, balances
 * (coins, diamonds, gold, number), and the VIP uid (vipuserid, level 1 or 2, and its picture).
 */
public class IndexUserInfoBean implements Serializable {
    private int uid;
    private String nickname;
    private String avatar;
    private int sex;
    private int age;
    private String vipicon;
    private int playvip;
    private int isteacher;
    private String coins_str;
    private String diamond_str;
    private String currency_str;
    private int number_show;
    private String number_str;
    private boolean number_recharge;
    private int im_switch;
    private int invite_type;
    private int vipuserid;
    private int viplevel;
    private String vippic;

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

    public String getVipicon() {
        return vipicon;
    }

    public void setVipicon(String vipicon) {
        this.vipicon = vipicon;
    }

    public int getPlayvip() {
        return playvip;
    }

    public void setPlayvip(int playvip) {
        this.playvip = playvip;
    }

    public int getIsteacher() {
        return isteacher;
    }

    public void setIsteacher(int isteacher) {
        this.isteacher = isteacher;
    }

    public String getCoins_str() {
        return coins_str;
    }

    public void setCoins_str(String coins_str) {
        this.coins_str = coins_str;
    }

    public String getDiamond_str() {
        return diamond_str;
    }

    public void setDiamond_str(String diamond_str) {
        this.diamond_str = diamond_str;
    }

    public String getCurrency_str() {
        return currency_str;
    }

    public void setCurrency_str(String currency_str) {
        this.currency_str = currency_str;
    }

    public int getNumber_show() {
        return number_show;
    }

    public void setNumber_show(int number_show) {
        this.number_show = number_show;
    }

    public String getNumber_str() {
        return number_str;
    }

    public void setNumber_str(String number_str) {
        this.number_str = number_str;
    }

    public boolean isNumber_recharge() {
        return number_recharge;
    }

    public void setNumber_recharge(boolean number_recharge) {
        this.number_recharge = number_recharge;
    }

    public int getIm_switch() {
        return im_switch;
    }

    public void setIm_switch(int im_switch) {
        this.im_switch = im_switch;
    }

    public int getInvite_type() {
        return invite_type;
    }

    public void setInvite_type(int invite_type) {
        this.invite_type = invite_type;
    }

    public int getVipuserid() {
        return vipuserid;
    }

    public void setVipuserid(int vipuserid) {
        this.vipuserid = vipuserid;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public String getVippic() {
        return vippic;
    }

    public void setVippic(String vippic) {
        this.vippic = vippic;
    }
    /** A VIP uid is shown once the server has given one a level. */
    public boolean isShowVipUid() {
        return viplevel > 0;
    }

    public int vipUid() {
        return vipuserid;
    }

    public int vipUidLevel() {
        return viplevel;
    }

    public String vipPic() {
        return vippic;
    }
}
