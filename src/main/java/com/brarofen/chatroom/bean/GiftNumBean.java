package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A gift count the gift panel offers (num) with its wish text (des), e.g. 520 我爱你.
 */
public class GiftNumBean implements Serializable {
    private int num;
    private String des;

    public GiftNumBean(int num, String des) {
        this.num = num;
        this.des = des;
    }

    public int getNum() {
        return num;
    }

    public String getDes() {
        return des;
    }
}
