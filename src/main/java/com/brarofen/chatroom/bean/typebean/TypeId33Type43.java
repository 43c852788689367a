package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 43: an invitation to a game table (the table's fid), shown with its picture and text.
 */
public class TypeId33Type43 implements Serializable {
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
        private int fid;
        private String numstr;
        private String thumb;
        private float ratio;
        private com.brarofen.chatroom.bean.SocketUserInfo userinfo;

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getNumstr() {
            return numstr;
        }

        public void setNumstr(String numstr) {
            this.numstr = numstr;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public com.brarofen.chatroom.bean.SocketUserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
            this.userinfo = userinfo;
        }
    }
}
