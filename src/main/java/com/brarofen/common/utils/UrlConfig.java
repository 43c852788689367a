package com.brarofen.common.utils;

/**
 * The app's agreement and H5 page addresses: those of {@link com.brarofen.usercenter.util.UrlConfig}
 * plus the captain agreements.
 */
public class UrlConfig extends com.brarofen.usercenter.util.UrlConfig {
    public static String CaptainAgreementUrl = "https://y.app.example/captainxieyi";  //队长协议 【url】
    public static String CaptainBehaviorAgreementUrl = "https://y.app.example/captainguifan";  //队长行为规范 【url】
}
