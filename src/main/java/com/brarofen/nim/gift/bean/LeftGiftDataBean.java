/*
 * Records the last count and time for one gift id, with the time kept as text and a toString that
 * prints all three fields.
 */
package com.brarofen.nim.gift.bean;

import java.io.Serializable;

public class LeftGiftDataBean implements Serializable {
    private int giftId;//礼物id
    private int lastGiftNum;//礼物数量
    private String lastGiftTime;//礼物时间

    /**
     * Every field is set here and there is no empty constructor, so each instance starts fully
     * filled, though lastGiftTime may be passed as null.
     */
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
     * With giftId 5, lastGiftNum 3 and a null time this gives LeftGiftDataBean{giftId=5,
     * lastGiftNum=3, lastGiftTime='null'}, since concatenation prints null as the word null.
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
