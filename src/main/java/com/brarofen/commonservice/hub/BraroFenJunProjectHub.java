/*
 * Builds the full ARouter paths for the five tuwanjun module services by appending an
 * implementation name to each prefix in BaseHub.BaseCommonTuwanjunHub, giving for example
 * "/tuwanjun_home/HomeServiceImpl". A provider registers under one of these strings and callers
 * look it up with the same constant, so both sides match only while they share it. Each value is a
 * constant expression and is inlined into reading code.
 */
package com.brarofen.commonservice.hub;

/**
 * Holds only static constants; nothing in it needs an instance.
 */
public class BraroFenJunProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String TUWANJUN_HOME_SERVICE = BaseHub.BaseCommonTuwanjunHub.BASE_TUWANJUN_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String TUWANJUN_LOGIN_SERVICE = BaseHub.BaseCommonTuwanjunHub.BASE_TUWANJUN_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String TUWANJUN_USERCENTER_SERVICE = BaseHub.BaseCommonTuwanjunHub.BASE_TUWANJUN_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String TUWANJUN_GROUP_SERVICE = BaseHub.BaseCommonTuwanjunHub.BASE_TUWANJUN_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 约玩模块
     **************************************************/
    public static final String TUWANJUN_YUEWAN_SERVICE = BaseHub.BaseCommonTuwanjunHub.BASE_TUWANJUN_YUEWAN + "/YuewanServiceImpl";
}
