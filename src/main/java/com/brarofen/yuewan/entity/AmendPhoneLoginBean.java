package com.brarofen.yuewan.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Request payload for changing the password: the phone number, the SMS code and the new password.
 * toString gives the JSON text that the caller encrypts and sends.
 */
public class AmendPhoneLoginBean implements Serializable {
    private String phone;
    private String code;
    private String pwd;

    public AmendPhoneLoginBean(String phone, String code, String pwd) {
        this.phone = phone;
        this.code = code;
        this.pwd = pwd;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
