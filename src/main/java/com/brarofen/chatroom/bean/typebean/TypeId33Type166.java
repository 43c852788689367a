package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 166: the fields the room's handlers read.
 */
public class TypeId33Type166 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private Rank_listBean rank_list;
        private int team_id;

        public Rank_listBean getRank_list() {
            return rank_list;
        }

        public void setRank_list(Rank_listBean rank_list) {
            this.rank_list = rank_list;
        }

        public int getTeam_id() {
            return team_id;
        }

        public void setTeam_id(int team_id) {
            this.team_id = team_id;
        }

        public static class Rank_listBean implements Serializable {
            private String forEach;

            public String getForEach() {
                return forEach;
            }

            public void setForEach(String forEach) {
                this.forEach = forEach;
            }
        }
    }
}
