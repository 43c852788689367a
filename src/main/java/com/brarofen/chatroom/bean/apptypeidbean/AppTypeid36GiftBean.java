/*
 * Describes a gift event as plain serializable data. The outer object carries a type id, a cid, a
 * uid string and one DataBean. The DataBean holds the gift's id, name, price, count, asset paths
 * and animation settings, a SocketUserInfo and a list of TouserinfoBean entries, each with its own
 * send counters and timestamp. Nothing is computed or validated, so typeid and every other value
 * is whatever was last assigned. Most fields have a getter and setter; a few DataBean fields have
 * getters only.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding, removing or
 * retyping a field in any of the three classes makes copies serialized before the change fail to
 * deserialize.
 */
public class AppTypeid36GiftBean implements Serializable {

    /**
     * typeid : 36
     * cid : 0
     */

    private int typeid;
    private int cid;
    private String uid;
    /**
     * Stays null until setData is called, so getData callers must allow for null.
     */
    private DataBean data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializing a DataBean also serializes userinfo and touserinfo, so a non-null userinfo and
     * the List implementation used must themselves be Serializable, or writeObject throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * giftid : 6
         * boxname :
         * giftname : 玫瑰
         * pathpic : /static/gift/l-6.png
         * pathsvga : /static/gift/l-6.svga
         * boxnum : 0
         * version : 47
         * showtype : 0
         * platforms : 0
         * gifsrc :
         * type :
         * count : 2
         * price : 10
         * delay_time : 3
         * from : 2
         * video_type : 0
         * video_sound : 100
         * video_app_url :
         * video_app_md5 :
         * video_pc_url :
         * currentGiftTime : 1568072996022
         * pag_app_url : 3.pag
         * wheat_frames : 1
         * isFullScreenGift : 1
         * fly_wheat_length : 2
         * fly_wheat_flying_duration : 12
         */
        /*时长变化了的delay_time;最好数据拼装完后取全屏最大时长*/
        private long giftime;//和delay_time类似的
        /**
         * delay_time is an int with a setter, while giftime above is a long with only a getter;
         * nothing in this class derives one from the other.
         */
        private int delay_time;
        private String video_pc_url;
        private String video_app_url;
        private int video_sound;
        private int video_type;
        /**
         * These -1 defaults, together with the empty-string guard label fields below, are what a
         * fresh DataBean reports, so a -1 here means no setter has supplied another value. The
         * guard strings never read as null unless null is set explicitly.
         */
        private int gifttype = -1;         //礼物类型
        private int lovetypeid = -1;        //爱慕值达到扣费类型ID
        private String guardtital = "";    //守护榜标签文字
        private String guardpic = "";    //守护榜标签图片地址
        private int guardranking = -1;         //守护榜标签类型
        private int guardtype = -1;           //送礼后的用户守护类型
        /**
         * Starts at 0 rather than -1 like the fields above, so a 0 stands both for an unset price
         * and for a price set to 0.
         */
        private int price = 0;             //礼物价格

        private String boxname;
        private int boxnum;
        private int count;
        /**
         * Held as a String, so callers comparing or subtracting times must parse it first, and a
         * null or non-numeric value would fail at that step.
         */
        private String currentGiftTime;
        private int from;
        private String gifsrc;
        private int giftid;
        private String giftname;
        private String pathpic;
        private String pathsvga;
        private int platforms;
        private int showtype;
        private String type;
        private SocketUserInfo userinfo;
        /**
         * A String even though the sample above shows a plain number, so numeric ordering of
         * versions needs parsing.
         */
        private String version;
        /**
         * Null until setTouserinfo is called; the list reference is kept as given, so later edits
         * by the caller show through here.
         */
        private List<TouserinfoBean> touserinfo;
        private String pag_app_url;//pag动画
        private int isFullScreenGift;//是否是全屏
        private int wheat_frames;//文件帧数
        private String wheat_gif;//炸弹图
        private String video_app_md5;//md5用于区分动画版本

        private int fly_wheat_length;//飞行时的文字（飞机）
        private int fly_wheat_flying_duration;//飞行时的时间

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCurrentGiftTime() {
            return currentGiftTime;
        }

        public void setCurrentGiftTime(String currentGiftTime) {
            this.currentGiftTime = currentGiftTime;
        }

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public String getGifsrc() {
            return gifsrc;
        }

        public void setGifsrc(String gifsrc) {
            this.gifsrc = gifsrc;
        }

        public int getGiftid() {
            return giftid;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public String getPathpic() {
            return pathpic;
        }

        public void setPathpic(String pathpic) {
            this.pathpic = pathpic;
        }

        public String getPathsvga() {
            return pathsvga;
        }

        public void setPathsvga(String pathsvga) {
            this.pathsvga = pathsvga;
        }

        public int getPlatforms() {
            return platforms;
        }

        public void setPlatforms(int platforms) {
            this.platforms = platforms;
        }

        public int getShowtype() {
            return showtype;
        }

        public void setShowtype(int showtype) {
            this.showtype = showtype;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public SocketUserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(SocketUserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<TouserinfoBean> getTouserinfo() {
            return touserinfo;
        }

        public void setTouserinfo(List<TouserinfoBean> touserinfo) {
            this.touserinfo = touserinfo;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * giftime, pag_app_url, isFullScreenGift, wheat_gif and wheat_frames have getters only,
         * and no method here assigns them, so they read as 0 or null unless their fields are
         * filled by code that writes fields directly.
         */
        public long getGiftime() {
            return giftime;
        }

        public String getPag_app_url() {
            return pag_app_url;
        }

        /**
         * Returns the raw int despite the "is" prefix, so callers compare it with a value such as
         * the 1 in the sample above. JavaBeans introspection treats "is" getters as properties
         * only when they return boolean, so such tools will not list this one.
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
         * Serializable like its enclosing classes, so it travels with a serialized DataBean. Its
         * counters and times are stored with no checks, so a negative count or an unparsable
         * lastGiftTime is kept exactly as set.
         */
        public static class TouserinfoBean implements Serializable {
            /**
             * color :
             * newGiftNum：当前礼物连送数量
             * lastGiftTime：送十个礼物区分时间点的时间戳
             */

            private int userid;
            private String username;
            private String color;
            private int lastGiftNum;//送十个礼物区分时间点的连送数量
            private int newGiftNum=0;//当前礼物连送数量
            private String lastGiftTime;//送十个礼物区分时间点的时间戳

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

            public int getLastGiftNum() {
                return lastGiftNum;
            }

            public void setLastGiftNum(int lastGiftNum) {
                this.lastGiftNum = lastGiftNum;
            }

            public String getLastGiftTime() {
                return lastGiftTime;
            }

            public void setLastGiftTime(String lastGiftTime) {
                this.lastGiftTime = lastGiftTime;
            }

            /**
             * An int, whereas the outer uid is a String, so matching this id against that uid
             * needs a conversion on one side.
             */
            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }
        }
    }
}
