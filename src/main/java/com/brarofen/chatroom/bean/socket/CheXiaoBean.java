/*
 * Bundles the values of one room socket message with a nested sender description, holding every
 * field as a String, the numeric ones included. The constructor fills type, to, sessionid and
 * userinfo, while version starts as "1". uniqid stays null until setUniqid is called, and the
 * class has no getter for it.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class CheXiaoBean implements Serializable {

    /**
     * 101 (82 撤销房间)
     */
    private String type;
    /**
     * Stored as given and settable later; the class does not check it against type.
     */
    private String to;
    /**
     * Defaults to "1" and is not a constructor argument, so every instance carries this value
     * unless setVersion replaces it.
     */
    private String version = "1";
    /**
     * 时间戳
     */
    private String uniqid;
    /**
     * 档期id
     */
    private String sessionid;
    private UserinfoBean userinfo;

    /**
     * uniqid is not a parameter, so call setUniqid after construction when the message needs one;
     * otherwise it stays null.
     */
    public CheXiaoBean(String type, String to, String sessionid, UserinfoBean userinfo) {
        this.type = type;
        this.to = to;
        this.sessionid = sessionid;
        this.userinfo = userinfo;
    }

    /**
     * This is the only accessor for uniqid; with no matching getter, the value can be read back
     * only from the field itself.
     */
    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }


    /**
     * Sender description nested in the message; like the outer class, it holds every value as a
     * String.
     */
    public static class UserinfoBean implements Serializable {

        /**
         * Starts as "4" and is not a constructor argument, so it changes only through
         * setPlatforms.
         */
        private String platforms = "4"; //	平台 0.pc 1.andoird 2.ios 3.wp 4.h5 5.mobile
        private String nickname;        //昵称
        private String isteacher;       //老师 1:yes,0:no
        private String vipicon;         //VIP标志
        private String time;            //年月日
        //房管ID
        private String vipuid;


        /**
         * vipuid is the last argument here; the otherwise similar UserinfoBean in
         * GoOtherChatRoomBean has no such field.
         */
        public UserinfoBean(String nickname, String isteacher, String vipicon, String time, String vipuid) {
            this.nickname = nickname;
            this.isteacher = isteacher;
            this.vipicon = vipicon;
            this.time = time;
            this.vipuid = vipuid;
        }

        public String getVipuid() {
            return vipuid;
        }

        public void setVipuid(String vipuid) {
            this.vipuid = vipuid;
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
