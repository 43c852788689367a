/*
 * Carries a gift-send request with every value stored as text; each constructor turns its int
 * arguments into decimal strings by concatenation, so giftId 12 becomes "12" and a count of 0
 * becomes "0".
 */
package com.brarofen.nim.bean;

public class IMSendGiftInfo {

    public String giftId;
    public String sendGiftCount;
    public String receiveGiftUserIds;
    public String actId;
    public String cid;
    public String giftWorth;

    public IMSendGiftInfo(int giftId, int sendGiftCount, String receiveGiftUserIds, int cid, int giftWorth){
        this.giftId = giftId + "";
        this.sendGiftCount = sendGiftCount + "";
        this.receiveGiftUserIds = receiveGiftUserIds;
        this.cid = cid + "";
        this.giftWorth = giftWorth + "";
    }

    /**
     * Same as the five-argument form, but sets giftWorth to null instead of a number string.
     */
    public IMSendGiftInfo(int giftId, int sendGiftCount, String receiveGiftUserIds, int cid){
        this.giftId = giftId + "";
        this.sendGiftCount = sendGiftCount + "";
        this.receiveGiftUserIds = receiveGiftUserIds;
        this.cid = cid + "";
        this.giftWorth = null;
    }

    /**
     * Leaves cid and giftWorth null, so code that reads them must handle null.
     */
    public IMSendGiftInfo(int giftId, int sendGiftCount, String receiveGiftUserIds) {
        this.giftId = giftId + "";
        this.sendGiftCount = sendGiftCount + "";
        this.receiveGiftUserIds = receiveGiftUserIds;
        this.actId = actId;
    }
}
