package com.brarofen.gamesdk.net.callback;

/**
 * Result of one step of the captcha flow in GeetestUtils: the response text, or a failure code and
 * message.
 */
public interface CommonNetCallBack {

    void requestNetSuccess(String result);

    void requestNetfails(int nResultCode, String msg);
}
