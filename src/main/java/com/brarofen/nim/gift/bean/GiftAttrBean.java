package com.brarofen.nim.gift.bean;

import java.io.Serializable;

/**
 * One attribute of a gift effect (name and value).
 */
public class GiftAttrBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
