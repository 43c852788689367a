package com.brarofen.usercenter.userhome.entity;

import java.io.Serializable;

/**
 * One row of the gift-wall sort popup (BaseGiftSortPop): the sort key sent to the server (code,
 * e.g. 1 value, 2 lit time, 3 count received, 4 online time) and its label (des).
 */
public class GiftSortBean implements Serializable {
    private int code;
    private String des;

    public GiftSortBean(int code, String des) {
        this.code = code;
        this.des = des;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }
}
