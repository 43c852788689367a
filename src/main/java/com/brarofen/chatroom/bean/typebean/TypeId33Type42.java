/*
 * The public DataBean holds two ints, max_num and now_num, and both read 0 until assigned.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * 广播人数变化
 */
public class TypeId33Type42 implements Serializable {
    public static class DataBean{
        public int max_num;
        public int now_num;
    }
    public DataBean data;

    private int typeid;
    private int type;
    private int cid;


}
