/*
 * Carries a target user and three gift-selection options, all set together through the single
 * constructor and changeable afterwards through the setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class OpenItemUserDetailGiftBean implements Serializable {

    private ChatUserInfo chatUserInfo;
    /**专属礼物标记*/
    private boolean fromJingBiao;
    /**需选择固定礼物时传*/
    private int giftOfSpecifiedAmount;
    /**设置默认需选中的礼物*/
    private int selectGiftId;

    /**
     * There is no no-arg constructor, so every caller must supply all four values. They are stored
     * as given, with no null or range checks, so a null chatUserInfo stays null and the two int
     * values are kept even when they are 0 or negative.
     */
    public OpenItemUserDetailGiftBean(ChatUserInfo chatUserInfo, boolean fromJingBiao,int giftOfSpecifiedAmount,int selectGiftId) {
        this.chatUserInfo = chatUserInfo;
        this.fromJingBiao = fromJingBiao;
        this.giftOfSpecifiedAmount=giftOfSpecifiedAmount;
        this.selectGiftId=selectGiftId;
    }

    public ChatUserInfo getChatUserInfo() {
        return chatUserInfo;
    }

    public void setChatUserInfo(ChatUserInfo chatUserInfo) {
        this.chatUserInfo = chatUserInfo;
    }

    public boolean isFromJingBiao() {
        return fromJingBiao;
    }

    public void setFromJingBiao(boolean fromJingBiao) {
        this.fromJingBiao = fromJingBiao;
    }

    public int getGiftOfSpecifiedAmount() {
        return giftOfSpecifiedAmount;
    }

    public void setGiftOfSpecifiedAmount(int giftOfSpecifiedAmount) {
        this.giftOfSpecifiedAmount = giftOfSpecifiedAmount;
    }

    public int getSelectGiftId() {
        return selectGiftId;
    }

    public void setSelectGiftId(int selectGiftId) {
        this.selectGiftId = selectGiftId;
    }
}
