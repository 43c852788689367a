/*
 * Builds the five YJWolf service paths from BaseHub.BaseCommonYJWolfHub by appending the
 * implementation names. For example, the home path is "/yjwolf_home/HomeServiceImpl", which
 * ARouter places in group "yjwolf_home". A provider registered under one of these strings is found
 * only by a lookup with the identical path.
 */
package com.brarofen.commonservice.hub;

public class YJWolfProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String YJWOLF_HOME_SERVICE = BaseHub.BaseCommonYJWolfHub.BASE_YJWOLF_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String YJWOLF_LOGIN_SERVICE = BaseHub.BaseCommonYJWolfHub.BASE_YJWOLF_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String YJWOLF_USERCENTER_SERVICE = BaseHub.BaseCommonYJWolfHub.BASE_YJWOLF_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String YJWOLF_GROUP_SERVICE = BaseHub.BaseCommonYJWolfHub.BASE_YJWOLF_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 约玩模块
     **************************************************/
    public static final String YJWOLF_YUEWAN_SERVICE = BaseHub.BaseCommonYJWolfHub.BASE_YJWOLF_YUEWAN + "/YuewanServiceImpl";

}
