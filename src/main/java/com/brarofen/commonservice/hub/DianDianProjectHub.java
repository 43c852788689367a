/*
 * Builds the five DianDian service paths by appending an implementation name to each
 * BaseHub.BaseCommonDianDianHub prefix. Every constant here equals its OverSeasProjectHub
 * counterpart: both home paths, for example, are "/diandian_home/HomeServiceImpl", because the
 * prefixes and suffixes match. A lookup with either class's constant therefore reaches the same
 * provider.
 */
package com.brarofen.commonservice.hub;

/**
 * Holds only static constants that are inlined at compile time into code that reads them.
 */
public class DianDianProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String DIANDIAN_HOME_SERVICE = BaseHub.BaseCommonDianDianHub.BASE_DIANDIAN_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String DIANDIAN_LOGIN_SERVICE = BaseHub.BaseCommonDianDianHub.BASE_DIANDIAN_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String DIANDIAN_USERCENTER_SERVICE = BaseHub.BaseCommonDianDianHub.BASE_DIANDIAN_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String DIANDIAN_GROUP_SERVICE = BaseHub.BaseCommonDianDianHub.BASE_DIANDIAN_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 约玩模块
     **************************************************/
    public static final String DIANDIAN_YUEWAN_SERVICE = BaseHub.BaseCommonDianDianHub.BASE_DIANDIAN_YUEWAN + "/YuewanServiceImpl";

}
