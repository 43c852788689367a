/*
 * Holds one listing response as plain data: a header of typeid and cid, a list of DataBean
 * entries, a list of TabsBean tabs and a needShowPreGameFid flag. Each DataBean is one entry whose
 * int type field decides how it is read. Type 0 entries use the plain fields, while entries built
 * with the two-argument constructor carry an OrderRecBean.DataBean in tjData. A DataBean may also
 * hold a RoomLevelInfo with level name, score and star values. All classes here are Serializable
 * and only store and return values; apart from the two toString methods, no method derives or
 * validates anything.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Getters return the stored references directly, so a caller holding the result of getData() or
 * getTabs() edits the same lists this object holds.
 */
public class PcTeamTypeid18Bean implements Serializable {
    private int typeid;
    private int cid;
    private List<DataBean> data;
    private List<TabsBean> tabs;
    /**
     * Left out of the constructor, so it reads false until setNeedShowPreGameFid(true) is called.
     */
    private boolean needShowPreGameFid;

    /**
     * Keeps the given data and tabs references without copying them and accepts null for either,
     * so getData and getTabs can return null and callers must check before iterating.
     */
    public PcTeamTypeid18Bean(int typeid, int cid, List<DataBean> data, List<TabsBean> tabs) {
        this.typeid = typeid;
        this.cid = cid;
        this.data = data;
        this.tabs = tabs;
    }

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    public boolean isNeedShowPreGameFid() {
        return needShowPreGameFid;
    }

    public void setNeedShowPreGameFid(boolean needShowPreGameFid) {
        this.needShowPreGameFid = needShowPreGameFid;
    }

    /**
     * One entry of the data list. The no-argument constructor leaves numbers at 0, booleans false
     * and references null; the two-argument constructor sets only type and tjData and leaves
     * everything else at those same defaults.
     */
    public static class DataBean implements Serializable {

        private int fid;
        private int uid;
        private String nickname;
        private int sex;
        private String avatar;
        private String vipicon;
        private String area;
        private String level;
        private String desc;
        private int total;
        private int num;
        private int areaid;
        private int giftid;
        private String gifticon;
        private int giftnum;
        private int rec;
        private int state;
        private int sports;
        private String gameMode;
        private String gold;
        private int cid;
        private String channel_name;
        private int typeid;
        private int live;
        private String tag;
        private String tag_color;
        private String pic;
        private long startTime;
        private long endTime;

        /**
         * getUids and setUids pass this list reference through unchanged, and it is null until
         * set.
         */
        private List<Integer> uids;//同托管房列表
        private int game_type;//托管游戏类型

        private int gameid;//新游戏id
        /**
         * Only 0 and 1 are described, but getRoomType returns whatever int is stored, with no
         * range check.
         */
        private int roomType;//0预开 1加速间
        /**
         * roomDesc and room_desc are separate fields with separate accessors, getRoomDesc and
         * getRoom_desc; reading one never falls back to the other, so a caller must pick the one
         * the data actually fills.
         */
        private String roomDesc;//房间名
        private String room_desc;//房间简介

        /**
         * Starts at 0. The two-argument constructor sets it together with tjData, while the
         * default constructor leaves tjData null, so code that reads tjData needs to check type or
         * null first.
         */
        private int type = 0;//模块类型, 0:正常战队,1:VST推荐OrderBean,2:VST推荐DataBean,3:VST推荐为限时房间DataBean

        /**
         * Starts at 0 and changes only through setRoomStatus; 1 is the only non-zero value the
         * field comment names.
         */
        private int roomStatus = 0;//最近收听的状态 1 反查状态
        /**
         * Filled only by the two-argument constructor or setTjData, and toString prints it through
         * its own toString.
         */
        private OrderRecBean.DataBean tjData;

        private int vip;//托管房vip房间号码

        /**
         * Exposed as getDataType rather than under the field's own name, with no setter in this
         * class.
         */
        private String data_type;//探头判断字段，目前只用于qqms

        private int type_join = 0;//军团

        /**
         * buildTypeId and roomTypeDesc each have a getter and a setter, while gameidByBuildTypeId
         * below has only a getter; none of them is derived from another inside this class.
         */
        private int buildTypeId; //创建房间的 buildTypeId
        private String roomListBgUrl; //房间列表大背景图片 url
        private String roomTypeDesc; //创建房间的 buildTypeId desc

        /**
         * Never assigned in this class and read only through getGameIdByBuildTypeId.
         */
        private int gameidByBuildTypeId;

        /**
         * Can be null; getRoomLevelInfo returns it as stored, so reading its level or score needs
         * a null check first.
         */
        private RoomLevelInfo roomLevelInfo;

        private String area_color;//地域背景色
        private String area_img;//地域图标

        /**
         * No setter; getFilter_type returns the raw string, and being a String it needs equals,
         * not ==, when compared against the values in the field comment.
         */
        private String filter_type;//standard 标准   limit限时

        /**
         * hide_user_num and hide_vip are read by methods named exactly hide_user_num() and
         * hide_vip(), not by is-prefixed getters, and neither has a setter.
         */
        private boolean hide_user_num;//房间：在线人数隐藏控制
        private boolean hide_vip;//房间：显示VIP房间标识
        /**
         * run_state, run_label and run_label_new have getters but no setters; run_state is read
         * through isRun_state.
         */
        private boolean run_state; //是否有跑马灯

        /**
         * getEntrance_open returns the raw int, so a value other than 0 or 1 passes through
         * unchecked.
         */
        private int entrance_open;//入口是否开启，1：开启，0：关闭
        private String run_label;//旧容器标签
        private String run_label_new;//新跑马灯容器标签

        /**
         * mode and jcc_type are read-only here, each returned as the raw int by getMode and
         * getJcc_type.
         */
        private int mode;//是否为加速游戏 1:加速约战房间 0: 普通约战房间
        private int jcc_type;//1：加速房标签，2：加速房等级

        /**
         * Read and written through is_warband_game_fleet() and set_warband_game_fleet(boolean),
         * which do not follow the get/set naming used elsewhere in this class.
         */
        private boolean is_warband_game_fleet;

        private String subTitle;
        private String areaNum;//serverid

        /**
         * Only getCreateUserId reads it; there is no setter.
         */
        private int createUserId;//房主 id

        private String deskType;//加速房分桌属性

        private String rankLimitDesc;

        private int game_type_tmp;

        /**
         * Unlike entrance_open, this field has both getEntrance_type and setEntrance_type.
         */
        private int entrance_type;//入口类型:0-无，降序展示，1-火

        /**
         * The cost type is settable, while roomRewardCostsStr and needCoinsStr below only have
         * getters.
         */
        private int roomRewardCostType; //1 表示麦上才展示    2 表示麦下才展示
        private String roomRewardCostsStr;

        private String needCoinsStr; //需要多少金币（按照运营配置）

        /**
         * An int flag rather than a boolean, read and written through getCoinsRoom and
         * setCoinsRoom.
         */
        private int coinsRoom; //是否是金币房  0 不是金币房  1 是金币房

        /**
         * Read through isYingXinRoom; there is no setter.
         */
        private boolean yingXinRoom; //是否是硬核 true 硬核 false 不是

        /**
         * Only getProtect reads it, and toString leaves it out.
         */
        private int protect; //0 不保护 1 保护冻结  2保护非冻结

        public DataBean() {
        }

        /**
         * Builds an entry with only type and tjData set; for example, new DataBean(1, order)
         * yields type 1, tjData order, fid 0 and a null nickname.
         */
        public DataBean(int type, OrderRecBean.DataBean tjData) {
            this.type = type;
            this.tjData = tjData;
        }

        public String getFilter_type() {
            return filter_type;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Returns data_type; the getter name is camel case while the field uses an underscore.
         */
        public String getDataType() {
            return data_type;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getDeskType() {
            return deskType;
        }

        public void setDeskType(String deskType) {
            this.deskType = deskType;
        }


        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getAreaNum() {
            return areaNum;
        }

        public void setAreaNum(String areaNum) {
            this.areaNum = areaNum;
        }

        public String getNeedCoinsStr() {
            return needCoinsStr;
        }

        public String getRoomRewardCostsStr() {
            return roomRewardCostsStr;
        }

        public boolean isYingXinRoom() {
            return yingXinRoom;
        }

        public int getGame_type_tmp() {
            return game_type_tmp;
        }

        public void setGame_type_tmp(int game_type_tmp) {
            this.game_type_tmp = game_type_tmp;
        }

        public String getRankLimitDesc() {
            return rankLimitDesc;
        }

        public void setRankLimitDesc(String rankLimitDesc) {
            this.rankLimitDesc = rankLimitDesc;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public int getCoinsRoom() {
            return coinsRoom;
        }

        public void setCoinsRoom(int coinsRoom) {
            this.coinsRoom = coinsRoom;
        }

        public int getType_join() {
            return type_join;
        }

        public void setType_join(int type_join) {
            this.type_join = type_join;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getRoom_desc() {
            return room_desc;
        }

        public void setRoom_desc(String room_desc) {
            this.room_desc = room_desc;
        }

        public String getRoomDesc() {
            return roomDesc;
        }

        public void setRoomDesc(String roomDesc) {
            this.roomDesc = roomDesc;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public List<Integer> getUids() {
            return uids;
        }

        public void setUids(List<Integer> uids) {
            this.uids = uids;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        /**
         * Returns gameid, which only this getter exposes.
         */
        public int getGameId() {
            return gameid;
        }

        public int getRoomType() {
            return roomType;
        }

        public String getArea_color() {
            return area_color;
        }

        public void setArea_color(String area_color) {
            this.area_color = area_color;
        }

        public String getArea_img() {
            return area_img;
        }

        public void setArea_img(String area_img) {
            this.area_img = area_img;
        }

        public boolean is_warband_game_fleet() {
            return is_warband_game_fleet;
        }

        public void set_warband_game_fleet(boolean is_warband_game_fleet) {
            this.is_warband_game_fleet = is_warband_game_fleet;
        }

        public int getEntrance_open() {
            return entrance_open;
        }

        public int getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(int roomStatus) {
            this.roomStatus = roomStatus;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTag_color() {
            return tag_color;
        }

        public void setTag_color(String tag_color) {
            this.tag_color = tag_color;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public OrderRecBean.DataBean getTjData() {
            return tjData;
        }

        public void setTjData(OrderRecBean.DataBean tjData) {
            this.tjData = tjData;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGifticon() {
            return gifticon;
        }

        public void setGifticon(String gifticon) {
            this.gifticon = gifticon;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getVipicon() {
            return vipicon;
        }

        public void setVipicon(String vipicon) {
            this.vipicon = vipicon;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getAreaid() {
            return areaid;
        }

        public void setAreaid(int areaid) {
            this.areaid = areaid;
        }

        public int getGiftid() {
            return giftid;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public int getGiftnum() {
            return giftnum;
        }

        public void setGiftnum(int giftnum) {
            this.giftnum = giftnum;
        }

        public int getRec() {
            return rec;
        }

        public void setRec(int rec) {
            this.rec = rec;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getSports() {
            return sports;
        }

        public void setSports(int sports) {
            this.sports = sports;
        }

        public String getGameMode() {
            return gameMode;
        }

        public void setGameMode(String gameMode) {
            this.gameMode = gameMode;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public int getBuildTypeId() {
            return buildTypeId;
        }

        public void setBuildTypeId(int buildTypeId) {
            this.buildTypeId = buildTypeId;
        }

        public int getRoomRewardCostType() {
            return roomRewardCostType;
        }

        public void setRoomRewardCostType(int roomRewardCostType) {
            this.roomRewardCostType = roomRewardCostType;
        }

        public String getRoomListBgUrl() {
            return roomListBgUrl;
        }

        public void setRoomListBgUrl(String roomListBgUrl) {
            this.roomListBgUrl = roomListBgUrl;
        }

        public int getGameIdByBuildTypeId() {
            return gameidByBuildTypeId;
        }

        public String getRoomTypeDesc() {
            return roomTypeDesc;
        }

        public void setRoomTypeDesc(String roomTypeDesc) {
            this.roomTypeDesc = roomTypeDesc;
        }

        public RoomLevelInfo getRoomLevelInfo() {
            return roomLevelInfo;
        }

        public void setRoomLevelInfo(RoomLevelInfo roomLevelInfo) {
            this.roomLevelInfo = roomLevelInfo;
        }

        public int getMode() {
            return mode;
        }

        public int getJcc_type() {
            return jcc_type;
        }

        public String getRun_label() {
            return run_label;
        }

        public String getRun_label_new() {
            return run_label_new;
        }

        public boolean isRun_state() {
            return run_state;
        }

        /**
         * Named like the field, without an is or get prefix, so JavaBeans-style property lookup
         * does not see it as a getter.
         */
        public boolean hide_vip() {
            return hide_vip;
        }

        public boolean hide_user_num() {
            return hide_user_num;
        }

        public int getEntrance_type() {
            return entrance_type;
        }

        public void setEntrance_type(int entrance_type) {
            this.entrance_type = entrance_type;
        }

        public int getProtect() {
            return protect;
        }

        @Override
        public String toString() {
            // Builds a single-line description from most listing fields, ending with yingXinRoom.
            // startTime, endTime, protect, mode and the run fields, among others, are not
            // included. Nested tjData and roomLevelInfo go through their own toString, and null
            // references print as null.
            return "DataBean{" +
                    "fid=" + fid +
                    ", uid=" + uid +
                    ", nickname='" + nickname + '\'' +
                    ", sex=" + sex +
                    ", avatar='" + avatar + '\'' +
                    ", vipicon='" + vipicon + '\'' +
                    ", area='" + area + '\'' +
                    ", level='" + level + '\'' +
                    ", desc='" + desc + '\'' +
                    ", total=" + total +
                    ", num=" + num +
                    ", areaid=" + areaid +
                    ", giftid=" + giftid +
                    ", gifticon='" + gifticon + '\'' +
                    ", giftnum=" + giftnum +
                    ", rec=" + rec +
                    ", state=" + state +
                    ", sports=" + sports +
                    ", tag='" + tag + '\'' +
                    ", tag_color='" + tag_color + '\'' +
                    ", pic='" + pic + '\'' +
                    ", type=" + type +
                    ", roomStatus=" + roomStatus +
                    ", tjData=" + tjData +
                    ", vip=" + vip +
                    ", uids=" + uids +
                    ", game_type=" + game_type +
                    ", gameid=" + gameid +
                    ", roomType=" + roomType +
                    ", roomDesc='" + roomDesc + '\'' +
                    ", room_desc='" + room_desc + '\'' +
                    ", gameMode='" + gameMode + '\'' +
                    ", gold='" + gold + '\'' +
                    ", cid=" + cid +
                    ", channel_name='" + channel_name + '\'' +
                    ", typeid=" + typeid +
                    ", live=" + live +
                    ", type_join=" + type_join +
                    ", buildTypeId=" + buildTypeId +
                    ", roomListBgUrl='" + roomListBgUrl + '\'' +
                    ", roomTypeDesc='" + roomTypeDesc + '\'' +
                    ", roomLevelInfo=" + roomLevelInfo +
                    ", area_color='" + area_color + '\'' +
                    ", area_img='" + area_img + '\'' +
                    ", createUserId=" + createUserId +
                    ", rankLimitDesc='" + rankLimitDesc + '\'' +
                    ", game_type_tmp=" + game_type_tmp +
                    ", roomRewardCostType=" + roomRewardCostType +
                    ", roomRewardCostsStr='" + roomRewardCostsStr + '\'' +
                    ", needCoinsStr='" + needCoinsStr + '\'' +
                    ", coinsRoom=" + coinsRoom +
                    ", yingXinRoom=" + yingXinRoom +
                    '}';
        }
    }

    /**
     * A tab as an id and value pair; both fields are settable, and a new instance has id 0 and a
     * null value.
     */
    public static class TabsBean implements Serializable {
        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Level details attached to a DataBean through roomLevelInfo; all six fields have getters and
     * setters, and none is computed from another.
     */
    public static class RoomLevelInfo implements Serializable {
        private String roomLevelName; //房间等级名字
        private int roomLevel; //房间等级
        private String roomScore; //房间分数
        /**
         * Held as an int that getIs_team returns unchanged, so values beyond 0 and 1 are not
         * rejected.
         */
        private int is_team;//是不是战队  0--不是战队   1-- 是战队
        private String imageurl;//大字体
        /**
         * Kept separate from roomLevel; nothing in this class copies roomLevel into it, so a
         * caller must set it through setTempStarLevel.
         */
        private int tempStarLevel; //等级变化后，才显示的星星等级，此字段用于显示

        public String getRoomLevelName() {
            return roomLevelName;
        }

        public void setRoomLevelName(String roomLevelName) {
            this.roomLevelName = roomLevelName;
        }

        public int getRoomLevel() {
            return roomLevel;
        }

        public void setRoomLevel(int roomLevel) {
            this.roomLevel = roomLevel;
        }

        public String getRoomScore() {
            return roomScore;
        }

        public void setRoomScore(String roomScore) {
            this.roomScore = roomScore;
        }

        public int getIs_team() {
            return is_team;
        }

        public void setIs_team(int is_team) {
            this.is_team = is_team;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        @Override
        public String toString() {
            // Prints only roomLevelName, roomLevel and roomScore; is_team, imageurl and
            // tempStarLevel do not appear.
            return "RoomLevelInfo{" +
                    "roomLevelName='" + roomLevelName + '\'' +
                    ", roomLevel=" + roomLevel +
                    ", roomScore='" + roomScore + '\'' +
                    '}';
        }

        public int getTempStarLevel() {
            return tempStarLevel;
        }

        public void setTempStarLevel(int tempStarLevel) {
            this.tempStarLevel = tempStarLevel;
        }
    }

}
