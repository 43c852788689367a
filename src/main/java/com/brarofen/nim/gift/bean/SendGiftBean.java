/*
 * A serializable holder for one gift send. It carries the gift's id, name, count and media paths,
 * the sender's SocketUserInfo, a list of recipients, and optional box, love-type and guard extras.
 * All three constructors assign the same twelve core fields. One also sets the box name and count,
 * and another sets gifttype, lovetypeid and the four guard fields; any field a constructor skips
 * keeps its declared default until a setter changes it. Inputs are neither checked nor copied, so
 * the recipient list and user info are held by reference.
 */
package com.brarofen.nim.gift.bean;

import com.brarofen.nim.bean.SocketUserInfo;

import java.io.Serializable;
import java.util.List;

public class SendGiftBean implements Serializable {

    /**
     * Core constructor: it sets only the twelve shared fields. Box, guard, type, price, show,
     * platform and version fields keep their declared defaults, for example boxnum 0, gifttype -1,
     * isshow 1 and platforms 4.
     */
    public SendGiftBean(String type, int giftid, int count, String pathsvga, String pathpic, int from, String giftname, int showtype, List<ToUserInfo> touserinfo, String currentGiftTime, String gifsrc, SocketUserInfo userinfo) {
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
    }

    /**
     * Starts at 4 on every instance; no constructor takes it, so only setPlatforms changes it.
     */
    private int platforms = 4;
    private String type;
    private int giftid;
    private int count;
    private String pathsvga;
    private String pathpic;
    private int from;
    private String giftname;
    private int showtype;
    /**
     * Stored as passed, so later changes to the caller's list show through this bean and the other
     * way round.
     */
    private List<ToUserInfo> touserinfo;
    private String currentGiftTime;
    private String gifsrc;
    private SocketUserInfo userinfo;
    /**
     * Starts as "1" and no constructor sets it; only setVersion replaces it.
     */
    private String version = "1";

    /**
     * The box name starts empty rather than null and the count at 0; only the box constructor or
     * the setters fill them.
     */
    private String boxname = "";
    private int boxnum = 0;
    /**
     * Both stay -1 unless the guard constructor or a setter supplies a value; the core and box
     * constructors leave them at -1.
     */
    private int gifttype = -1;
    private int lovetypeid = -1;

    /**
     * Guard strings default to empty rather than null and the two ints to -1; only the longest
     * constructor sets all four at once.
     */
    private String guardtital = "";
    private String guardpic = "";
    private int guardranking = -1;
    private int guardtype = -1;

    /**
     * isshow starts at 1 and price at 0; neither appears in any constructor, so only the setters
     * change them.
     */
    private int isshow = 1;
    private int price = 0;

    /**
     * Does the core assignments plus the type, love and guard fields; boxname stays "" and boxnum
     * 0.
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
     * Does the core assignments plus the box name and count; gifttype, lovetypeid and the guard
     * fields stay at their -1 or empty defaults.
     */
    public SendGiftBean(String type, int giftid, int count, String pathsvga, String pathpic, int from, String giftname, int showtype, List<ToUserInfo> touserinfo, String currentGiftTime, String gifsrc, SocketUserInfo userinfo, String boxname, int boxnum) {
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

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean's
     * recipients.
     */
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
     * One recipient entry. It is static so it can be built without an outer bean, and it is
     * Serializable so that the touserinfo list can be serialized along with the bean.
     */
    public static class ToUserInfo implements Serializable {

        /**
         * The only constructor sets all five fields directly; there are no defaults beyond Java's,
         * so username and color may be null if passed so.
         */
        public ToUserInfo(int userid, String lastGiftTime, int lastGiftNum, String username, String color) {
            this.userid = userid;
            this.lastGiftTime = lastGiftTime;
            this.lastGiftNum = lastGiftNum;
            this.username = username;
            this.color = color;
        }

        private int userid;
        private String lastGiftTime;
        private int lastGiftNum;
        private String username;
        private String color;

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
