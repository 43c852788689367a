package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class WolfMusicRoomListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String host_avatar;
        private int typeid;
        private String channel_name;
        private int cid;

        public String getHost_avatar() {
            return host_avatar;
        }

        public void setHost_avatar(String host_avatar) {
            this.host_avatar = host_avatar;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }
    }
}
