package com.brarofen.yuewan.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Request payload that checks the SMS code sent to the current phone number before it is
 * replaced. toString gives the JSON text that the caller encrypts and sends.
 */
public class ReplacePhoneNumCodeBean implements Serializable {
    private String code;

    public ReplacePhoneNumCodeBean(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
