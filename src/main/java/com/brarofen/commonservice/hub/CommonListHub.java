/*
 * Shared list service path "/common_list/CommonListServiceImpl", in ARouter group "common_list".
 */
package com.brarofen.commonservice.hub;

public class CommonListHub {
    /*************************************************
     * 通用列表
     **************************************************/
    public static final String COMMON_LIST_SERVICE = BaseHub.BaseCommonListHub.BASE_COMMON_LIST + "/CommonListServiceImpl";

}
