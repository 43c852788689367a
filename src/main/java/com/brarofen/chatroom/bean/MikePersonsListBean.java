package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The mic queue / apply list of room cid (answer of the room API and the socket's list message): one DataBean per user.
 */
public class MikePersonsListBean implements Serializable {
    private int error;
    private String error_msg;
    private int cid;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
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
        private String nickname;
        private String avatar;
        private String vipicon;
        private String medal;
        private int sex;
        /** the order's queue number (the order list shows it when positive) */
        private int ordernum;
        private int position;
        private int state;
        private int mute;
        private boolean living;
        private boolean liveRec;
        private List<ServicesBean> services;
        private List<ChatUserGuard> guard;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getVipicon() {
            return vipicon;
        }

        public void setVipicon(String vipicon) {
            this.vipicon = vipicon;
        }

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public int getSex() {
            return sex;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getMute() {
            return mute;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public boolean isLiving() {
            return living;
        }

        public void setLiving(boolean living) {
            this.living = living;
        }

        public boolean isLiveRec() {
            return liveRec;
        }

        public void setLiveRec(boolean liveRec) {
            this.liveRec = liveRec;
        }

        public List<ChatUserGuard> getGuard() {
            return guard;
        }

        public void setGuard(List<ChatUserGuard> guard) {
            this.guard = guard;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        public void setServices(List<ServicesBean> services) {
            this.services = services;
        }

        /**
         * A game the user often plays (its title).
         */
        public static class ServicesBean implements Serializable {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /** A guard the seated user holds: in which room (cid), for which host, with which guard kinds (typeids). */
    public static class ChatUserGuard implements Serializable {
        private int cid;
        private int hostuid;
        private List<TypeidsBean> typeids;

        public int getCid() {
            return cid;
        }

        public int getHostuid() {
            return hostuid;
        }

        public List<TypeidsBean> getTypeids() {
            return typeids;
        }

        public static class TypeidsBean implements Serializable {
            private int typeid;
            private String pic;
            private String eday;

            public int getTypeid() {
                return typeid;
            }

            public String getPic() {
                return pic;
            }

            public String getEday() {
                return eday;
            }
        }
    }
}
