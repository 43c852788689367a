package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 34: the fields the room's handlers and message items read.
 */
public class TypeId33Type34 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String activemsg;

        public String getActivemsg() {
            return activemsg;
        }

        public void setActivemsg(String activemsg) {
            this.activemsg = activemsg;
        }
    }
}
