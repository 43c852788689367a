/*
 * Describes one gift send as a serializable object: gift identity, count, image and animation
 * paths, a list of ToUserInfo targets, a SocketUserInfo, box and guard values, and video and wheat
 * settings. Three constructors each fill a different subset: guard values, video values, or box
 * plus video values. Every field a constructor does not take keeps its declared default. giftime,
 * pag_app_url, isFullScreenGift, wheat_gif and wheat_frames have getters but no setter and no
 * constructor argument, so no method of this class assigns them. The nested ToUserInfo holds
 * per-target counters and display strings.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;
import java.util.List;

public class SendGiftBean implements Serializable {

    private String type;
    private int giftid;
    private int count;
    private String pathsvga;
    private String pathpic;
    /**
     * from is an int here, whereas PCGiftbBean keeps its from as a String, so values passed
     * between the two need conversion.
     */
    private int from;
    private String giftname;
    private int showtype;
    private List<ToUserInfo> touserinfo;
    /**
     * currentGiftTime is a String that every constructor sets. It is separate from the long
     * giftime, which no constructor or setter assigns.
     */
    private String currentGiftTime;
    private long giftime;
    private String gifsrc;

    /**
     * isshow starts at 1 and price at 0. No constructor sets either, so they keep these values
     * unless the setters run.
     */
    private int isshow = 1;
    private int price = 0;

    private SocketUserInfo userinfo;
    /**
     * No constructor overrides platforms 4 or version "1", so every instance starts with them.
     */
    private int platforms = 4;
    private String version = "1";
    /**
     * boxname starts as an empty string, not null, and boxnum as 0. Only the third constructor
     * replaces them.
     */
    private String boxname = "";
    private int boxnum = 0;
    /**
     * delay_time has no constructor argument and stays 0 until setDelay_time runs.
     */
    private int delay_time;

    /**
     * Guard values default to -1 and empty strings, and only the first constructor overwrites
     * them. Objects built by the video or box constructors therefore carry -1 in gifttype,
     * lovetypeid, guardranking and guardtype.
     */
    private int gifttype = -1;
    private int lovetypeid = -1;
    private String guardtital = "";
    private String guardpic = "";
    private int guardranking = -1;
    private int guardtype = -1;
    private String pag_app_url;
    private int isFullScreenGift;
    private String video_app_md5; //MP4礼物资源加密值
    private String video_pc_url;
    private String video_app_url;
    /**
     * video_sound and video_type default to 0 and the two video URLs to null. The second and third
     * constructors set all four; the first sets none.
     */
    private int video_sound;
    private int video_type;
    private String wheat_gif;
    private int wheat_frames;
    /**
     * fly_wheat_length has no constructor argument. It and fly_wheat_flying_duration stay 0 until
     * their setters run.
     */
    private int fly_wheat_length;
    private int fly_wheat_flying_duration;  // 飞座驾进场动效播放时长

    /**
     * Guard constructor: besides the twelve shared leading arguments it sets gifttype, lovetypeid,
     * guardtital, guardpic, guardranking and guardtype. It leaves the video fields null or 0 and
     * the box fields at "" and 0.
     */
    public SendGiftBean(String type, int giftid, int count, String pathsvga, String pathpic, int from, String giftname, int showtype, List<ToUserInfo> touserinfo, String currentGiftTime, String gifsrc, SocketUserInfo userinfo, int gifttype, int lovetypeid, String guardtital, String guardpic, int guardranking, int guardtype) {
        this.type = type;
        this.giftid = giftid;
        this.count = count;
        this.pathsvga = pathsvga;
        this.pathpic = pathpic;
        this.from = from;
        this.giftname = giftname;
        this.showtype = showtype;
        // The list is stored by reference, so later edits to the caller's list or to its
        // ToUserInfo items show through this object.
        this.touserinfo = touserinfo;
        this.currentGiftTime = currentGiftTime;
        this.gifsrc = gifsrc;
        this.userinfo = userinfo;
        this.gifttype = gifttype;
        this.lovetypeid = lovetypeid;
        this.guardtital = guardtital;
        this.guardpic = guardpic;
        this.guardranking = guardranking;
        this.guardtype = guardtype;
    }

    /**
     * Video constructor: the same twelve leading arguments, then video_pc_url, video_app_url,
     * video_sound and video_type. Guard fields stay at -1 or "" and box fields at "" and 0.
     */
    public SendGiftBean(String type, int giftid, int count, String pathsvga, String pathpic, int from, String giftname, int showtype, List<ToUserInfo> touserinfo,String currentGiftTime,String gifsrc,SocketUserInfo userinfo,String video_pc_url,String video_app_url,int video_sound,int video_type) {
        this.type = type;
        this.giftid = giftid;
        this.count = count;
        this.pathsvga = pathsvga;
        this.pathpic = pathpic;
        this.from = from;
        this.giftname = giftname;
        this.showtype = showtype;
        this.touserinfo = touserinfo;
        this.currentGiftTime = currentGiftTime;
        this.gifsrc = gifsrc;
        this.userinfo = userinfo;
        this.video_pc_url = video_pc_url;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
    }

    /**
     * Box-and-video constructor: the twelve leading arguments, then boxname and boxnum, then the
     * same four video values, while guard fields keep their -1 and "" defaults. Its signature
     * differs from the video constructor only by the two box arguments, so passing those is what
     * selects this overload.
     */
    public SendGiftBean(String type, int giftid, int count, String pathsvga, String pathpic, int from, String giftname, int showtype, List<ToUserInfo> touserinfo, String currentGiftTime, String gifsrc, SocketUserInfo userinfo, String boxname, int boxnum,String video_pc_url,String video_app_url,int video_sound,int video_type) {
        this.type = type;
        this.giftid = giftid;
        this.count = count;
        this.pathsvga = pathsvga;
        this.pathpic = pathpic;
        this.from = from;
        this.giftname = giftname;
        this.showtype = showtype;
        this.touserinfo = touserinfo;
        this.currentGiftTime = currentGiftTime;
        this.gifsrc = gifsrc;
        this.userinfo = userinfo;
        this.boxname = boxname;
        this.boxnum = boxnum;
        this.video_pc_url = video_pc_url;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
    }

    public int getDelay_time() {
        return delay_time;
    }

    public void setDelay_time(int delay_time) {
        this.delay_time = delay_time;
    }

    public String getVideo_pc_url() {
        return video_pc_url;
    }

    public void setVideo_pc_url(String video_pc_url) {
        this.video_pc_url = video_pc_url;
    }

    public String getVideo_app_url() {
        return video_app_url;
    }

    public void setVideo_app_url(String video_app_url) {
        this.video_app_url = video_app_url;
    }

    public int getVideo_sound() {
        return video_sound;
    }

    public void setVideo_sound(int video_sound) {
        this.video_sound = video_sound;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public int getLovetypeid() {
        return lovetypeid;
    }

    public void setLovetypeid(int lovetypeid) {
        this.lovetypeid = lovetypeid;
    }

    public String getGuardtital() {
        return guardtital;
    }

    public void setGuardtital(String guardtital) {
        this.guardtital = guardtital;
    }

    public String getGuardpic() {
        return guardpic;
    }

    public void setGuardpic(String guardpic) {
        this.guardpic = guardpic;
    }

    public int getGuardranking() {
        return guardranking;
    }

    public void setGuardranking(int guardranking) {
        this.guardranking = guardranking;
    }

    public int getGuardtype() {
        return guardtype;
    }

    public void setGuardtype(int guardtype) {
        this.guardtype = guardtype;
    }

    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    public int getBoxnum() {
        return boxnum;
    }

    public void setBoxnum(int boxnum) {
        this.boxnum = boxnum;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getGifsrc() {
        return gifsrc;
    }

    public void setGifsrc(String gifsrc) {
        this.gifsrc = gifsrc;
    }

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(SocketUserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public int getPlatforms() {
        return platforms;
    }

    public void setPlatforms(int platforms) {
        this.platforms = platforms;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPathsvga() {
        return pathsvga;
    }

    public void setPathsvga(String pathsvga) {
        this.pathsvga = pathsvga;
    }

    public String getPathpic() {
        return pathpic;
    }

    public void setPathpic(String pathpic) {
        this.pathpic = pathpic;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public List<ToUserInfo> getTouserinfo() {
        return touserinfo;
    }

    public void setTouserinfo(List<ToUserInfo> touserinfo) {
        this.touserinfo = touserinfo;
    }

    public String getCurrentGiftTime() {
        return currentGiftTime;
    }

    public void setCurrentGiftTime(String currentGiftTime) {
        this.currentGiftTime = currentGiftTime;
    }

    /**
     * giftime is a long with no setter or constructor argument, so no method here gives it a value
     * other than 0.
     */
    public long getGiftime() {
        return giftime;
    }

    public String getPag_app_url() {
        return pag_app_url;
    }

    /**
     * Returns the int field, so callers compare it with a number rather than use it as a boolean.
     * No method of this class assigns it.
     */
    public int isFullScreenGift() {
        return isFullScreenGift;
    }

    public String getWheat_gif() {
        return wheat_gif;
    }

    public int getWheat_frames() {
        return wheat_frames;
    }

    public String getVideo_app_md5() {
        return video_app_md5;
    }

    /**
     * No constructor sets video_app_md5, so it stays null until this setter runs.
     */
    public void setVideo_app_md5(String video_app_md5) {
        this.video_app_md5 = video_app_md5;
    }

    public int getFly_wheat_length() {
        return fly_wheat_length;
    }

    public void setFly_wheat_length(int fly_wheat_length) {
        this.fly_wheat_length = fly_wheat_length;
    }

    public int getFly_wheat_flying_duration() {
        return fly_wheat_flying_duration;
    }

    public void setFly_wheat_flying_duration(int fly_wheat_flying_duration) {
        this.fly_wheat_flying_duration = fly_wheat_flying_duration;
    }

    /**
     * One entry of touserinfo. It must stay Serializable because the list is serialized together
     * with the outer object.
     */
    public static class ToUserInfo implements Serializable {
        private int userid;
        /**
         * newGiftNum starts at 0 and is not a constructor argument, so it changes only through
         * setNewGiftNum, independently of lastGiftNum.
         */
        private int newGiftNum = 0;
        private String lastGiftTime;
        private int lastGiftNum;
        private String username;
        private String color;

        /**
         * The three String parameters lastGiftTime, username and color can be swapped without a
         * compile error, so check positions against userid, lastGiftTime, lastGiftNum, username,
         * color.
         */
        public ToUserInfo(int userid, String lastGiftTime, int lastGiftNum, String username, String color) {
            this.userid = userid;
            this.lastGiftTime = lastGiftTime;
            this.lastGiftNum = lastGiftNum;
            this.username = username;
            this.color = color;
        }

        public int getNewGiftNum() {
            return newGiftNum;
        }

        public void setNewGiftNum(int newGiftNum) {
            this.newGiftNum = newGiftNum;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getLastGiftTime() {
            return lastGiftTime;
        }

        public void setLastGiftTime(String lastGiftTime) {
            this.lastGiftTime = lastGiftTime;
        }

        public int getLastGiftNum() {
            return lastGiftNum;
        }

        public void setLastGiftNum(int lastGiftNum) {
            this.lastGiftNum = lastGiftNum;
        }
    }
}
