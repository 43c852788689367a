package com.brarofen.yuewan.entity;

import java.io.Serializable;

/**
 * Request payload for binding or replacing a phone number: the number, the SMS code and the kind
 * of request (tp). Sent as JSON, encrypted by the caller.
 */
public class BindPhonePopBean implements Serializable {
    private String phone;
    private String code;
    private String tp;

    public BindPhonePopBean(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }
}
