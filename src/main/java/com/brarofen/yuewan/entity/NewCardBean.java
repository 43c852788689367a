/*
 * Holds an error code and a DataBean with user identity, partner counts and prices, charm figures,
 * a namecard int, an ordernum list and a propagate long. Every class here has only the implicit
 * no-argument constructor, so ints and longs start at 0, the double at 0.0 and references at null
 * until setters run. Accessors store and return values without checks or copies, so nested beans
 * and the list are shared with the caller.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class NewCardBean implements Serializable {

    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean has no null checks, so getUserinfo, getPartner and getCharm return null for any
     * section that was never set.
     */
    public static class DataBean implements Serializable {

        private UserinfoBean userinfo;
        private PartnerBean partner;
        private CharmBean charm;
        private int namecard;
        /**
         * ordernum is a list of Long, not a single int as in other beans. It is null until
         * setOrdernum is called, and the getter returns the stored list itself.
         */
        private List<Long> ordernum;
        /**
         * propagate is a long, so values beyond the int range fit without overflow.
         */
        private long propagate;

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

        public List<Long> getOrdernum() {
            return ordernum;
        }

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
         * UserinfoBean carries uid as an int and avatar and nickname as strings. Its accessors
         * appear in reverse field order, which has no effect on behaviour.
         */
        public static class UserinfoBean implements Serializable {
            private String avatar;
            private String nickname;
            private int uid;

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
         * PartnerBean holds four independent ints, forming two num and price pairs. No method
         * multiplies or totals them, so any sum must be computed by the caller.
         */
        public static class PartnerBean implements Serializable {

            private int snum;
            private int sprice;
            private int tnum;
            private int tprice;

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
        }

        /**
         * Every charm value here is an int except name and inviteStudent, which are Strings,
         * and withdraw, which is a double.
         * inviteTeacher is an int, so the two invite fields cannot be swapped.
         */
        public static class CharmBean implements Serializable {

            private int charm;
            private int level;
            private String name;
            /**
             * nextCharm is stored separately from charm. Nothing here computes the gap between
             * them or checks their order.
             */
            private int nextCharm;
            private double withdraw;
            private int inviteTeacher;
            private String inviteStudent;
            private int top;
            private int effects;
            private int fonts;
            private int chatroom;
            private int travel;
            /**
             * This avatar is an int, unlike the String avatar in UserinfoBean, so a value from one
             * cannot be assigned to the other.
             */
            private int avatar;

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
}
