package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * One gift of a box-opening result as the result views show it (amethyst / gold / lucky / blind box
 * pops fill it from the open answer): gift_type 1 and 2 mark the special kinds, giftNum the count won.
 */
public class OpenAmethstGoldResultBean implements Serializable {
    private int id;
    private int box_num;
    private String pic;
    private int gift_type;
    private String title;
    private int giftNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBox_num() {
        return box_num;
    }

    public void setBox_num(int box_num) {
        this.box_num = box_num;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
