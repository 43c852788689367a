/*
 * Holder for a user card response: user info, partner counts and prices, charm level data, a name
 * card number, a propagate number and a list of order numbers. propagate and the order numbers are
 * long, which holds the 12-digit sample values that would overflow int. The outer class is not
 * Serializable, while its three nested classes are. Every field starts null or 0 until its setter
 * runs.
 */
package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;
import java.util.List;

public class NewCardBean {
    /**
     * partner : {"tnum":0,"tprice":0,"snum":0,"sprice":0}
     * charm : {"effects":1,"fonts":1,"chatroom":1,"travel":1,"avatar":1,"invite_student":500,"invite_teacher":500,"withdraw":1.1,"nextCharm":0,"charm":200,"level":2,"top":5}
     * namecard : 2
     * ordernum : [200000000105]
     * propagate : 200000000105
     */

    private UserinfoBean userinfo;
    private PartnerBean partner;
    private CharmBean charm;
    /**
     * Plain int; the sample gives 2.
     */
    private int namecard;
    private long propagate;
    /**
     * Stays null until setOrdernum runs; no accessor here checks for null.
     */
    private List<Long> ordernum;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public PartnerBean getPartner() {
        return partner;
    }

    public void setPartner(PartnerBean partner) {
        this.partner = partner;
    }

    public CharmBean getCharm() {
        return charm;
    }

    public void setCharm(CharmBean charm) {
        this.charm = charm;
    }

    public int getNamecard() {
        return namecard;
    }

    public void setNamecard(int namecard) {
        this.namecard = namecard;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean.
     */
    public List<Long> getOrdernum() {
        return ordernum;
    }

    /**
     * Keeps the caller's list by reference, not as a copy.
     */
    public void setOrdernum(List<Long> ordernum) {
        this.ordernum = ordernum;
    }

    public long getPropagate() {
        return propagate;
    }

    public void setPropagate(long propagate) {
        this.propagate = propagate;
    }

    /**
     * Serializable user summary with an int uid, a nickname and an avatar string, all null or 0
     * until set.
     */
    public static class UserinfoBean implements Serializable {
        private int uid;
        private String nickname;
        private String avatar;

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
    }

    /**
     * Serializable group of four int counts and prices; the sample shows each as 0.
     */
    public static class PartnerBean implements Serializable {
        /**
         * tnum : 0
         * tprice : 0
         * snum : 0
         * sprice : 0
         */

        private int tnum;
        private int tprice;
        private int snum;
        private int sprice;

        public int getTnum() {
            return tnum;
        }

        public void setTnum(int tnum) {
            this.tnum = tnum;
        }

        public int getTprice() {
            return tprice;
        }

        public void setTprice(int tprice) {
            this.tprice = tprice;
        }

        public int getSnum() {
            return snum;
        }

        public void setSnum(int snum) {
            this.snum = snum;
        }

        public int getSprice() {
            return sprice;
        }

        public void setSprice(int sprice) {
            this.sprice = sprice;
        }
    }

    /**
     * Serializable charm data. withdraw is a double, so it can hold fractional values such as the
     * sample 1.1. inviteStudent is a String while inviteTeacher is an int, even though the sample
     * shows both as 500. name has no entry in the sample.
     */
    public static class CharmBean implements Serializable {
        /**
         * effects : 1
         * fonts : 1
         * chatroom : 1
         * travel : 1
         * avatar : 1
         * invite_student : 500
         * invite_teacher : 500
         * withdraw : 1.1
         * nextCharm : 0
         * charm : 200
         * level : 2
         * top : 5
         */

        private int effects;
        private int fonts;
        private int chatroom;
        private int travel;
        private int avatar;
        /**
         * Typed String, unlike inviteTeacher, so any value read from it must be parsed before
         * arithmetic.
         */
        private String inviteStudent;
        private int inviteTeacher;
        private String name;
        /**
         * Double, so a sample value such as 1.1 keeps its fraction; an int field would drop it.
         */
        private double withdraw;
        private int nextCharm;
        private int charm;
        private int level;
        private int top;

        public int getCharm() {
            return charm;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNextCharm() {
            return nextCharm;
        }

        public void setNextCharm(int nextCharm) {
            this.nextCharm = nextCharm;
        }

        public double getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(double withdraw) {
            this.withdraw = withdraw;
        }

        public int getInviteTeacher() {
            return inviteTeacher;
        }

        public void setInviteTeacher(int inviteTeacher) {
            this.inviteTeacher = inviteTeacher;
        }

        public String getInviteStudent() {
            return inviteStudent;
        }

        public void setInviteStudent(String inviteStudent) {
            this.inviteStudent = inviteStudent;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getEffects() {
            return effects;
        }

        public void setEffects(int effects) {
            this.effects = effects;
        }

        public int getFonts() {
            return fonts;
        }

        public void setFonts(int fonts) {
            this.fonts = fonts;
        }

        public int getChatroom() {
            return chatroom;
        }

        public void setChatroom(int chatroom) {
            this.chatroom = chatroom;
        }

        public int getTravel() {
            return travel;
        }

        public void setTravel(int travel) {
            this.travel = travel;
        }

        public int getAvatar() {
            return avatar;
        }

        public void setAvatar(int avatar) {
            this.avatar = avatar;
        }
    }
}
