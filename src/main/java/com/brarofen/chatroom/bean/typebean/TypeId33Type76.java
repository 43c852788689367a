package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 76: the fields the room's handlers and message items read.
 */
public class TypeId33Type76 implements Serializable {
    private int cid;
    private DataBean data;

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
        private Bride_infoBean bride_info;
        private String channel;
        private String countdown;
        private Groom_infoBean groom_info;
        private int live;
        private int typeid;

        public Bride_infoBean getBride_info() {
            return bride_info;
        }

        public void setBride_info(Bride_infoBean bride_info) {
            this.bride_info = bride_info;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCountdown() {
            return countdown;
        }

        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }

        public Groom_infoBean getGroom_info() {
            return groom_info;
        }

        public void setGroom_info(Groom_infoBean groom_info) {
            this.groom_info = groom_info;
        }

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public static class Bride_infoBean implements Serializable {
            private int uid;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }

        public static class Groom_infoBean implements Serializable {
            private int uid;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }
    }
}
