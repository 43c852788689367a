/*
 * Holds one list response: an error code with its message, the main data entries and a separate
 * hots list, each entry a DataBean. DataBean carries the room, host and user fields for one row
 * and implements MultiItemEntity, so a multi-type adapter calls getItemType to pick a row layout
 * from live_top. Follow state lives only in is_attention: isShowFollowIcon reads it and
 * setFollowed writes it, so once setFollowed runs, isShowFollowIcon returns false for that entry.
 */
package com.brarofen.commonlist.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class AppNewListBean implements Serializable {
    /**
     * getItemType returns only ATTENTION, LAYOUT_TITLE, ITEM_VIDEO, ITEM_LIVE or ITEM_SIX from
     * these codes.
     */
    public static final int ATTENTION =1;//关注

    public static final int LAYOUT_TITLE =2;//标题

    public static final int ITEM_VIDEO = 4;//视频

    public static final int ITEM_LIVE = 5;//直播

    public static final int ITEM_SIX = 6;

    public static final int ITEM_SEVEN = 7;

    /**
     * error and error_msg are only stored and returned; nothing in this class reads or checks
     * them.
     */
    private int error;
    private String error_msg;
    /**
     * data and hots have no initializer, so each stays null unless its setter or whatever fills
     * the fields assigns it. An absent list is not turned into an empty one here.
     */
    private List<DataBean> data;

    /**
     * 热门推荐
     */
    private List<DataBean> hots;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getHots() {
        return hots;
    }

    public void setHots(List<DataBean> hots) {
        this.hots = hots;
    }


    /**
     * MultiItemEntity lets a multi-type list adapter choose a layout for each entry through
     * getItemType.
     */
    public static class DataBean implements Serializable,MultiItemEntity {

        /**
         * 主播头像大图外链
         */
        private String img_pc;
        /**
         * 房间组id
         */
        private int group_id;
        /**
         * 房间组给的图片
         */
        private String group_img;
        /**
         * live_top drives getItemType. Any value outside 1 to 4, including the default 0, maps to
         * ATTENTION.
         */
        private int live_top;
        /**
         * 置顶房间 点击哪个跳转到哪个
         */
        private String view_pic;
        /**
         * liveType is separate from live_top and plays no part in getItemType.
         */
        private int liveType;

        /**
         * 简称
         */
        private String title_simple;
        /**
         * 主播简称
         */
        private String host_title_simple;
        /**
         * 命名
         */
        private String title_naming;

        /**
         * 主播命名
         */
        private String host_title_naming;

        /**
         * 瓦友id
         */
        private int uid;

        private int cid;
        private String title;
        private String host;
        private int typeid;
        private String channel_name;
        private int is_rec;
        private int num;
        private String img;

        /**
         * 用户头像
         */
        private String avatar;
        /**
         * 用户昵称
         */
        private String nickname;

        /**
         * Like img_pc, view_pic, avatar, nickname and uid, the two title fields have getters but
         * no setters in this class, so no code here assigns them.
         */
        public String getTitle_simple() {
            return title_simple;
        }

        public String getTitle_naming() {
            return title_naming;
        }

        private int rec;
        private int attent;
        private String gameicon;

        private String tags;
        private String tags_color;

        /**
         * 关注标识
         */
        private int is_attention; // is_attention : 0代表未关注，1代表已关注


        /**
         * 是否显示关注图标
         */
        public boolean isShowFollowIcon() {
            // Defaults to true: is_attention starts at 0, so an entry whose data never set it
            // shows the icon. Any nonzero value, not only 1, hides the icon.
            return is_attention == 0;
        }

        /**
         * 标记关注
         */
        public void setFollowed() {
            // One-way: no method in this class returns is_attention to 0.
            this.is_attention = 1;
        }

        public DataBean() {
        }

        /**
         * Fills only cid, title, host, typeid, channel_name, is_rec, num and img. live_top stays
         * 0, so getItemType gives ATTENTION for entries built this way.
         */
        public DataBean(int cid, String title, String host, int typeid, String channel_name, int is_rec, int num, String img) {
            this.cid = cid;
            this.title = title;
            this.host = host;
            this.typeid = typeid;
            this.channel_name = channel_name;
            this.is_rec = is_rec;
            this.num = num;
            this.img = img;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRec() {
            return rec;
        }

        public void setRec(int rec) {
            this.rec = rec;
        }

        public int getAttent() {
            return attent;
        }

        public void setAttent(int attent) {
            this.attent = attent;
        }

        public String getGameicon() {
            return gameicon;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getTags_color() {
            return tags_color;
        }

        public void setTags_color(String tags_color) {
            this.tags_color = tags_color;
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

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public int getIs_rec() {
            return is_rec;
        }

        public void setIs_rec(int is_rec) {
            this.is_rec = is_rec;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_pc() {
            return img_pc;
        }

        public String getGroup_img() {
            return group_img;
        }

        public void setGroup_img(String group_img) {
            this.group_img = group_img;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public int getLive_top() {
            return live_top;
        }

        public void setLive_top(int live_top) {
            this.live_top = live_top;
        }

        public String getView_pic() {
            return view_pic;
        }

        public int getLiveType() {
            return liveType;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public String getHost_title_simple() {
            return host_title_simple;
        }

        public void setHost_title_simple(String host_title_simple) {
            this.host_title_simple = host_title_simple;
        }

        public String getHost_title_naming() {
            return host_title_naming;
        }

        public void setHost_title_naming(String host_title_naming) {
            this.host_title_naming = host_title_naming;
        }

        public int getUid() {
            return uid;
        }

        @Override
        public int getItemType() {
            // Checks live_top in the order 2, 1, 3, 4, and the value is mapped rather than passed
            // through. live_top 1 gives ITEM_VIDEO (4), 2 gives ITEM_LIVE (5), 3 gives ITEM_SIX
            // (6) and 4 gives LAYOUT_TITLE (2). A value such as 0 or 7 falls through to ATTENTION
            // (1).
            int ltop = getLive_top();
            if (ltop == 2) {
                return ITEM_LIVE;
            }else if (ltop == 1) {
                return ITEM_VIDEO;
            }else if (ltop == 3) {
                return ITEM_SIX;
            }else if (ltop == 4){
                return LAYOUT_TITLE;
            }
            return ATTENTION;
        }
    }
}
