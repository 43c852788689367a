/*
 * Carries a list of sent-box entries as a custom message attachment whose type code defaults to
 * 13. parseData passes the JSON text to GsonUtil to build a throwaway SendBoxAttachment, then
 * copies its type and entries into this instance. packData serializes this object with fastjson
 * through its getters. The written keys therefore follow the getter names, while reading follows
 * the field names and their @SerializedName alternates. Each DataBean describes one box, including
 * a batch number, and lists UidsBean recipients with a uid, a nickname and a count.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.nim.demo.session.extension.CustomAttachment;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendBoxAttachment extends CustomAttachment {

    /**
     * Starts as an empty list so that parseData can clear and refill it in place. After setData,
     * the caller's list is the one that gets cleared and refilled.
     */
    private List<DataBean> data = new ArrayList<>();

    /**
     * 13 is the code that getType reports until parseData reads a different type.
     */
    public SendBoxAttachment() {
        super(13);
    }

    /**
     * A payload such as {"type":13,"data":[{"tid":7,"box_num":3}]} leaves type 13 and one entry
     * with tid 7 and box_num 3. Exceptions from parsing or copying are swallowed, so bad input
     * leaves whatever had been assigned before the failure.
     */
    @Override
    protected void parseData(JSONObject data) {
        try {
            SendBoxAttachment attachment = GsonUtil.fromJson(data.toString(), SendBoxAttachment.class);
            this.type = attachment.type;

            // Clearing first makes a repeat parse replace the entries instead of appending to
            // them.
            this.data.clear();
            // A payload without a data key yields a null list on the temporary object, so this
            // list ends up empty.
            if (attachment != null && attachment.getData() != null) {
                this.data.addAll(attachment.getData());
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected JSONObject packData() {
        // The resulting object includes "data" from getData and "type" from getType. Inside each
        // entry, tid comes out as "tid" and the entry type as "typeX".
        return (JSONObject) JSON.toJSON(this);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Exposes the inherited type field that fastjson writes as the "type" key.
     */
    @Override
    public int getType() {
        return type;
    }

    /**
     * Together with getType, this makes "type" a readable and writable property for fastjson.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * One sent box entry. Gson fills it by field name on input, so box_num, box_name, uids and
     * box_icon are the JSON keys. On output, the getters give fastjson the same names except for
     * typeX.
     */
    public static class DataBean implements Serializable {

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
        /**
         * Both names are accepted on read, so this class's own output, which carries typeX, parses
         * back into type.
         */
        @SerializedName(value = "type", alternate = {"typeX"})
        private int type;
        private int self;
        private int box_num;//数量
        private String box_name;//钥匙昵称
        private List<UidsBean> uids;//被赠送礼物的人信息

        /**
         * Held as a long, unlike the other ids. Neither constructor sets it, so it is filled only
         * by parsing or by setTid.
         */
        private long tid;//批次号

        private String box_icon;//钥匙图标

        /**
         * Sets only the title, count, box name and recipients; box_icon and tid stay unset, along
         * with every other field.
         */
        public DataBean(String title, int box_num, String box_name, List<UidsBean> uids) {
            this.title = title;
            this.box_num = box_num;
            this.box_name = box_name;
            this.uids = uids;
        }

        /**
         * Sets every field except tid, which stays 0.
         */
        public DataBean(int id, String title, String pic, String gifpic, String intro, int price, int charm_score, int diamond, int uuid, int tuid, int create_time, String app_gif, int show_type, int giftime, int type, int self, int box_num, String box_name, List<UidsBean> uids, String box_icon) {
            this.id = id;
            this.title = title;
            this.pic = pic;
            this.gifpic = gifpic;
            this.intro = intro;
            this.price = price;
            this.charm_score = charm_score;
            this.diamond = diamond;
            this.uuid = uuid;
            this.tuid = tuid;
            this.create_time = create_time;
            this.app_gif = app_gif;
            this.show_type = show_type;
            this.giftime = giftime;
            this.type = type;
            this.self = self;
            this.box_num = box_num;
            this.box_name = box_name;
            this.uids = uids;
            this.box_icon = box_icon;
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

        /**
         * fastjson takes the written key from this getter name, typeX, while Gson reads the field
         * from type or typeX.
         */
        public int getTypeX() {
            return type;
        }

        public void setTypeX(int type) {
            this.type = type;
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

        public long getTid() {
            return tid;
        }

        public void setTid(long tid) {
            this.tid = tid;
        }

        public String getBox_icon() {
            return box_icon;
        }

        public void setBox_icon(String box_icon) {
            this.box_icon = box_icon;
        }

        /**
         * One recipient. Its getter names match its field names, so the keys uid, nickname and num
         * are the same in both directions.
         */
        public static class UidsBean implements Serializable{

            private int uid;
            private String nickname;
            private int num;

            public UidsBean(int uid, String nickname, int num) {
                this.uid = uid;
                this.nickname = nickname;
                this.num = num;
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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }


}
