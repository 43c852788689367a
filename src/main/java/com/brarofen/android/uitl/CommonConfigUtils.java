package com.brarofen.android.uitl;

/**
 * 本文件：App全局变量
 */
public class CommonConfigUtils {
    /**
     * 人脸识别相关标记
     */
    public static boolean isFaceVerifyInService = false;

    //数美的返回的deviceId
    public static String shuMeiDeviceId = "";

    /**
     * 标记是否静默,默认false
     */
    public static boolean ifIsSilent = false;

    /**
     * 标记是否已经展示过狼人杀h5页
     */
    public static boolean ifHasShowWolfH5Pop = false;

}
