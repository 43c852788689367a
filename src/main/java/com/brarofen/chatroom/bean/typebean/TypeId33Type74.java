package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 74: the fields the room's handlers read.
 */
public class TypeId33Type74 implements Serializable {
    private int cid;
    private BindDateData data;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public BindDateData getData() {
        return data;
    }

    public void setData(BindDateData data) {
        this.data = data;
    }

    public static class BindDateData implements Serializable {
        private BindDateInfoData info;

        public BindDateInfoData getInfo() {
            return info;
        }

        public void setInfo(BindDateInfoData info) {
            this.info = info;
        }

        public static class BindDateInfoData implements Serializable {
            private java.util.List<TypeId33Type5.DataBeanX.AttrBean> attr;
            private int boss_uid;
            private String channel;
            private int guest_uid;
            private int live;
            private String svga_app;
            private int svga_time;
            private int typeid;

            public java.util.List<TypeId33Type5.DataBeanX.AttrBean> getAttr() {
                return attr;
            }

            public void setAttr(java.util.List<TypeId33Type5.DataBeanX.AttrBean> attr) {
                this.attr = attr;
            }

            public int getBoss_uid() {
                return boss_uid;
            }

            public void setBoss_uid(int boss_uid) {
                this.boss_uid = boss_uid;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public int getGuest_uid() {
                return guest_uid;
            }

            public void setGuest_uid(int guest_uid) {
                this.guest_uid = guest_uid;
            }

            public int getLive() {
                return live;
            }

            public void setLive(int live) {
                this.live = live;
            }

            public String getSvga_app() {
                return svga_app;
            }

            public void setSvga_app(String svga_app) {
                this.svga_app = svga_app;
            }

            public int getSvga_time() {
                return svga_time;
            }

            public void setSvga_time(int svga_time) {
                this.svga_time = svga_time;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }
        }
    }
}
