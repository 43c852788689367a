package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

/**
 * Room socket message typeid 33, type 126: the fields the room's handlers and message items read.
 */
public class TypeId33Type126 implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private List<CommonMsgDataBean> data;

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

    public List<CommonMsgDataBean> getData() {
        return data;
    }

    public void setData(List<CommonMsgDataBean> data) {
        this.data = data;
    }

    public static class CommonMsgDataBean implements Serializable {
        private String type;
        private String text;
        private String color;
        private String icon;
        private int width;
        private int height;
        private int indent;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getIndent() {
            return indent;
        }

        public void setIndent(int indent) {
            this.indent = indent;
        }
    }
}
