package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

/**
 * JS bridge message type 20 (join a team's room from H5): data names the room/team to join.
 */
public class Type20Bean implements Serializable {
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
        private int id;
        private int fid;
        private int cid;
        private int typeid;
        private int type;
        private String channel_name;
        private int fleet_num;
        private String token;
        private int entrance_type;
        private String title;
        private int game_position;
        private String type_icon;
        private String gameVersion;
        private com.brarofen.commonservice.chartroom.bean.JoinGameBean.TransPara transPara;
        private int is_u3d;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public int getFleet_num() {
            return fleet_num;
        }

        public void setFleet_num(int fleet_num) {
            this.fleet_num = fleet_num;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getEntrance_type() {
            return entrance_type;
        }

        public void setEntrance_type(int entrance_type) {
            this.entrance_type = entrance_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getGame_position() {
            return game_position;
        }

        public void setGame_position(int game_position) {
            this.game_position = game_position;
        }

        public String getType_icon() {
            return type_icon;
        }

        public void setType_icon(String type_icon) {
            this.type_icon = type_icon;
        }

        public String getGameVersion() {
            return gameVersion;
        }

        public void setGameVersion(String gameVersion) {
            this.gameVersion = gameVersion;
        }

        public com.brarofen.commonservice.chartroom.bean.JoinGameBean.TransPara getTransPara() {
            return transPara;
        }

        public void setTransPara(com.brarofen.commonservice.chartroom.bean.JoinGameBean.TransPara transPara) {
            this.transPara = transPara;
        }

        public int getIs_u3d() {
            return is_u3d;
        }

        public void setIs_u3d(int is_u3d) {
            this.is_u3d = is_u3d;
        }
    }
}
