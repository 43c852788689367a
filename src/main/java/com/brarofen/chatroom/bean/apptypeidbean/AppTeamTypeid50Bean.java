package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (team typeid 50): a notice for the user, shown as a toast.
 */
public class AppTeamTypeid50Bean implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private int uid;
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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
