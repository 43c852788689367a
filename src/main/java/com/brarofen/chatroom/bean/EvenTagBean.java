package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A chat-room EventBus event: a numeric tag naming what happened, with the values that go with it
 * (a uid in value, a second number in value1/value2, a text or url in data or messageStr).
 */
public class EvenTagBean implements Serializable {
    private int tag;
    private int value;
    private int value1;
    private long value2;
    private com.brarofen.chatroom.bean.socket.RunGameLiveBean runGameLiveBean;
    private NextStepBean nextStepBean;
    private String data;
    private String messageStr;
    /** Tag 5061: the game room just created, which the room then joins. */

    public EvenTagBean() {
    }

    public EvenTagBean(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public long getValue2() {
        return value2;
    }

    public void setValue2(long value2) {
        this.value2 = value2;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public com.brarofen.chatroom.bean.socket.RunGameLiveBean getRunGameLiveBean() {
        return runGameLiveBean;
    }

    public void setRunGameLiveBean(com.brarofen.chatroom.bean.socket.RunGameLiveBean runGameLiveBean) {
        this.runGameLiveBean = runGameLiveBean;
    }

    public NextStepBean getNextStepBean() {
        return nextStepBean;
    }

    public void setNextStepBean(NextStepBean nextStepBean) {
        this.nextStepBean = nextStepBean;
    }
}
