/*
 * Carries a request to send a user to another live room: the message type and go-type codes, the
 * target room's account and channel, a gift flag, a to value, a nested sender description, and
 * version and live. The constructor fills everything except version, which starts at "1", and
 * live, which stays 0 until setLive is called. Nothing is checked or derived.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * 传递进入直播间的通路
 */
public class GoOtherChatRoomBean implements Serializable {
    /**
     * type : 407 //(408是别人点小喇叭去房间引导公告)
     * account : "456" //房间号
     * <p>
     * 8 (邀请上麦)
     * 9 (关闭上麦)
     * 10(开启主持人上麦申请)
     * 11(关闭主持人上麦申请) //自定义申请上麦按钮
     * 12(邀请上麦) 后台对接自定义房管标识使用
     */
    private String type;

    /**
     * Uses this class's own nested UserinfoBean rather than CheXiaoBean's, so the two types cannot
     * be swapped even though most of their fields match.
     */
    private UserinfoBean userinfo;

    /**
     * 407 (前往其他直播间)
     */
    private String gotypeid;

    //推荐房间的主播id
    private String account;

    //推荐房间的厅ID
    private String channel;
    //前往4玩或者逛一逛
    private boolean ifShowGift;

    //逛一逛的时候to=0
    private String to;
    /**
     * Has the same "1" default as CheXiaoBean and is not a constructor argument.
     */
    private String version = "1";
    //传递直播大类型
    private int live;

    /**
     * The arguments start with userinfo, then type and gotypeid, both Strings, so passing those
     * two in swapped order still compiles. live is not a parameter and stays 0.
     */
    public GoOtherChatRoomBean(UserinfoBean userinfo, String type, String gotypeid, String account, String channel, boolean ifShowGift, String to) {
        this.userinfo = userinfo;
        this.type = type;
        this.gotypeid = gotypeid;
        this.account = account;
        this.channel = channel;
        this.ifShowGift = ifShowGift;
        this.to = to;
    }

    /**
     * Returns 0 unless setLive was called after construction.
     */
    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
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


    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public boolean isIfShowGift() {
        return ifShowGift;
    }

    public void setIfShowGift(boolean ifShowGift) {
        this.ifShowGift = ifShowGift;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public String getGotypeid() {
        return gotypeid;
    }

    public void setGotypeid(String gotypeid) {
        this.gotypeid = gotypeid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Has the same fields as CheXiaoBean.UserinfoBean except vipuid, which this one lacks;
     * platforms again starts as "4".
     */
    public static class UserinfoBean implements Serializable {

        private String platforms = "4"; //	平台 0.pc 1.andoird 2.ios 3.wp 4.h5 5.mobile
        private String nickname;        //昵称
        private String isteacher;       //老师 1:yes,0:no
        private String vipicon;         //VIP标志
        private String time;            //年月日


        /**
         * platforms is not an argument, so it keeps "4" unless setPlatforms is called.
         */
        public UserinfoBean(String nickname, String isteacher, String vipicon, String time) {
            this.nickname = nickname;
            this.isteacher = isteacher;
            this.vipicon = vipicon;
            this.time = time;
        }

        public String getPlatforms() {
            return platforms;
        }

        public void setPlatforms(String platforms) {
            this.platforms = platforms;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIsteacher() {
            return isteacher;
        }

        public void setIsteacher(String isteacher) {
            this.isteacher = isteacher;
        }

        public String getVipicon() {
            return vipicon;
        }

        public void setVipicon(String vipicon) {
            this.vipicon = vipicon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
