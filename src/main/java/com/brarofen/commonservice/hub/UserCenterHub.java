/*
 * Shared user center service path "/user_center/UserCenterServiceImpl", not tied to any one app's
 * prefixes.
 */
package com.brarofen.commonservice.hub;

public class UserCenterHub {
    /*************************************************
     * 用户中心模块
     **************************************************/
    public static final String USER_CENTER_SERVICE = BaseHub.BaseUserCenterHub.BASE_USER_CENTER + "/UserCenterServiceImpl";
}
