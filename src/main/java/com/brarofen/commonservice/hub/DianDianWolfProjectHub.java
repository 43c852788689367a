/*
 * Builds the five DianDianWolf service paths from BaseHub.BaseCommonDianDianWolfHub, for example
 * "/diandian_wolf_group/GroupServiceImpl". ARouter loads all routes of a group together the first
 * time any route in that group is used. Each module here therefore has its own group, named after
 * its prefix without the slash. Callers and providers must use these same constants for a lookup
 * to match.
 */
package com.brarofen.commonservice.hub;

/**
 * Holds only static constants; each is a constant expression, so reading code must be recompiled
 * after a change.
 */
public class DianDianWolfProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String DIANDIAN_WOLF_HOME_SERVICE = BaseHub.BaseCommonDianDianWolfHub.BASE_DIANDIAN_WOLF_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String DIANDIAN_WOLF_LOGIN_SERVICE = BaseHub.BaseCommonDianDianWolfHub.BASE_DIANDIAN_WOLF_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String DIANDIAN_WOLF_USERCENTER_SERVICE = BaseHub.BaseCommonDianDianWolfHub.BASE_DIANDIAN_WOLF_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String DIANDIAN_WOLF_GROUP_SERVICE = BaseHub.BaseCommonDianDianWolfHub.BASE_DIANDIAN_WOLF_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 约玩模块
     **************************************************/
    public static final String DIANDIAN_WOLF_YUEWAN_SERVICE = BaseHub.BaseCommonDianDianWolfHub.BASE_DIANDIAN_WOLF_YUEWAN + "/YuewanServiceImpl";

}
