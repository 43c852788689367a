package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 20: the fields the room's handlers read.
 */
public class TypeId33Type20 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int byUid;

        public int getByUid() {
            return byUid;
        }

        public void setByUid(int byUid) {
            this.byUid = byUid;
        }
    }
}
