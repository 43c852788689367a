/*
 * Builds the three voice-app service paths, for home, user center and yuewan, since the matching
 * BaseHub class has no login or group prefix. For example, the yuewan path is
 * "/diandian_wolfvoice_yuewan/YuewanServiceImpl", in ARouter group "diandian_wolfvoice_yuewan".
 */
package com.brarofen.commonservice.hub;

public class DianDianWolfVoiceProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String DIANDIAN_WOLFVOICE_HOME_SERVICE = BaseHub.BaseCommonDianDianWolfVoiceHub.BASE_DIANDIAN_WOLFVOICE_HOME + "/HomeServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String DIANDIAN_WOLFVOICE_USERCENTER_SERVICE = BaseHub.BaseCommonDianDianWolfVoiceHub.BASE_DIANDIAN_WOLFVOICE_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 约玩模块
     **************************************************/
    public static final String DIANDIAN_WOLFVOICE_YUEWAN_SERVICE = BaseHub.BaseCommonDianDianWolfVoiceHub.BASE_DIANDIAN_WOLFVOICE_YUEWAN + "/YuewanServiceImpl";


}
