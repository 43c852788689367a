// Stand-in for the Geetest captcha SDK (com.geetest.sdk, GT3), used because no reachable registry serves it.
// Geetest's captcha is an anti-bot cloud service that cannot be had here: see GT3GeetestUtils.
package com.geetest.sdk;

/** What a GT3 check reports to the app. */
public abstract class GT3Listener {

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    /** The custom flow has started: the app fetches the api1 data and calls getGeetest(). */
    public abstract void onButtonClick();

    /** The check was passed; result holds geetest_challenge, geetest_validate, geetest_seccode. */
    public void onDialogResult(String result) {
    }

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onReceiveCaptchaCode(int code);
}
