package com.brarofen.common.bean;

/**
 * Reply of the SMS code request: error code (0 = success), message, and the session id the
 * code is checked against.
 */
public class PhoneCodeBean extends BaseCommonBean {
    private int error;
    private String error_msg;
    private String sessionid;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getSessionid() {
        return sessionid;
    }
}
