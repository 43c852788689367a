/*
 * Builds the five Txc service paths from BaseHub.BaseCommonTxcHub. The group path comes out as
 * "/txc_grop/GroupServiceImpl", so a provider must register under that exact string, best done
 * through TXC_GROUP_SERVICE itself. The other paths follow the same pattern, such as
 * "/txc_home/HomeServiceImpl".
 */
package com.brarofen.commonservice.hub;

public class TxcProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String TXC_HOME_SERVICE = BaseHub.BaseCommonTxcHub.BASE_TXC_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String TXC_LOGIN_SERVICE = BaseHub.BaseCommonTxcHub.BASE_TXC_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String TXC_USERCENTER_SERVICE = BaseHub.BaseCommonTxcHub.BASE_TXC_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String TXC_GROUP_SERVICE = BaseHub.BaseCommonTxcHub.BASE_TXC_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 约玩模块
     **************************************************/
    public static final String TXC_YUEWAN_SERVICE = BaseHub.BaseCommonTxcHub.BASE_TXC_YUEWAN + "/YuewanServiceImpl";

}
