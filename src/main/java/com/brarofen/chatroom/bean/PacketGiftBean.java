package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of KChatRoomCallApiService.getNewGiftPackets (Teacher/haveGift, mode 2): the gifts held in
 * the user's packet, as the gift panel's packet tab and the blind box pop read them.
 */
public class PacketGiftBean implements Serializable {
    private int error;
    private String error_msg;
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

    /**
     * One held gift: num is how many are held; price is in tenths of a diamond; type 7 is a box and 24
     * a blind box (worth 3 = the purple kind); priority_display above 0 shows the price instead of the
     * count; tag is the short label shown on the selected item.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int type;
        private String title;
        private String pic;
        private int price;
        private int num;
        private int worth;
        private String tag;
        private String explain_url;
        private int priority_display;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getWorth() {
            return worth;
        }

        public void setWorth(int worth) {
            this.worth = worth;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getExplain_url() {
            return explain_url;
        }

        public void setExplain_url(String explain_url) {
            this.explain_url = explain_url;
        }

        public int getPriority_display() {
            return priority_display;
        }

        public void setPriority_display(int priority_display) {
            this.priority_display = priority_display;
        }
    }
}
