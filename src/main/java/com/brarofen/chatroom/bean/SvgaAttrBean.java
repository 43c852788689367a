package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * One replaceable part of an SVGA animation (a seat frame, a gift): skey names the part; typeid 1
 * puts the picture data.pic there, typeid 2 the text data.title in data.color at data.size.
 */
public class SvgaAttrBean implements Serializable {
    private int typeid;
    private String skey;
    private DataBean data;

    public int getTypeid() {
        return typeid;
    }

    public String getSkey() {
        return skey;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String pic;
        private String title;
        private String color;
        private float size;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }
    }
}
