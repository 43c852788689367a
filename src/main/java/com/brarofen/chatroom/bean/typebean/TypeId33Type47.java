package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 47: the room's theme changed (background, heart-shaped seats, seat picture).
 */
public class TypeId33Type47 implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private DataBean data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String type;
        private AttrBean attr;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public AttrBean getAttr() {
            return attr;
        }

        public void setAttr(AttrBean attr) {
            this.attr = attr;
        }

        public static class AttrBean implements Serializable {
            private String app_img;
            private int heart_shaped_wheat;
            private String img_wheat_app;

            public String getApp_img() {
                return app_img;
            }

            public void setApp_img(String app_img) {
                this.app_img = app_img;
            }

            public int getHeart_shaped_wheat() {
                return heart_shaped_wheat;
            }

            public void setHeart_shaped_wheat(int heart_shaped_wheat) {
                this.heart_shaped_wheat = heart_shaped_wheat;
            }

            public String getImg_wheat_app() {
                return img_wheat_app;
            }

            public void setImg_wheat_app(String img_wheat_app) {
                this.img_wheat_app = img_wheat_app;
            }
        }
    }
}
