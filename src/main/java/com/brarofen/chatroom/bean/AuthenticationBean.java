package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Real-name data the H5 page hands in for the risk certification (name and ID card number).
 */
public class AuthenticationBean implements Serializable {
    private String name;
    private String idCard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
