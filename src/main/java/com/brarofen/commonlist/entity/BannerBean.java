package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * One banner of the room hall (ClHomeChatRoomLabelBean.banner / banner2): its picture, and the
 * jump (typeid, value) that the chat room module carries out on a click.
 */
public class BannerBean implements Serializable {
    private int id;
    private String title;
    private String pic;
    private int typeid;
    private String value;
    private int sort;
    private int page;
    private int chatroom_typeid;
    private String channel_name;

    public BannerBean() {
    }

    /**
     * A jump built from a quick label (HomeHotsFragment): value is opened the way page says.
     */
    public BannerBean(String value, int page) {
        this.value = value;
        this.page = page;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getValue() {
        return value;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getPage() {
        return page;
    }

    public int getChatroom_typeid() {
        return chatroom_typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }
}
