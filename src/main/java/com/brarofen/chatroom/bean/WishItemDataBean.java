package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room host's wish list (socket payload): whose list, the page with its details, how long each item stays in the banner (ms) and the wished gifts.
 */
public class WishItemDataBean implements Serializable {
    private String uid;
    private String h5_url;
    private long rotation_time;
    private List<WishItemGiftDataBean> list;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public long getRotation_time() {
        return rotation_time;
    }

    public void setRotation_time(long rotation_time) {
        this.rotation_time = rotation_time;
    }

    public List<WishItemGiftDataBean> getList() {
        return list;
    }

    public void setList(List<WishItemGiftDataBean> list) {
        this.list = list;
    }

    public static class WishItemGiftDataBean implements Serializable {
        private String title;
        private String img;
        private int finish_num;
        private int total_num;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getFinish_num() {
            return finish_num;
        }

        public void setFinish_num(int finish_num) {
            this.finish_num = finish_num;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }
    }
}
