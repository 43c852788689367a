package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 73: the fields the room's handlers read.
 */
public class TypeId33Type73 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int showAd;
        private TeaminfoBean teaminfo;
        private com.brarofen.chatroom.bean.SocketUserInfo userinfo;

        public int getShowAd() {
            return showAd;
        }

        public void setShowAd(int showAd) {
            this.showAd = showAd;
        }

        public TeaminfoBean getTeaminfo() {
            return teaminfo;
        }

        public void setTeaminfo(TeaminfoBean teaminfo) {
            this.teaminfo = teaminfo;
        }

        public com.brarofen.chatroom.bean.SocketUserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public static class TeaminfoBean implements Serializable {
            private int live;
            private int typeid;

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
        }
    }
}
