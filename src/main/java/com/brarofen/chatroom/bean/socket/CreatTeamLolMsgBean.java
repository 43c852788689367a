/*
 * Outgoing announcement for a created team: a SocketUserInfo sender, a type string, optional to,
 * version and showAd values, and a nested TeaminfoBean describing the team. The outer constructor
 * takes the sender, type and team. The team bean has two constructors, one with and one without
 * the gift values, plus setters for the remaining options. No value is checked or computed, and
 * everything is stored as given.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

/**
 * 发送开黑的公告
 */
public class CreatTeamLolMsgBean implements Serializable {

    private SocketUserInfo userinfo;

    private String to;

    /**
     * Has no default, unlike the "1" that CheXiaoBean and GoOtherChatRoomBean start with, so it
     * stays null unless setVersion is called.
     */
    private String version;

    private String type;

    private TeaminfoBean teaminfo;

    /**
     * False until setShowAd(true) is called; the constructor does not take it.
     */
    private boolean showAd;

    /**
     * to and version are not parameters, so they stay null until their setters run.
     */
    public CreatTeamLolMsgBean(SocketUserInfo userinfo, String type, TeaminfoBean teaminfo) {
        this.userinfo = userinfo;
        this.type = type;
        this.teaminfo = teaminfo;

    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TeaminfoBean getTeaminfo() {
        return teaminfo;
    }

    public void setTeaminfo(TeaminfoBean teaminfo) {
        this.teaminfo = teaminfo;
    }

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(SocketUserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    /**
     * Team details nested in the announcement: cid, fid, giftid and giftnum are Strings here,
     * while live, mode, typeid, duration and the three counters are ints.
     */
    public static class TeaminfoBean implements Serializable {

        private String cid;

        private String desc;

        private String areaname;

        private String levelname;

        private String avatar;

        private String fid;

        //1 语音 2视频
        private int live;

        /**
         * giftid and giftnum are Strings, while CreatTeamBean keeps the same values as ints, so
         * they must be converted, for example with String.valueOf(giftId), when copied across.
         */
        private String giftid;

        private String giftnum;

        private String giftpath;
        //开黑时长（小时）
        private int duration;
        //模式 1=语音 2=视频
        private int mode;
        //分类id
        private int typeid;

        /**
         * age, fleetnum and sports start at 0 and are set only through their setters.
         */
        private int age = 0;

        private int fleetnum = 0;

        private int sports = 0;

        //房间号，宣言，区，段
        public TeaminfoBean(String cid, String desc, String areaname, String levelname, String avatar, String fid) {
            // This form leaves giftid, giftnum and giftpath null, and leaves live, mode, typeid
            // and duration at 0.
            this.cid = cid;
            this.desc = desc;
            this.areaname = areaname;
            this.levelname = levelname;
            this.avatar = avatar;
            this.fid = fid;

        }

        //房间号，礼物id，礼物数量，宣言，区，段
        public TeaminfoBean(String cid, String giftid, String giftnum, String desc, String areaname, String levelname, String avatar, String fid, String giftpath) {
            // The gift id and count come right after cid and before desc, while giftpath is last;
            // otherwise the order matches the six-argument form.
            this.cid = cid;
            this.giftid = giftid;
            this.giftnum = giftnum;
            this.desc = desc;
            this.areaname = areaname;
            this.levelname = levelname;
            this.avatar = avatar;
            this.fid = fid;
            this.giftpath = giftpath;

        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getFleetnum() {
            return fleetnum;
        }

        public void setFleetnum(int fleetnum) {
            this.fleetnum = fleetnum;
        }

        public int getSports() {
            return sports;
        }

        public void setSports(int sports) {
            this.sports = sports;
        }

        public String getGiftpath() {
            return giftpath;
        }

        public void setGiftpath(String giftpath) {
            this.giftpath = giftpath;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getGiftid() {
            return giftid;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public String getGiftnum() {
            return giftnum;
        }

        public void setGiftnum(String giftnum) {
            this.giftnum = giftnum;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getLevelname() {
            return levelname;
        }

        public void setLevelname(String levelname) {
            this.levelname = levelname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        /**
         * live and mode are separate fields even though their comments give the same 1 and 2
         * values, so setting one leaves the other unchanged.
         */
        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        /**
         * Set only through setTypeid, since neither constructor takes it, so it reads 0 until
         * then.
         */
        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }


        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        /**
         * Neither constructor nor any setter in this class assigns duration, so an instance built
         * here reports 0.
         */
        public int getDuration() {
            return duration;
        }

    }
}
