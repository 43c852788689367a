package com.brarofen.common.bean.event;

import java.io.Serializable;

/**
 * The app's general EventBus event: a numeric tag and/or a message string naming what happened,
 * and an int value (an id, a uid, a tab index ...) or a string value (a string id) that goes with
 * it. Serializable, so every event tag subclass is Serializable without declaring it.
 */
public class BaseEvenTagBean implements Serializable {
    private int tag;
    private String messageStr;
    private int value;
    private String valueStr;

    public BaseEvenTagBean() {

    }

    public BaseEvenTagBean(int tag) {
        this.tag = tag;
    }

    public BaseEvenTagBean(String messageStr) {
        this.messageStr = messageStr;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
