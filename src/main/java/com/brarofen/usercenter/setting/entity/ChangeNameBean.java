package com.brarofen.usercenter.setting.entity;

import java.io.Serializable;

/**
 * A name the server proposes (a random nickname).
 */
public class ChangeNameBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
