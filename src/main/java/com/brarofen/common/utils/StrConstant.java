/*
 * Holds the app's display name as a shared string constant.
 */
package com.brarofen.common.utils;

public class StrConstant {

    //APP的名称
    public final static String APP_NAME = "点点狼人";
}
