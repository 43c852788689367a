// Stand-in for the Geetest captcha SDK (com.geetest.sdk, GT3), used because no reachable registry serves it.
// Geetest's captcha is an anti-bot cloud service that cannot be had here: see GT3GeetestUtils.
package com.geetest.sdk;

/** A failed check: the error code and its description. */
public class GT3ErrorBean {
    public String errorCode;
    public String errorDesc;

    public GT3ErrorBean(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }
}
