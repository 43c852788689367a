package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The gift list of a room: the user's diamonds and the gifts. The gift pages read the fields
 * directly as well as through the getters.
 */
public class GiftListBean implements Serializable {
    public int diamond;
    public List<DataBean> data;

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public String title;
        public String pic;
        public String gifpic;
        public String app_gif;
        /** Price in the server's unit; the grid shows price / 10 diamonds. */
        public int price;
        /** How many of an owned gift the user holds. */
        public int num;
        /** Value of an owned gift, sent along when it is given. */
        public int worth;
        public int show_type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getGifpic() {
            return gifpic;
        }

        public String getApp_gif() {
            return app_gif;
        }

        public int getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public int getWorth() {
            return worth;
        }

        public int getShow_type() {
            return show_type;
        }
    }
}
