package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the collected / typed emotion list (playface/getlistbytype): error 0 on success, one page of emotions,
 * and the paging the collect tab loads more by.
 */
public class CollectEmotionBean implements Serializable {
    private int error;
    private String error_msg;
    private int page;
    private int totalPage;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One emotion picture; id -1 marks the list's "add" tile. */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String url;
        /** 1 = locked (must be bought before sending) */
        private int locked;
        private int type;
        private int menuTypeId;
        private int fee;
        private int allSetFee;
        private String desc;
        /** width / height of the emoji picture */
        private float ratio;

        public DataBean() {
        }

        public DataBean(int id, int locked) {
            this.id = id;
            this.locked = locked;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMenuTypeId() {
            return menuTypeId;
        }

        public void setMenuTypeId(int menuTypeId) {
            this.menuTypeId = menuTypeId;
        }

        public int getFee() {
            return fee;
        }

        public int getAllSetFee() {
            return allSetFee;
        }

        public String getDesc() {
            return desc;
        }

        public float getRatio() {
            return ratio;
        }

        public int getLocked() {
            return locked;
        }
    }
}
