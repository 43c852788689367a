/*
 * Wraps one message with its type, text, target (to) and version, and nests the sender's
 * UserinfoBean. Every field is a String, including numeric-looking ones such as vipuid and
 * viplevel, so a caller doing comparisons or arithmetic must parse them first.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TUserBean implements Serializable {

    /**
     * Null until setUserinfo is called, so getUserinfo can return null.
     */
    private UserinfoBean userinfo;
    private String type;
    private String message;
    /**
     * The target is held as free text, with no check that it names a user.
     */
    private String to;
    private String version;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    /**
     * Sender details kept entirely as Strings; nothing checks that viplevel or vipuid parse as
     * numbers, and each stays null until set.
     */
    public static class UserinfoBean implements Serializable {

        private String nickname;
        private String vipuid;
        private String viplevel;
        /**
         * A String here, while SocketUserInfo keeps teacher as an int, so converting between the
         * two needs explicit parsing.
         */
        private String isteacher;
        private String medal;
        private String vipicon;
        private String time;
        /**
         * Shares its name with SocketUserInfo.platforms but has no default here, so it is null
         * unless set.
         */
        private String platforms;

        public String getViplevel() {
            return viplevel;
        }

        public void setViplevel(String viplevel) {
            this.viplevel = viplevel;
        }

        public String getVipuid() {
            return vipuid;
        }

        public void setVipuid(String vipuid) {
            this.vipuid = vipuid;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPlatforms() {
            return platforms;
        }

        public void setPlatforms(String platforms) {
            this.platforms = platforms;
        }
    }
}
