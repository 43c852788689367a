/*
 * Static values for the IM layer: a public key string, system account names, a whitelist of system
 * accounts, a do-not-disturb preference key and the app platform number 4. Every field except
 * MESSAGE_DONT_DISTURB_FLAG is non-final, so any code can reassign them at run time.
 */
package com.brarofen.nim.constant;

import com.brarofen.android.uitl.PlatformUtil;

public class ImConstants {
    /**
     * Shared mutable flag that starts false; every reader sees whatever value was last written.
     */
    public static boolean ifOpenningHomeH5Pop = false;

    //易盾公钥
    public static String PUCLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvOu4FgejFeYZwEc64Tm3UYi0XONSaO0sv4rGCJZ11k8MG8LfbxWvuXAH9f5MlclvHuYVR4wXNby/gZB4c/CxlaHRzOsN3aU4WXcgkTSpnY7jHP2kHIon8d9F/b3j5vOBywNrx4b2hcURutgh7xxEjZga/O1jnju3mT6GxJvhG+zIQlnr/gQpnONM1/3Hxi0eEWloaCwbxxoswvWHbYM5Ud7Ty+v21uru4Gp5H5uvHG/MEI85czJSzvXeqKxUetFrg2nlLdylz2ZGMjaz0yo9j/euI2Cc+y7VMWP1rw4nqs7W8fgQ4DLc8lkAZaN6u7xRS/cOSrKcMVvOspbRh0pidQIDAQAB";

    public static String SYSTEM_PUSH_ACCOUNT = "系统通知";//系统通知
    public static String SYSTEM_NOTICE_ACCOUNT = "brarofen_yuwan";//猜语小助手
    public static String SYSTEM_NOTICE_BROAD = "brarofen_broad";//好友在语玩开播啦
    public static String SYSTEM_NOTICE_IM_GROUP = "brarofen_interactive";//互动信息

    public static String SYSTEM_NOTICE_IM_GROUP_TXC = "brarofen_interactive_txc";//互动信息

    public static String SYSTEM_NOTICE_ACCOUNT_OLD = "官方公告";//官方公告
    public static String SYSTEM_ORDER_ACCOUNT = "brarofen_order";//语玩发单消息
    public static String SYSTEM_PUSH_HONGBAO = "brarofen_system";//系统推送红包

    /**
     * Built once when the class loads, so PlatformUtil.isUseTxcUI() is checked only then to choose
     * the interactive account. The names are literals, not references to the constants above, so
     * editing those constants does not change this list; neither SYSTEM_PUSH_ACCOUNT nor
     * SYSTEM_NOTICE_ACCOUNT_OLD is in it.
     */
    public static String[] TwWhiteList = {"brarofen_system", "brarofen_yuwan", "brarofen_broad", "brarofen_order", (PlatformUtil.isUseTxcUI() ? "brarofen_interactive_txc" : "brarofen_interactive")};//系统消息白名单

    public static final String MESSAGE_DONT_DISTURB_FLAG = "message_dont_disturb_key";//消息免打扰
    //1 尧天 2 王者 3 圆桌 4 玩吧
    public static int APP_PLATFORM = 4;

}
