/*
 * Builds the five new wolf service paths by appending an implementation name to each
 * BaseHub.BaseCommonNewWolfHub prefix. For example, "/new_wolf_yuewan" + "/YuewanServiceImpl"
 * gives "/new_wolf_yuewan/YuewanServiceImpl", in ARouter group "new_wolf_yuewan". Lookups only
 * match a provider registered under exactly this string.
 */
package com.brarofen.commonservice.hub;

public class NewWolfProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String NEW_WOLF_HOME_SERVICE = BaseHub.BaseCommonNewWolfHub.BASE_NEW_WOLF_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String NEW_WOLF_LOGIN_SERVICE = BaseHub.BaseCommonNewWolfHub.BASE_NEW_WOLF_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String NEW_WOLF_USERCENTER_SERVICE = BaseHub.BaseCommonNewWolfHub.BASE_NEW_WOLF_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String NEW_WOLF_GROUP_SERVICE = BaseHub.BaseCommonNewWolfHub.BASE_NEW_WOLF_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 约玩模块
     **************************************************/
    public static final String NEW_WOLF_YUEWAN_SERVICE = BaseHub.BaseCommonNewWolfHub.BASE_NEW_WOLF_YUEWAN + "/YuewanServiceImpl";

}
