package com.brarofen.commonservice.hub;

/**
 * 海外项目
 */
public class OverSeasProjectHub {

    /*************************************************
     * 海外首页模块
     **************************************************/
    public static final String OVERSEAS_HOME_SERVICE = BaseHub.BaseCommonOverSeasHub.BASE_OVERSEAS_HOME + "/HomeServiceImpl";

    /*************************************************
     * 海外登陆模块
     **************************************************/
    public static final String OVERSEAS_LOGIN_SERVICE = BaseHub.BaseCommonOverSeasHub.BASE_OVERSEAS_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 海外个人中心模块
     **************************************************/
    public static final String OVERSEAS_USERCENTER_SERVICE = BaseHub.BaseCommonOverSeasHub.BASE_OVERSEAS_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 海外群组模块
     **************************************************/
    public static final String OVERSEAS_GROUP_SERVICE = BaseHub.BaseCommonOverSeasHub.BASE_OVERSEAS_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 海外约玩模块
     **************************************************/
    public static final String OVERSEAS_YUEWAN_SERVICE = BaseHub.BaseCommonOverSeasHub.BASE_OVERSEAS_YUEWAN + "/YuewanServiceImpl";
}
