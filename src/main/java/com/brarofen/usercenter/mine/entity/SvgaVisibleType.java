package com.brarofen.usercenter.mine.entity;

/**
 * svga播放停留机制
 */
public class SvgaVisibleType {
    private int type; //标示 是否要进入播放 一：4 二：3 三：1

    /**
     * There is no setter, and the field default is 0.
     */
    public int getType() {
        return type;
    }
}
