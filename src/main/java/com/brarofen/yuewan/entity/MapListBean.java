/*
 * Holds one page of a list response: an error code plus a MapData carrying paging counters, a
 * homeuid string and a list of Data entries. Each Data is a flat record of numbers, strings and
 * flags, with a nested IndexInfoBean that wraps an InfoBean and a list of ItemTags. No method
 * computes or checks anything. Getters return the stored value or reference and setters replace
 * it, so lists and nested beans are shared with whoever set them. Every type implements
 * Serializable, so the whole tree can be written with Java serialization; a MapData is written
 * together with its enclosing MapListBean.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The top-level holder has only the implicit no-argument constructor, so error starts at 0 and
 * data at null until the setters run. Nothing here checks error before data is read.
 */
public class MapListBean implements Serializable {

    private int error;
    private MapData data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public MapData getData() {
        return data;
    }

    public void setData(MapData data) {
        this.data = data;
    }

    /**
     * MapData is an inner (non-static) class. Each instance keeps a reference to the MapListBean
     * it was created in and can only be built as outer.new MapData(...), and serializing it also
     * writes that enclosing object.
     */
    public class MapData implements Serializable{

        /**
         * total, page and totalPage are stored as given. Nothing here relates them; for example,
         * page is never checked against totalPage.
         */
        private int total;
        private int page;
        private int totalPage;
        private String homeuid;
        private List<Data> data = new ArrayList<>();

        /**
         * This is the only constructor, so every MapData needs all five values. The list argument
         * is assigned by reference rather than copied, and it may be null.
         */
        public MapData(int total, int page, int totalPage, String homeuid, List<Data> data) {
            this.total = total;
            this.page = page;
            this.totalPage = totalPage;
            this.homeuid = homeuid;
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public String getHomeuid() {
            return homeuid;
        }

        public void setHomeuid(String homeuid) {
            this.homeuid = homeuid;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * MapData.
         */
        public List<Data> getData() {
            return data;
        }

        /**
         * Replaces the list reference; the previous list is neither cleared nor merged.
         */
        public void setData(List<Data> data) {
            this.data = data;
        }

    }

    /**
     * Data is static, so its instances need no enclosing object. Its fields are declared in
     * several places across the class, but all of them are ordinary per-instance state.
     */
    public static class Data implements Serializable{

        private int age;
        /**
         * price is a float while price99 is an int. Each has its own getter and setter, and
         * neither is derived from the other.
         */
        private float price;
        private int dtid;
        private int sex;
        private String avatar;
        private String nickname;
        /**
         * grading and dgrading are two separate strings with separate accessors.
         */
        private String grading;
        private String dgrading;
        private int ponline;
        private int ordernum;
        private int dynamenum;
        private int kaihei;
        private int newteacher;
        private int videocheck;
        private int price99;
        private String chatname;
        private String channel;
        private int typeid;
        private String teacheridtrue;
        /**
         * Under the two short constructors, indexinfo is an empty IndexInfoBean whose info,
         * photoRes and tags are all null. The long constructor overwrites it with its argument,
         * which may be null.
         */
        private IndexInfoBean indexinfo = new IndexInfoBean();
        private int type;
        /**
         * ifGuanZhu starts false and is independent of attention; setting one never changes the
         * other.
         */
        private boolean ifGuanZhu = false;
        /**
         * indexinfolist stays null unless the long constructor or setIndexinfolist supplies a
         * list.
         */
        private List<IndexInfoItemBean> indexinfolist;

        /**
         * Sets 18 fields from the arguments and leaves the rest (age, ponline, ordernum, type,
         * ifGuanZhu, name, iconlist and others) at their defaults. Several assigned fields, such
         * as teacherid, timeStart, unit, sid, tag, num, levelicon and attention, are declared
         * further down. Java lets a constructor assign instance fields wherever in the class they
         * are declared.
         */
        public Data(int teacherid, int dtid, String timeStart, String timeEnd, int sex, float price, String unit, String grading, int sid, String nickname, String tag, int num, String avatar, String levelicon, boolean attention, int price99, IndexInfoBean indexinfo, List<IndexInfoItemBean> indexinfolist) {
            this.teacherid = teacherid;
            this.dtid = dtid;
            this.timeStart = timeStart;
            this.timeEnd = timeEnd;
            this.sex = sex;
            this.price = price;
            this.unit = unit;
            this.grading = grading;
            this.sid = sid;
            this.nickname = nickname;
            this.tag = tag;
            this.num = num;
            this.avatar = avatar;
            this.levelicon = levelicon;
            this.attention = attention;
            this.price99 = price99;
            this.indexinfo = indexinfo;
            this.indexinfolist = indexinfolist;
        }
        /**
         * iconlist is null until setIconlist is called; no constructor sets it.
         */
        private List<String> iconlist;

        public List<String> getIconlist() {
            return iconlist;
        }

        public void setIconlist(List<String> iconlist) {
            this.iconlist = iconlist;
        }

        public String getDgrading() {
            return dgrading;
        }

        public void setDgrading(String dgrading) {
            this.dgrading = dgrading;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPonline() {
            return ponline;
        }

        public void setPonline(int ponline) {
            this.ponline = ponline;
        }

        /**
         * This videocheck belongs to Data and is not linked to the videocheck or video_check
         * fields of IndexInfoBean.InfoBean.
         */
        public int getVideocheck() {
            return videocheck;
        }

        public void setVideocheck(int videocheck) {
            this.videocheck = videocheck;
        }

        /**
         * name is filled only through setName; no constructor touches it.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * No-argument constructor: numbers are 0, strings and lists null, ifGuanZhu false, and
         * indexinfo a fresh empty IndexInfoBean.
         */
        public Data() {

        }

        /**
         * Sets only type; every other field keeps the same defaults as the no-argument
         * constructor.
         */
        public Data(int type) {
            this.type = type;
        }

        public int getNewteacher() {
            return newteacher;
        }

        public void setNewteacher(int newteacher) {
            this.newteacher = newteacher;
        }

        public int getKaihei() {
            return kaihei;
        }

        public void setKaihei(int kaihei) {
            this.kaihei = kaihei;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        /**
         * cid and title are set only through their setters.
         */
        private int cid;
        private String title;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public int getDynamenum() {
            return dynamenum;
        }

        public void setDynamenum(int dynamenum) {
            this.dynamenum = dynamenum;
        }

        public String getChatname() {
            return chatname;
        }

        public void setChatname(String chatname) {
            this.chatname = chatname;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        /**
         * Because the getter is named isIfGuanZhu, JavaBean introspection reports the property as
         * ifGuanZhu.
         */
        public boolean isIfGuanZhu() {
            return ifGuanZhu;
        }

        public void setIfGuanZhu(boolean ifGuanZhu) {
            this.ifGuanZhu = ifGuanZhu;
        }

        public String getTeacheridtrue() {
            return teacheridtrue;
        }

        public void setTeacheridtrue(String teacheridtrue) {
            this.teacheridtrue = teacheridtrue;
        }

        public int getPrice99() {
            return price99;
        }

        public void setPrice99(int price99) {
            this.price99 = price99;
        }

        public List<IndexInfoItemBean> getIndexinfolist() {
            return indexinfolist;
        }

        public void setIndexinfolist(List<IndexInfoItemBean> indexinfolist) {
            this.indexinfolist = indexinfolist;
        }

        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        /**
         * This dtid is separate from InfoBean's dtid, so the two can hold different values.
         */
        public int getDtid() {
            return dtid;
        }

        public void setDtid(int dtid) {
            this.dtid = dtid;
        }


        /**
         * teacherid is an int, while teacheridtrue is a String. No accessor updates one from the
         * other.
         */
        private int teacherid;
        /**
         * timeStart and timeEnd are plain strings. Nothing parses them or checks that the start
         * comes before the end.
         */
        private String timeStart;
        private String timeEnd;

        public String getTimeStart() {
            return timeStart;
        }

        public void setTimeStart(String timeStart) {
            this.timeStart = timeStart;
        }

        public String getTimeEnd() {
            return timeEnd;
        }

        public void setTimeEnd(String timeEnd) {
            this.timeEnd = timeEnd;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getGrading() {
            return grading;
        }

        public void setGrading(String grading) {
            this.grading = grading;
        }

        private int sid;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        private String levelicon;
        /**
         * attention is set by the long constructor, unlike ifGuanZhu, which only its setter
         * changes.
         */
        private boolean attention;

        public String getLevelicon() {
            return levelicon;
        }

        public void setLevelicon(String levelicon) {
            this.levelicon = levelicon;
        }

        public boolean isAttention() {
            return attention;
        }

        public void setAttention(boolean attention) {
            this.attention = attention;
        }

        /**
         * IndexInfoBean groups one InfoBean, a photoRes string and a list of ItemTags. It has only
         * the implicit no-argument constructor, so all three start null.
         */
        public static class IndexInfoBean implements Serializable {

            private InfoBean info;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            /**
             * InfoBean is a flat record of 14 fields. Its no-argument constructor leaves numbers
             * at 0 and strings null; the other constructor takes every field in declaration order.
             */
            public static class InfoBean implements Serializable {

                private int teacherid;
                private int level;
                private String avatar;
                private String nickname;
                private int videocheck;
                /**
                 * video_check is a distinct int from videocheck, with separate accessors; neither
                 * setter updates the other.
                 */
                private int video_check;
                private String video;
                private String grading;
                private String desc;
                private String speech;
                private int speech_durtion;
                private int online;
                private int dtid;
                private String gamename;

                public InfoBean() {
                }

                /**
                 * Assigns each argument to the field of the same name. videocheck and video_check
                 * are adjacent int arguments, so swapping them at a call site still compiles.
                 */
                public InfoBean(int teacherid, int level, String avatar, String nickname, int videocheck, int video_check, String video, String grading, String desc, String speech, int speech_durtion, int online, int dtid, String gamename) {
                    this.teacherid = teacherid;
                    this.level = level;
                    this.avatar = avatar;
                    this.nickname = nickname;
                    this.videocheck = videocheck;
                    this.video_check = video_check;
                    this.video = video;
                    this.grading = grading;
                    this.desc = desc;
                    this.speech = speech;
                    this.speech_durtion = speech_durtion;
                    this.online = online;
                    this.dtid = dtid;
                    this.gamename = gamename;
                }

                public int getTeacherid() {
                    return teacherid;
                }

                public void setTeacherid(int teacherid) {
                    this.teacherid = teacherid;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public int getVideocheck() {
                    return videocheck;
                }

                public void setVideocheck(int videocheck) {
                    this.videocheck = videocheck;
                }

                public int getVideo_check() {
                    return video_check;
                }

                public void setVideo_check(int video_check) {
                    this.video_check = video_check;
                }

                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                public String getGrading() {
                    return grading;
                }

                public void setGrading(String grading) {
                    this.grading = grading;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getSpeech() {
                    return speech;
                }

                public void setSpeech(String speech) {
                    this.speech = speech;
                }

                public int getSpeech_durtion() {
                    return speech_durtion;
                }

                public void setSpeech_durtion(int speech_durtion) {
                    this.speech_durtion = speech_durtion;
                }

                public int getOnline() {
                    return online;
                }

                public void setOnline(int online) {
                    this.online = online;
                }

                public int getDtid() {
                    return dtid;
                }

                public void setDtid(int dtid) {
                    this.dtid = dtid;
                }

                public String getGamename() {
                    return gamename;
                }

                public void setGamename(String gamename) {
                    this.gamename = gamename;
                }
            }

            private String photoRes;
            private List<ItemTags> tags;

            public String getPhotoRes() {
                return photoRes;
            }

            public void setPhotoRes(String photoRes) {
                this.photoRes = photoRes;
            }

            public List<ItemTags> getTags() {
                return tags;
            }

            public void setTags(List<ItemTags> tags) {
                this.tags = tags;
            }

            /**
             * ItemTags has only the two-argument constructor, so it cannot be built without a num
             * and a name.
             */
            public static class ItemTags implements Serializable {

                private int num;
                private String name;

                public ItemTags(int num, String name) {
                    this.num = num;
                    this.name = name;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Example: num 3 and name x give ItemTags{num=3, name='x'}, and a null name prints
                 * as name='null'.
                 */
                @Override
                public String toString() {
                    return "ItemTags{" +
                            "num=" + num +
                            ", name='" + name + '\'' +
                            '}';
                }
            }

            /**
             * Uses InfoBean's toString, which is not overridden and so prints the default class
             * name and hash. The list's toString calls ItemTags.toString for each tag, and a null
             * info or tags prints as null.
             */
            @Override
            public String toString() {
                return "IndexInfoBean{" +
                        "info=" + info +
                        ", photoRes='" + photoRes + '\'' +
                        ", tags=" + tags +
                        '}';
            }
        }

        /**
         * Returns the nested bean itself: the empty initializer instance after the short
         * constructors, or whatever was passed to the long constructor or setIndexinfo.
         */
        public IndexInfoBean getIndexinfo() {
            return indexinfo;
        }

        public void setIndexinfo(IndexInfoBean indexinfo) {
            this.indexinfo = indexinfo;
        }
    }
}
