/*
 * Models a reply that holds an error code, an error message and a list of DataBean entries. Each
 * DataBean describes one gift: its price and scores, two user ids (uuid and tuid), media URLs, a
 * box count and name, and a nested list of UidsBean users. No field has a SerializedName
 * annotation, so a Gson reader matches JSON keys spelled exactly like the field names, snake case
 * included. The toString methods nest: OpenBoxBean prints its list, which prints each DataBean,
 * which prints each UidsBean, so one call renders the whole reply as a single line of text.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.bean.typebean.TypeId33Type5;

import java.io.Serializable;
import java.util.List;

public class OpenBoxBean implements Serializable {

    /**
     * Stays 0 when the key is missing, so an absent code and an explicit 0 cannot be told apart
     * here.
     */
    private int error;
    private String error_msg;
    /**
     * Null when the reply has no data key. setData stores the caller's list reference rather than
     * a copy, so later changes to that list show up here too.
     */
    private List<DataBean> data;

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

    @Override
    public String toString() {
        // When data is null this prints data=null; otherwise it prints the list, which calls each
        // DataBean's toString in turn.
        return "OpenBoxBean{" +
                "error=" + error +
                ", error_msg='" + error_msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One gift entry from the reply. Getters and setters are mixed in among the field
     * declarations; Java allows members in any order, and Gson matches keys to fields by name, not
     * by position.
     */
    public static class DataBean implements Serializable {

        private String video_app_md5;
        private int id;
        private String title;
        private String pic;
        private String gifpic;
        private String intro;
        private int price;
        private int charm_score;
        private int diamond;
        private int uuid;
        private int tuid;
        private int create_time;
        private String app_gif;
        private int show_type;
        private int giftime;
        private int type;
        /**
         * Public with a getter but no setter, so it changes only through a direct field write or
         * deserialization.
         */
        public int tips_type;
        private int self;
        private int box_num;
        private String box_name;
        /**
         * Each element records a color, a uid, a count and a nickname; the list is null when the
         * key is missing.
         */
        private List<UidsBean> uids;
        private String gold_pic;
        private int gift_type;

        public String getPag_app_url() {
            return pag_app_url;
        }

        public void setPag_app_url(String pag_app_url) {
            this.pag_app_url = pag_app_url;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        /**
         * Public and also wrapped by getTid and setTid, so a value can be written either way.
         */
        public int tid;

        public String getVideo_pc_url() {
            return video_pc_url;
        }

        public void setVideo_pc_url(String video_pc_url) {
            this.video_pc_url = video_pc_url;
        }

        public int getVideo_type() {
            return video_type;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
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

        private int video_type;
        private String video_pc_url;//pc端礼物视频
        private String video_app_url;//app端礼物视频
        private int video_sound;//是否静音

        /**
         * Like remark, this has a getter and no setter, so only deserialization or reflection
         * fills it.
         */
        private String tips;
        private String remark;
        /**
         * Uses the same element type as GiftinfoBean.attr, so code written for one of these
         * attribute lists can accept the other.
         */
        private List<TypeId33Type5.DataBeanX.AttrBean> attr;

        private String vap_app_url;
        private String vap_app_md5;
        /**
         * Public, yet it also has the getter and setter placed near the top of this class.
         */
        public String pag_app_url;

        public String getVap_app_url() {
            return vap_app_url;
        }

        public void setVap_app_url(String vap_app_url) {
            this.vap_app_url = vap_app_url;
        }

        public String getVap_app_md5() {
            return vap_app_md5;
        }

        public void setVap_app_md5(String vap_app_md5) {
            this.vap_app_md5 = vap_app_md5;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getGifpic() {
            return gifpic;
        }

        public void setGifpic(String gifpic) {
            this.gifpic = gifpic;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getCharm_score() {
            return charm_score;
        }

        public void setCharm_score(int charm_score) {
            this.charm_score = charm_score;
        }

        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        public int getUuid() {
            return uuid;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }

        public int getTuid() {
            return tuid;
        }

        public void setTuid(int tuid) {
            this.tuid = tuid;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getApp_gif() {
            return app_gif;
        }

        public void setApp_gif(String app_gif) {
            this.app_gif = app_gif;
        }

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public int getGiftime() {
            return giftime;
        }

        public void setGiftime(int giftime) {
            this.giftime = giftime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTips_type() {
            return tips_type;
        }

        public int getSelf() {
            return self;
        }

        public void setSelf(int self) {
            this.self = self;
        }

        public int getBox_num() {
            return box_num;
        }

        public void setBox_num(int box_num) {
            this.box_num = box_num;
        }

        public String getBox_name() {
            return box_name;
        }

        public void setBox_name(String box_name) {
            this.box_name = box_name;
        }

        public List<UidsBean> getUids() {
            return uids;
        }

        public void setUids(List<UidsBean> uids) {
            this.uids = uids;
        }


        public String getGold_pic() {
            return gold_pic;
        }

        public void setGold_pic(String gold_pic) {
            this.gold_pic = gold_pic;
        }

        public int getGift_type() {
            return gift_type;
        }

        public void setGift_type(int gift_type) {
            this.gift_type = gift_type;
        }

        public String getTips() {
            return tips;
        }

        public String getRemark() {
            return remark;
        }

        public List<TypeId33Type5.DataBeanX.AttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<TypeId33Type5.DataBeanX.AttrBean> attr) {
            this.attr = attr;
        }

        public String getVideo_app_md5() {
            return video_app_md5;
        }

        public void setVideo_app_md5(String video_app_md5) {
            this.video_app_md5 = video_app_md5;
        }

        /**
         * One user listed inside a gift entry: a color string, a uid, a count and a nickname.
         */
        public static class UidsBean implements Serializable {

            private String color;
            private int uid;
            private int num;
            private String nickname;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            @Override
            public String toString() {
                // Leaves out color, so a printed UidsBean never shows it.
                return "UidsBean{" +
                        "uid=" + uid +
                        ", num=" + num +
                        ", nickname='" + nickname + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // Prints only the fields from id through uids. It leaves out tid, tips_type, gold_pic,
            // gift_type, tips, remark, attr and every video, vap and pag field, so those values
            // won't appear when a DataBean or the whole reply is printed.
            return "DataBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", pic='" + pic + '\'' +
                    ", gifpic='" + gifpic + '\'' +
                    ", intro='" + intro + '\'' +
                    ", price=" + price +
                    ", charm_score=" + charm_score +
                    ", diamond=" + diamond +
                    ", uuid=" + uuid +
                    ", tuid=" + tuid +
                    ", create_time=" + create_time +
                    ", app_gif='" + app_gif + '\'' +
                    ", show_type=" + show_type +
                    ", giftime=" + giftime +
                    ", type=" + type +
                    ", self=" + self +
                    ", box_num=" + box_num +
                    ", box_name='" + box_name + '\'' +
                    ", uids=" + uids +
                    '}';
        }
    }
}
