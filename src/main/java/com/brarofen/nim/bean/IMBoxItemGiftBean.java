/*
 * Wraps a single int, boxnum, with a getter and setter.
 */
package com.brarofen.nim.bean;

/**
 * desc: 盲盒单个Item礼物
 */
public class IMBoxItemGiftBean {
    private int boxnum;
    public int getBoxnum() {
        return boxnum;
    }

    public void setBoxnum(int boxnum) {
        this.boxnum = boxnum;
    }
}
