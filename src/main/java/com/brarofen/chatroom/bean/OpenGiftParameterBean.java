/*
 * Carries the options for opening the gift panel: the entry point, an optional preselected
 * recipient and send type, and whether to start on the packet tab.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class OpenGiftParameterBean implements Serializable {
    private boolean fromVipButtom = false;//是否是用户点击礼物按钮唤起的
    /**
     * Stays null unless setDefaultSendChatUserInfo is called; neither constructor sets it.
     */
    private ChatUserInfo defaultSendChatUserInfo;
    private boolean initSelectPacketTab = false;//初始展示礼物包的礼物tab
    /**
     * Left at 0 unless setDefaultSendType is called.
     */
    private int defaultSendType;// 默认被送礼方式

    public OpenGiftParameterBean() {

    }

    /**
     * Sets only the button flag; the other fields keep their defaults of false, null and 0.
     */
    public OpenGiftParameterBean(boolean fromVipButtom) {
        this.fromVipButtom = fromVipButtom;
    }

    public boolean isFromVipButtom() {
        return fromVipButtom;
    }

    public void setFromVipButtom(boolean fromVipButtom) {
        this.fromVipButtom = fromVipButtom;
    }

    public boolean isInitSelectPacketTab() {
        return initSelectPacketTab;
    }

    public void setInitSelectPacketTab(boolean initSelectPacketTab) {
        this.initSelectPacketTab = initSelectPacketTab;
    }


    public ChatUserInfo getDefaultSendChatUserInfo() {
        return defaultSendChatUserInfo;
    }

    public void setDefaultSendChatUserInfo(ChatUserInfo defaultSendChatUserInfo) {
        this.defaultSendChatUserInfo = defaultSendChatUserInfo;
    }

    public int getDefaultSendType() {
        return defaultSendType;
    }

    public void setDefaultSendType(int defaultSendType) {
        this.defaultSendType = defaultSendType;
    }
}
