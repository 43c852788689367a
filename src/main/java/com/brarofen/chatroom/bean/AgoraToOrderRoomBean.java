/*
 * Mutable holder for entering a room: a live int, a show-gift flag, a target string, a version,
 * gotypeid, type, account and channel strings, and a nested UserinfoBean with the user's own
 * details. Every outer field has a getter and setter, and the outer class and UserinfoBean are
 * both Serializable.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AgoraToOrderRoomBean implements Serializable {
    private int live;
    private boolean ifShowGift=false;
    /**
     * Defaults to the literal string "to", not null.
     */
    private String to="to";
    /**
     * Defaults to an empty string, so getVersion returns "" rather than null until setVersion is
     * called.
     */
    private String version="";
    /**
     * Stays null until setUserinfo is called; the class never builds one itself.
     */
    private UserinfoBean userinfo;
    private String gotypeid;
    private String type;
    private String account;
    private String channel;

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
     * Has no no-argument constructor, so every instance goes through the four-String constructor;
     * isteacher and time are Strings, not boolean or numeric types.
     */
    public static class UserinfoBean implements Serializable{
        public UserinfoBean(String nickname, String isteacher, String vipicon, String time) {
            this.nickname = nickname;
            this.isteacher = isteacher;
            this.vipicon = vipicon;
            this.time = time;
        }

        /**
         * Set to "4" for every instance regardless of the constructor arguments; only setPlatforms
         * changes it.
         */
        private String platforms="4";
        private String nickname;
        private String isteacher;
        private String vipicon;
        private String time;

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
