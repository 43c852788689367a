package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

/**
 * JS bridge message type 30 (enter a team's room).
 */
public class Type30Bean implements Serializable {
    private int type;
    private DataBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int fleet_typeid;
        private String fleet_channel_name;
        private int live;
        private int entrance_type;

        public int getFleet_typeid() {
            return fleet_typeid;
        }

        public void setFleet_typeid(int fleet_typeid) {
            this.fleet_typeid = fleet_typeid;
        }

        public String getFleet_channel_name() {
            return fleet_channel_name;
        }

        public void setFleet_channel_name(String fleet_channel_name) {
            this.fleet_channel_name = fleet_channel_name;
        }

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public int getEntrance_type() {
            return entrance_type;
        }

        public void setEntrance_type(int entrance_type) {
            this.entrance_type = entrance_type;
        }
    }
}
