/*
 * Records a gift id, a count and a time kept as an unparsed string, all set together through the
 * only constructor.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class LeftGiftDataBean implements Serializable {

    private int giftId;
    private int lastGiftNum;
    /**
     * Kept as text, so no format is checked here, and any ordering or arithmetic needs the caller
     * to parse it first.
     */
    private String lastGiftTime;

    public LeftGiftDataBean(int giftId, int lastGiftNum, String lastGiftTime) {
        this.giftId = giftId;
        this.lastGiftNum = lastGiftNum;
        this.lastGiftTime = lastGiftTime;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getLastGiftNum() {
        return lastGiftNum;
    }

    public void setLastGiftNum(int lastGiftNum) {
        this.lastGiftNum = lastGiftNum;
    }

    public String getLastGiftTime() {
        return lastGiftTime;
    }

    public void setLastGiftTime(String lastGiftTime) {
        this.lastGiftTime = lastGiftTime;
    }

    /**
     * With giftId 5, lastGiftNum 2 and lastGiftTime "t", this yields LeftGiftDataBean{giftId=5,
     * lastGiftNum=2, lastGiftTime='t'}.
     */
    @Override
    public String toString() {
        return "LeftGiftDataBean{" +
                "giftId=" + giftId +
                ", lastGiftNum=" + lastGiftNum +
                ", lastGiftTime='" + lastGiftTime + '\'' +
                '}';
    }
}
