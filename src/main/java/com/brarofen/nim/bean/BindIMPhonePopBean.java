package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * A phone number and its code, entered to bind a phone before chatting.
 */
public class BindIMPhonePopBean implements Serializable {

    public BindIMPhonePopBean() {
    }

    public BindIMPhonePopBean(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    private String phone;
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
