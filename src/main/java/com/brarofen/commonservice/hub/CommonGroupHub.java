/*
 * Shared group service path "/common_group/GroupServiceImpl"; its ARouter group is "common_group".
 */
package com.brarofen.commonservice.hub;

public class CommonGroupHub {
    /*************************************************
     * 群组共通
     **************************************************/
    public static final String COMMON_GROUP_SERVICE = BaseHub.BaseCommonGroupHub.BASE_COMMON_GROUP + "/GroupServiceImpl";
}
