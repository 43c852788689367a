package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 67: the fields the room's handlers read.
 */
public class TypeId33Type67 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int state;
        private com.brarofen.chatroom.bean.Stream stream;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public com.brarofen.chatroom.bean.Stream getStream() {
            return stream;
        }

        public void setStream(com.brarofen.chatroom.bean.Stream stream) {
            this.stream = stream;
        }
    }
}
