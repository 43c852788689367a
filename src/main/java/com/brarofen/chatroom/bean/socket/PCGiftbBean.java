/*
 * Holds one gift record as a serializable value object. The outer class keeps eleven String
 * fields, the boolean fromapp and a nested UserinfoBean, which holds profile strings plus an int
 * platforms. Both classes are filled at once through their all-argument constructors and can then
 * be changed field by field through setters. No method reads, converts or checks another field, so
 * whatever strings the caller passes, null included, are stored and returned unchanged. The outer
 * object keeps its UserinfoBean by reference, so edits made through getUserinfo() change the data
 * this object carries.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

/**
 * Because the class is Serializable, every field type must be serializable too, which is why
 * UserinfoBean implements Serializable. A field of a non-serializable type would make Java
 * serialization of the whole object throw NotSerializableException.
 */
public class PCGiftbBean implements Serializable {

    private String isshow;
    private String pathsvga;
    private String pic;
    private String type;
    private String from;
    private String to;
    private String giftname;
    /**
     * count and giftid are kept as text, so any numeric arithmetic or comparison needs parsing by
     * the caller, which must then handle null or non-numeric values.
     */
    private String count;
    private String src;
    private String touid;
    /**
     * The only primitive in the outer class: it defaults to false and, unlike the String fields,
     * can never be null.
     */
    private boolean fromapp;
    private String giftid;
    private UserinfoBean userinfo;

    /**
     * Eleven of the thirteen parameters are Strings, so two swapped arguments still compile and
     * silently land in the wrong fields. Match the order isshow, pathsvga, pic, type, from, to,
     * giftname, count, src, touid, fromapp, giftid, userinfo.
     */
    public PCGiftbBean(String isshow, String pathsvga, String pic, String type, String from, String to, String giftname,
            String count, String src, String touid, boolean fromapp, String giftid, UserinfoBean userinfo) {
        this.isshow = isshow;
        this.pathsvga = pathsvga;
        this.pic = pic;
        this.type = type;
        this.from = from;
        this.to = to;
        this.giftname = giftname;
        this.count = count;
        this.src = src;
        this.touid = touid;
        this.fromapp = fromapp;
        this.giftid = giftid;
        this.userinfo = userinfo;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getPathsvga() {
        return pathsvga;
    }

    public void setPathsvga(String pathsvga) {
        this.pathsvga = pathsvga;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public boolean isFromapp() {
        return fromapp;
    }

    public void setFromapp(boolean fromapp) {
        this.fromapp = fromapp;
    }

    public static class UserinfoBean implements Serializable {
        private String nickname;
        private String isteacher;
        private String vipicon;
        private String medal;
        private String time;
        /**
         * Not a constructor argument, so every new UserinfoBean carries 4 until setPlatforms
         * changes it.
         */
        private int platforms = 4;

        /**
         * The argument order is nickname, isteacher, vipicon, time, medal, putting time before
         * medal unlike the field order. All five are Strings, so a swap compiles without warning.
         */
        public UserinfoBean(String nickname, String isteacher, String vipicon, String time, String medal) {
            this.nickname = nickname;
            this.isteacher = isteacher;
            this.vipicon = vipicon;
            this.medal = medal;
            this.time = time;
        }

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public int getPlatforms() {
            return platforms;
        }

        public void setPlatforms(int platforms) {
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
