/*
 * Builds the five Leyuan service paths by joining each BaseHub.BaseCommonLeyuanHub prefix with an
 * implementation name. For example, "/leyuan_login" + "/LoginServiceImpl" gives
 * "/leyuan_login/LoginServiceImpl", registered in ARouter group "leyuan_login". A provider and its
 * callers stay matched only while both use the same constant.
 */
package com.brarofen.commonservice.hub;

/**
 * Holds only static constants and needs no instance.
 */
public class LeYuanProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String LEYUAN_HOME_SERVICE = BaseHub.BaseCommonLeyuanHub.BASE_LEYUAN_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String LEYUAN_LOGIN_SERVICE = BaseHub.BaseCommonLeyuanHub.BASE_LEYUAN_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String LEYUAN_USERCENTER_SERVICE = BaseHub.BaseCommonLeyuanHub.BASE_LEYUAN_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String LEYUAN_GROUP_SERVICE = BaseHub.BaseCommonLeyuanHub.BASE_LEYUAN_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 约玩模块
     **************************************************/
    public static final String LEYUAN_YUEWAN_SERVICE = BaseHub.BaseCommonLeyuanHub.BASE_LEYUAN_YUEWAN + "/YuewanServiceImpl";

}
