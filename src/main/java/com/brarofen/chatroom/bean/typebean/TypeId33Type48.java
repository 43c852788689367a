/*
 * Holds public typeid, type, cid and uid ints next to a DataBean that is built in one step from
 * six values.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type48 {
    public static class DataBean implements Serializable{
        public int suid;
        public String content;
        public int giftuserid;
        public int open;
        public long time;
        public long deadline;

        /**
         * This is the only constructor and it takes all six values, so a DataBean cannot be
         * created empty. time and deadline are longs, so they can hold values beyond the int
         * range.
         */
        public DataBean(int suid, String content, int giftuserid, int open, long time, long deadline) {
            this.suid = suid;
            this.content = content;
            this.giftuserid = giftuserid;
            this.open = open;
            this.time = time;
            this.deadline = deadline;
        }
    }
    public DataBean data;

    public int typeid;
    public int type;
    public int cid;
    public int uid;
}
