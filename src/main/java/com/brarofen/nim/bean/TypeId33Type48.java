/*
 * Serializable message with public fields for type ids, a user id, a cid and a nested DataBean
 * payload.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 王者房间问心易  scoket碰撞
 */
public class TypeId33Type48  implements Serializable{
    public int typeid;
    public int type;
    public DataBean data;
    public int uid;
    public int cid;

    /**
     * Also Serializable, so the outer object can still be serialized when its data field is
     * non-null; time and deadline are longs.
     */
    public static class DataBean  implements Serializable{
        public String content;
        public int giftuserid;
        public int suid;
        public int open;
        public long time;
        public long deadline;
    }
}
