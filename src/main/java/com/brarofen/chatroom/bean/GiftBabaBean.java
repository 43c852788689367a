package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getBabaGift: the pop's title, its two description lines, its help page
 * (h5) and the gifts it lists.
 */
public class GiftBabaBean implements Serializable {
    private DataBeanX data;
    private int error;
    private String error_msg;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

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

    public static class DataBeanX implements Serializable {
        private String title;
        private String desc;
        private String desc2;
        private String h5;
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc2() {
            return desc2;
        }

        public String getH5() {
            return h5;
        }

        public List<DataBean> getData() {
            return data;
        }

        /** One gift: its name and picture. */
        public static class DataBean implements Serializable {
            private String title;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
