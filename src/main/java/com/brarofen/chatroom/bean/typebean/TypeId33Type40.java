/*
 * Holds a public DataBean that pairs two UserInfo records, userinfo and userinfo2, with img_head
 * and tradeno strings. typeid, type and cid are private and have no accessors here.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type40 implements Serializable {

    public static class DataBean {
        public UserInfo userinfo, userinfo2;
        public String img_head;
        public String tradeno;
    }

    public static class UserInfo {
        public String uid;
        public String nickname;
        public String avatar;
    }

    public DataBean data;

    private int typeid;
    private int type;
    private int cid;


}
