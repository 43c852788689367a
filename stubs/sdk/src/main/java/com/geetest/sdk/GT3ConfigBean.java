// Stand-in for the Geetest captcha SDK (com.geetest.sdk, GT3), used because no reachable registry serves it.
// Geetest's captcha is an anti-bot cloud service that cannot be had here: see GT3GeetestUtils.
package com.geetest.sdk;

import org.json.JSONObject;

/** Settings of one GT3 check, and the api1 data (challenge) the app fetched for it. */
public class GT3ConfigBean {
    private int pattern;
    private boolean canceledOnTouchOutside;
    private String lang;
    private int timeout;
    private int webviewTimeout;
    private GT3Listener listener;
    private JSONObject api1Json;

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setWebviewTimeout(int webviewTimeout) {
        this.webviewTimeout = webviewTimeout;
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    GT3Listener getListener() {
        return listener;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }

    JSONObject getApi1Json() {
        return api1Json;
    }
}
