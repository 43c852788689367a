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
}
