/*
 * Holds a gift selection (id, worth, gift type, a box intro text and a tips type), created empty
 * and filled through setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SelectGiftBean implements Serializable {
    /**
     * The int fields default to 0 and boxintro to null until their setters run.
     */
    private int giftId;
    private int worthPacket;
    private int giftType;
    private String boxintro;
    private int tipstype;
    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getWorthPacket() {
        return worthPacket;
    }

    public void setWorthPacket(int worthPacket) {
        this.worthPacket = worthPacket;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getBoxintro() {
        return boxintro;
    }

    public void setBoxintro(String boxintro) {
        this.boxintro = boxintro;
    }

    public int getTipstype() {
        return tipstype;
    }

    public void setTipstype(int tipstype) {
        this.tipstype = tipstype;
    }
}
