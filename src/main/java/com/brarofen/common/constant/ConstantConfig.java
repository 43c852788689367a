/*
 * App-wide constants: a debug flag, the platform code, list refresh and load-more modes, a
 * recording limit (180), an upload callback URL and a canned JSON response in the error, error_msg
 * and data shape. The callback URL is computed once, when this class is first loaded, from
 * whatever DomainManager returns for the upload server at that moment. If the class is loaded
 * before domains are installed, it keeps that earlier value.
 */
package com.brarofen.common.constant;

import com.brarofen.commonnet.DomainManager;

/**
 * desc   : 各种常量信息配置管理
 */
public class ConstantConfig {
//    项目中的Log日志配置开关
    public static final boolean mDebug = true;

    public static final int APP_PLATFORM = 4;//android
    // 刷新
    public static final int FLUSH_LIST = 1;
    // 加载更多
    public static final int LOAD_LIST = 2;

    public static final int MAX_RECOODE_TIME = 60 * 3;

//    静态HOST
    public static final String SEND_DYNAMIC_CALLBACK =
            DomainManager.fetchDomainUrl("BASE_URL_STS_SERVER") + "upload/callback";

//    模拟返回数据
    public static String youthStr = "{\n" +
        "    \"error\":0,\n" +
        "    \"error_msg\":\"获取成功\",\n" +
        "    \"data\":{\n" +
        "        \"open\":1,\n" +
        "        \"pwd\":1,\n" +
        "        \"desc_open\":[\n" +
        "            \"在青少年模式中，您将无法使用点点狼人核心功能\"\n" +
        "        ],\n" +
        "        \"desc_close\":[\n" +
        "            \"青少年模式是点点狼人为促进青少年健康成长做出的尝试，开启青少年模式后，未成年将无法使用点点狼人核心功能。\",\n" +
        "            \"开启青少年模式，需先设置独立密码，如忘记密码可通过申诉重置。\"\n" +
        "        ]\n" +
        "    }\n" +
        "}";

}
