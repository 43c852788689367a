/*
 * Shared IM service path "/common_im/ImServiceImpl", in ARouter group "common_im".
 */
package com.brarofen.commonservice.hub;

public class CommonImHub {
    /*************************************************
     * IM共通
     **************************************************/
    public static final String COMMON_IM_SERVICE = BaseHub.BaseCommonIMHub.BASE_COMMON_IM + "/ImServiceImpl";
}
