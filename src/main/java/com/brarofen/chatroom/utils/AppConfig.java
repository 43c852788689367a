/*
 * Two mutable global settings: a gift-shielding switch, off by default, and an activity ignore
 * version code.
 */
package com.brarofen.chatroom.utils;

public class AppConfig {


    public static boolean SHIELD_GIFT_SWITCH = false;
    /**
     * 活动忽略版本号
     */
    public static int ACTIVEIGNOREVERSIONCODE = 78;
}
