package com.brarofen.common.bean.event;

import java.io.Serializable;

/**
 * A home-page EventBus event: a numeric tag naming what happened and the int values (value, value1)
 * that go with it. It is a class of its own (not a BaseEvenTagBean), so its subscribers alone receive it.
 */
public class EvenTagBean implements Serializable {
    private int tag;
    private int value;
    private int value1;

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
}
