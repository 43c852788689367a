/*
 * Holds a list of IndexInfoItemBean entries, an attention flag and an optional ChatBean. The
 * constructor sets only list and attention. chat stays null until setChat is called, so callers
 * must null-check getChat.
 */
package com.brarofen.yuewan.entity;

import java.util.List;

public class TeacherHomepageBean {

    private List<IndexInfoItemBean> list;
    private boolean attention;
    private ChatBean chat;


    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up here.
     */
    public TeacherHomepageBean(List<IndexInfoItemBean> list, boolean attention) {
        this.list = list;
        this.attention = attention;
    }

    public List<IndexInfoItemBean> getList() {
        return list;
    }

    public void setList(List<IndexInfoItemBean> list) {
        this.list = list;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    @Override
    public String toString() {
        return "TeacherHomepageBean{" +
                "list=" + list +
                ", attention=" + attention +
                '}';
    }

    public ChatBean getChat() {
        return chat;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing TeacherHomepageBean and
     * can only be built through one, as in outer.new ChatBean().
     */
    public class ChatBean {
        private int cid;
        private String channel;
        private String chatname;
        private int typeid;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getChatname() {
            return chatname;
        }

        public void setChatname(String chatname) {
            this.chatname = chatname;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }
    }
}
