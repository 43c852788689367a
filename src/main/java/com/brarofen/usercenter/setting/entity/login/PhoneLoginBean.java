package com.brarofen.usercenter.setting.entity.login;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A QR-code sign-in answer from this phone: type "0" scanned, "1" confirmed, "2" cancelled, for the
 * scanned token. toString gives the JSON that is encrypted and sent.
 */
public class PhoneLoginBean implements Serializable {
    private String type;
    private String token;

    public PhoneLoginBean() {
    }

    public PhoneLoginBean(String type, String token) {
        this.type = type;
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
