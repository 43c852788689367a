/*
 * Builds the four LolGame service paths (home, login, user center and group), since
 * BaseHub.BaseCommonLolGameHub has no yuewan prefix. For example, the group path is
 * "/lolgame_group/GroupServiceImpl", in ARouter group "lolgame_group".
 */
package com.brarofen.commonservice.hub;

public class LolGameProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String LOLGAME_HOME_SERVICE = BaseHub.BaseCommonLolGameHub.BASE_LOLGAME_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String LOLGAME_LOGIN_SERVICE = BaseHub.BaseCommonLolGameHub.BASE_LOLGAME_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String LOLGAME_USERCENTER_SERVICE = BaseHub.BaseCommonLolGameHub.BASE_LOLGAME_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String LOLGAME_GROUP_SERVICE = BaseHub.BaseCommonLolGameHub.BASE_LOLGAME_GROUP + "/GroupServiceImpl";

}
