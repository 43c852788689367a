/*
 * Holds a gift id, a count and a time string, all set by the one constructor and changeable
 * through setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class LeftGiftDataBean implements Serializable{

    /**
     * giftId : 1001
     * lastGiftNum : 1000
     * lastGiftTime : 1501124904
     */

    private int giftId;
    private int lastGiftNum;
    private String lastGiftTime;
    /**
     * No no-arg constructor is declared, yet Java deserialization still works because the nearest
     * non-serializable superclass is Object.
     */
    public LeftGiftDataBean(int giftId, int lastGiftNum, String lastGiftTime) {
        this.giftId=giftId;
        this.lastGiftNum=lastGiftNum;
        this.lastGiftTime=lastGiftTime;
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
     * Quotes lastGiftTime but not the two ints, giving for example LeftGiftDataBean{giftId=7,
     * lastGiftNum=3, lastGiftTime='x'}.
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
