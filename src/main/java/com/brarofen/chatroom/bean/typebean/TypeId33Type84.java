package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 84: a user's game role card (game, title, text, icon, Steam code and where the card leads).
 */
public class TypeId33Type84 implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private BaseGameRoleData data;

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

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public BaseGameRoleData getData() {
        return data;
    }

    public void setData(BaseGameRoleData data) {
        this.data = data;
    }

    public static class BaseGameRoleData implements Serializable {
        private int uid;
        private com.brarofen.chatroom.bean.SocketUserInfo userinfo;
        private String app_name;
        private String icon;
        private String title;
        private String desc;
        private String steam_code;
        /** Where a tap on the card leads; read directly by the message item. */
        public int nav_type;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public com.brarofen.chatroom.bean.SocketUserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(com.brarofen.chatroom.bean.SocketUserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSteam_code() {
            return steam_code;
        }

        public void setSteam_code(String steam_code) {
            this.steam_code = steam_code;
        }
    }
}
