package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 169: the fields the room's handlers read.
 */
public class TypeId33Type169 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String let;
        private String self_data;
        private int team_id;

        public String getLet() {
            return let;
        }

        public void setLet(String let) {
            this.let = let;
        }

        public String getSelf_data() {
            return self_data;
        }

        public void setSelf_data(String self_data) {
            this.self_data = self_data;
        }

        public int getTeam_id() {
            return team_id;
        }

        public void setTeam_id(int team_id) {
            this.team_id = team_id;
        }
    }
}
