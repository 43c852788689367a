/*
 * Holds string constants for Umeng push. APP_KEY and CHANNEL are passed to both
 * UMConfigure.preInit and UMConfigure.init in PushHelper, while MESSAGE_SECRET goes only to init.
 * Each per-vendor push key holds a string equal to its own constant name.
 */
package com.brarofen.umen.push;

/**
 * description： 友盟推送 pushkey 配置
 *
 */
public class PushConstants {
  /**
   * pushkey
   */
  public static final String UM_PUSH_XIAOMI_APPID = "UM_PUSH_XIAOMI_APPID"; //小米appid
  public static final String UM_PUSH_XIAOMI_APPKEY = "UM_PUSH_XIAOMI_APPKEY"; //小米appkey
  public static final String UM_PUSH_HUAWEI_APPID = "UM_PUSH_HUAWEI_APPID"; //华为appid
  public static final String UM_PUSH_VIVO_APPID = "UM_PUSH_VIVO_APPID"; //VIVO appid
  public static final String UM_PUSH_VIVO_PUSHKEY = "UM_PUSH_VIVO_PUSHKEY"; //VIVO pushkey
  public static final String UM_PUSH_OPPO_APPKEY = "UM_PUSH_OPPO_APPKEY"; // OPPO
  public static final String UM_PUSH_OPPO_APPSECRET = "UM_PUSH_OPPO_APPSECRET"; //OPPO
  public static final String UM_PUSH_RONGYAO_APPID = "UM_PUSH_RONGYAO_APPID"; //荣耀APPID

  public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
  public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
  public static final String CHANNEL = "CHANNEL";
}
