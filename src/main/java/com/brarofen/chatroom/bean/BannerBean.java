package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Server answer / payload: the fields its callers read.
 */
public class BannerBean implements Serializable {
    private String channel_name;
    private int chatroom_typeid;
    private String describe;
    private String game_type;
    private boolean isNullOrEmpty;
    private int page;
    private String pic;
    private String title;
    private int typeid;
    private String value;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public int getChatroom_typeid() {
        return chatroom_typeid;
    }

    public void setChatroom_typeid(int chatroom_typeid) {
        this.chatroom_typeid = chatroom_typeid;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public boolean isNullOrEmpty() {
        return isNullOrEmpty;
    }

    public void setNullOrEmpty(boolean isNullOrEmpty) {
        this.isNullOrEmpty = isNullOrEmpty;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
