package com.brarofen.common.bean.login;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Phone number and SMS code of an SMS login. toString gives the JSON that is encrypted and sent.
 */
public class PhoneLoginBean implements Serializable {
    private String mobile;
    private String code;

    public PhoneLoginBean(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
