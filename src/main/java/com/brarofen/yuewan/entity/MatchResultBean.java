/*
 * Holds an error code and a Data record with game_type, cid, channel_name, typeid and type, all as
 * public fields without accessors.
 */
package com.brarofen.yuewan.entity;

public class MatchResultBean {

    public int error;
    public Data data;
    public static class Data {
        public String game_type;
        public String cid;
        public String channel_name;
        public int typeid;
        public int type;
    }
}
