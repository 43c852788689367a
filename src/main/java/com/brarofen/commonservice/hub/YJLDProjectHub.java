/*
 * Builds the five YJLD service paths by appending an implementation name to each
 * BaseHub.BaseCommonYJLDHub prefix. For example, the user center path is
 * "/yjld_usercenter/UserCenterServiceImpl", in ARouter group "yjld_usercenter". All values are
 * constant expressions inlined into reading code.
 */
package com.brarofen.commonservice.hub;

public class YJLDProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String YJLD_HOME_SERVICE = BaseHub.BaseCommonYJLDHub.BASE_YJLD_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String YJLD_LOGIN_SERVICE = BaseHub.BaseCommonYJLDHub.BASE_YJLD_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String YJLD_USERCENTER_SERVICE = BaseHub.BaseCommonYJLDHub.BASE_YJLD_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String YJLD_GROUP_SERVICE = BaseHub.BaseCommonYJLDHub.BASE_YJLD_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 约玩模块
     **************************************************/
    public static final String YJLD_YUEWAN_SERVICE = BaseHub.BaseCommonYJLDHub.BASE_YJLD_YUEWAN + "/YuewanServiceImpl";

}
