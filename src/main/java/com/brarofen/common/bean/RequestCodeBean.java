package com.brarofen.common.bean;

import com.brarofen.common.utils.geetest.bean.BaseGeetestRequestCodeBean;
import com.google.gson.Gson;

/**
 * An SMS code request: the phone number, the captcha fields (ci, ln, ot) and g, "sms_login" for a
 * login code. toString gives the JSON that is encrypted and sent.
 */
public class RequestCodeBean extends BaseGeetestRequestCodeBean {
    String mobile;
    String g = "";

    public RequestCodeBean(String mobile, String ci, String ln, String ot) {
        super(ci, ln, ot);
        this.mobile = mobile;
    }

    public void setG(String g) {
        this.g = g;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
