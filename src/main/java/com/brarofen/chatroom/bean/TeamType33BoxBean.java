package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Room socket message typeid 33 (treasure box / gift banner over the room's top): who sent or opened what, to whom, in which room; self says which banner kind (0, 1, 2, 100) and queue its place.
 */
public class TeamType33BoxBean implements Serializable {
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
        private int self;
        private int queue;
        private String boxname;
        private int boxnum;
        private String giftUsername;
        private int giftnum;
        private String chatname;
        private GiftBean gift;
        private UserinfoBean userinfo;

        public int getSelf() {
            return self;
        }

        public void setSelf(int self) {
            this.self = self;
        }

        public int getQueue() {
            return queue;
        }

        public void setQueue(int queue) {
            this.queue = queue;
        }

        public String getBoxname() {
            return boxname;
        }

        public void setBoxname(String boxname) {
            this.boxname = boxname;
        }

        public int getBoxnum() {
            return boxnum;
        }

        public void setBoxnum(int boxnum) {
            this.boxnum = boxnum;
        }

        public String getGiftUsername() {
            return giftUsername;
        }

        public void setGiftUsername(String giftUsername) {
            this.giftUsername = giftUsername;
        }

        public int getGiftnum() {
            return giftnum;
        }

        public void setGiftnum(int giftnum) {
            this.giftnum = giftnum;
        }

        public String getChatname() {
            return chatname;
        }

        public void setChatname(String chatname) {
            this.chatname = chatname;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public static class GiftBean implements Serializable {
            private String title;
            private String pic;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        public static class UserinfoBean implements Serializable {
            private String nickname;
            private String avatar;
            private String vipicon;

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
        }
    }
}
