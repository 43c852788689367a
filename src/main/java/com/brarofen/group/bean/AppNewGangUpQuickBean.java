package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * Reply of the quick team-up entry: a room to enter (data_type 1), a team fleet (2) or a game.
 */
public class AppNewGangUpQuickBean implements Serializable {
    private int code;
    private int error;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int data_type;
        private int typeid;
        private String channel_name;
        private int fleet_typeid;
        private String fleet_channel_name;
        private int live;
        private int fid;
        private int cid;
        private int game_type;
        /** 1 when the room's game runs in the unity engine (HomeRoomsGangUpFragment joins it that way). */
        private int is_u3d;

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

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

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public int getIs_u3d() {
            return is_u3d;
        }

    }

}
