/*
 * Models a paged list of Data entries behind an int error code. MapListBean holds a MapData, which
 * carries total, page, totalPage, homeuid and the Data list. Data is a wide record filled by
 * setters, by a type-only constructor or by an eighteen-argument constructor. It nests an
 * IndexInfoBean (an InfoBean, photoRes and ItemTags) and a list of IndexInfoItemBean from the
 * sibling bean. The code only stores and returns values and does no paging arithmetic, so total,
 * page and totalPage stay whatever callers supply, and every type implements Serializable so the
 * graph under a MapListBean is written together.
 */
package com.brarofen.commonlist.fragment.fans.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapListBean implements Serializable {

    private int error;
    /**
     * Starts null, and nothing in this class creates a MapData, so getData returns null until
     * setData is called.
     */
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
     * An inner, non-static class, so each MapData needs an enclosing MapListBean to be
     * constructed, as in outer.new MapData(...). Serializing a MapData also writes that enclosing
     * instance through its implicit reference.
     */
    public class MapData implements Serializable{

        private int total;
        private int page;
        private int totalPage;
        private String homeuid;
        /**
         * The empty ArrayList default is overwritten by the only constructor with its argument, so
         * passing null there leaves data null.
         */
        private List<Data> data = new ArrayList<>();

        /**
         * The only constructor. It stores page and totalPage as given, with no check that page
         * lies within 1..totalPage or that total equals the list size.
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

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    /**
     * Static nested, unlike MapData, so new MapListBean.Data() works without an outer instance.
     * GameGZBean's lists hold this type.
     */
    public static class Data implements Serializable{

        private String chatname;
        private int age;
        private String name;
        private int videocheck;
        private int ordernum;
        private String teacheridtrue;
        private int cid;
        private String title;
        private String channel;
        private int type;
        private int dynamenum;
        private int price99;
        /**
         * Starts as a fresh IndexInfoBean whose info, photoRes and tags are all null, so
         * getIndexinfo is non-null after the no-argument and type-only constructors. The
         * eighteen-argument constructor replaces it with its argument, which may be null.
         */
        private IndexInfoBean indexinfo = new IndexInfoBean();
        private String dgrading;
        private int newteacher;
        private int kaihei;
        private List<String> iconlist;
        private int ponline;
        private boolean ifGuanZhu = false;           // 是否关注，默认为false
        private int typeid;
        /**
         * Leaves every field at its default (0 for ints and the float, false for booleans, null
         * for strings and lists), except indexinfo, which gets its initializer.
         */
        public Data() {

        }

        /**
         * Sets only type; all other fields take the same defaults as with the no-argument
         * constructor.
         */
        public Data(int type) {
            this.type = type;
        }

        //游戏陪玩主播
        public Data(int teacherid,int dtid,String  timeStart,String timeEnd,int sex,float price,String unit,String grading,int sid,
                    String nickname,String tag,int num,String avatar,String levelicon,
                    boolean attention,int price99,IndexInfoBean indexinfo,List<IndexInfoItemBean> indexinfolist) {
            // Assigns fields that are declared further down the class, which Java allows because
            // declaration position does not restrict use in constructors. Field initializers,
            // including the indexinfo default, run before this body. Fields outside the parameter
            // list, such as chatname, age, type and ifGuanZhu, keep their defaults.
            this.teacherid = teacherid;
            this.dtid = dtid;
            this.timeStart = timeStart;
            this.timeEnd = timeEnd;
            this.sex = sex;
            this.price=price;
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
            // Overwrites the initializer's IndexInfoBean with the argument as is, so passing null
            // here makes getIndexinfo return null.
            this.indexinfo = indexinfo;
            // Held by reference; the caller's list is not copied.
            this.indexinfolist = indexinfolist;
        }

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

        public int getVideocheck() {
            return videocheck;
        }

        public void setVideocheck(int videocheck) {
            this.videocheck = videocheck;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
         * Read and written independently of attention; setting one never changes the other.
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

        /**
         * Declared among the methods rather than with the other fields, which changes nothing. It
         * stays null until set by the full constructor or the setter.
         */
        private List<IndexInfoItemBean> indexinfolist;

        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        public int getDtid() {
            return dtid;
        }

        public void setDtid(int dtid) {
            this.dtid = dtid;
        }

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

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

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
         * These fields are written by the eighteen-argument constructor. With the other two
         * constructors each starts at its type's default.
         */
        private int teacherid;
        private int dtid;
        private String timeStart;
        private String timeEnd;
        private int sex;
        /**
         * A float, while price99 is an int. The constructor sets both from separate arguments, and
         * neither is derived from the other.
         */
        private float price;
        private String unit;
        private String grading;
        private int sid;
        private String nickname;
        private String tag;
        private int num;
        private String avatar;
        private String levelicon;
        private boolean attention;


        public IndexInfoBean getIndexinfo() {
            return indexinfo;
        }

        public void setIndexinfo(IndexInfoBean indexinfo) {
            this.indexinfo = indexinfo;
        }

        /**
         * Close in shape to IndexInfoItemBean, which adds devoterank, but a distinct type with its
         * own InfoBean and ItemTags, so values do not convert between them. Only the implicit
         * no-argument constructor exists, so all three fields start null.
         */
        public static class IndexInfoBean implements Serializable{

            private InfoBean info;
            private String photoRes;
            private List<ItemTags> tags;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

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
             * InfoBean declares no toString, so info prints through Object.toString as its class
             * name and a hash code. Tags print through ItemTags.toString inside the list's
             * brackets.
             */
            @Override
            public String toString() {
                return "IndexInfoBean{" +
                        "info=" + info +
                        ", photoRes='" + photoRes + '\'' +
                        ", tags=" + tags +
                        '}';
            }

            /**
             * Its fourteen fields are a subset of IndexInfoItemInfoBean's, lacking levelicon,
             * price99, price, unit, unitOrig and sid.
             */
            public static class InfoBean implements Serializable {

                private int teacherid;
                private int level;
                private String avatar;
                private String nickname;
                private int videocheck;
                private int video_check;
                private String video;
                private String grading;
                private String desc;
                private String speech;
                private int speech_durtion;
                private int online;
                private int dtid;
                private String gamename;

                /**
                 * Leaves all fourteen fields at 0 or null, for callers that fill them through
                 * setters.
                 */
                public InfoBean() {

                }

                /**
                 * Argument order follows field order. Adjacent ints such as videocheck and
                 * video_check, or speech_durtion, online and dtid, can be swapped without a
                 * compile error.
                 */
                public InfoBean(int teacherid,int level,String avatar,String nickname,int videocheck,int video_check,String video,String grading,
                                String desc,String speech,int speech_durtion,int online,int dtid,String gamename) {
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

            /**
             * Has no no-argument constructor. Its toString output, for example ItemTags{num=2,
             * name='b'}, differs from IndexInfoItemItemTags only in the prefix.
             */
            public static class ItemTags implements Serializable{

                private int num;
                private String name;

                @Override
                public String toString() {
                    return "ItemTags{" +
                            "num=" + num +
                            ", name='" + name + '\'' +
                            '}';
                }

                /**
                 * Stores both values without checks, so a negative num or a null name is kept.
                 */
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
            }
        }
    }
}
