package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room text message (type 102) that tells the room who opened a treasure box and which gifts it
 * gave to which users; CommonChatBoxView sends it as JSON through the room socket.
 */
public class BoxMessage102Bean implements Serializable {
    private int self;
    private String boxname;
    private int boxnum;
    private int typeid;
    private int type;
    private SocketUserInfo userinfo;
    private List<GiftinfoBean> giftinfo;
    private boolean ifACrit;

    public BoxMessage102Bean(int self, String boxname, int boxnum, int typeid, int type, SocketUserInfo userinfo, List<GiftinfoBean> giftinfo) {
        this.self = self;
        this.boxname = boxname;
        this.boxnum = boxnum;
        this.typeid = typeid;
        this.type = type;
        this.userinfo = userinfo;
        this.giftinfo = giftinfo;
    }

    public boolean isIfACrit() {
        return ifACrit;
    }

    public void setIfACrit(boolean ifACrit) {
        this.ifACrit = ifACrit;
    }

    /** One gift of the box and the users who got it. */
    public static class GiftinfoBean implements Serializable {
        private String giftname;
        private String giftpic;
        private List<UsersBean> users;

        public GiftinfoBean(String giftname, String giftpic, List<UsersBean> users) {
            this.giftname = giftname;
            this.giftpic = giftpic;
            this.users = users;
        }

        /** A receiver of the gift and how many they got. */
        public static class UsersBean implements Serializable {
            private String nickname;
            private int num;
            private int uid;
            private String color;

            public UsersBean(String nickname, int num, int uid, String color) {
                this.nickname = nickname;
                this.num = num;
                this.uid = uid;
                this.color = color;
            }
        }
    }
}
