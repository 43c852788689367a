package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

/**
 * Room socket message typeid 33 (treasure box): who opened or sent a box, the box and the gifts it gave to which users.
 */
public class TypeId33BoxBean implements Serializable {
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
        private boolean ifACrit;
        private String boxname;
        private int boxnum;
        private String box_icon;
        private com.brarofen.chatroom.bean.SocketUserInfo userinfo;
        private List<GiftinfoBean> giftinfo;

        public int getSelf() {
            return self;
        }

        public void setSelf(int self) {
            this.self = self;
        }

        public boolean isIfACrit() {
            return ifACrit;
        }

        public void setIfACrit(boolean ifACrit) {
            this.ifACrit = ifACrit;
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

        public String getBox_icon() {
            return box_icon;
        }

        public void setBox_icon(String box_icon) {
            this.box_icon = box_icon;
        }

        public com.brarofen.chatroom.bean.SocketUserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public List<GiftinfoBean> getGiftinfo() {
            return giftinfo;
        }

        public void setGiftinfo(List<GiftinfoBean> giftinfo) {
            this.giftinfo = giftinfo;
        }

        public static class GiftinfoBean implements Serializable {
            private String giftname;
            private String giftpic;
            private List<UsersBean> users;

            public String getGiftname() {
                return giftname;
            }

            public void setGiftname(String giftname) {
                this.giftname = giftname;
            }

            public String getGiftpic() {
                return giftpic;
            }

            public void setGiftpic(String giftpic) {
                this.giftpic = giftpic;
            }

            public List<UsersBean> getUsers() {
                return users;
            }

            public void setUsers(List<UsersBean> users) {
                this.users = users;
            }

            public static class UsersBean implements Serializable {
                private String nickname;
                private int num;
                private String color;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }
            }
        }
    }
}
