/*
 * Holds a public DataBean with a SocketUserInfo, a diamond amount kept as a String and an int
 * best. typeid, type and cid are private fields alongside it.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class TypeId33Type41 implements Serializable {
    public static class DataBean {
        public SocketUserInfo userinfo;
        public String diamond;
        public int best;
    }

    public DataBean data;

    private int typeid;
    private int type;
    private int cid;


}
