package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;
import java.util.List;

/**
 * Room socket message (typeid 39) of the one-to-one room (live 1): the users now in it.
 */
public class AppTeamTypeid39Bean implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int uid;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
