package com.brarofen.common.utils.geetest.bean;

/**
 * The captcha fields a request carries: captcha id (ci), lot number (ln) and output (ot).
 */
public class BaseGeetestRequestCodeBean {
    String ci;
    String ln;
    String ot;

    public BaseGeetestRequestCodeBean(String ci, String ln, String ot) {
        this.ci = ci;
        this.ln = ln;
        this.ot = ot;
    }
}
