package com.brarofen.yuewan.entity;

import java.io.Serializable;

/**
 * Answer of Api/getChannelChat: whether a user who came through a promotion channel goes straight
 * into a chat room (data.chat 1), and that room (data.info: its host uid, room type and channel).
 */
public class ChannelChatBean implements Serializable {
    public int error;
    public DataBean data;

    public static class DataBean implements Serializable {
        public int chat;
        public InfoBean info;
    }

    public static class InfoBean implements Serializable {
        public int uid;
        public int typeid;
        public String channel;
    }
}
