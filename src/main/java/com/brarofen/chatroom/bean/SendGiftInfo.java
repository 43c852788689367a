/*
 * Builds a gift-send request from int inputs and stores each one as a decimal string through
 * concatenation; for example, giftId 12 becomes "12". Receiver ids arrive already as one String.
 */
package com.brarofen.chatroom.bean;

public class SendGiftInfo {
    public SendGiftInfo(int giftId, int sendGiftCount, String receiveGiftUserIds, int cid, int giftworth) {
        this.giftId = giftId + "";
        this.sendGiftCount = sendGiftCount + "";
        // Stored as passed, with no check on its format.
        this.receiveGiftUserIds = receiveGiftUserIds;
        this.cid = cid + "";
        this.giftWorth = giftworth + "";
    }


    /**
     * Same as the five-argument form, except that giftWorth is set to null instead of a number
     * string.
     */
    public SendGiftInfo(int giftId, int sendGiftCount, String receiveGiftUserIds, int cid) {
        this.giftId = giftId + "";
        this.sendGiftCount = sendGiftCount + "";
        this.receiveGiftUserIds = receiveGiftUserIds;
        this.cid = cid + "";
        this.giftWorth = null;
    }
    /**
     * Sets only giftId, sendGiftCount and receiveGiftUserIds, and leaves cid and giftWorth null.
     */
    public SendGiftInfo(int giftId, int sendGiftCount, String receiveGiftUserIds) {
        this.giftId = giftId + "";
        this.sendGiftCount = sendGiftCount + "";
        this.receiveGiftUserIds = receiveGiftUserIds;
        this.actId = actId;
    }
    public String receiveGiftUserIds;
    public String actId;
    public String cid;
    public String giftId;
    public String sendGiftCount;//礼物个数
    public String giftWorth;
}
