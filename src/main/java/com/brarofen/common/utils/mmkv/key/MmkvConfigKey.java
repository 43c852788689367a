/*
 * Holds the string keys for the MMKV store whose id is MMKV_MMAPID. Each public static field names
 * one stored setting, such as playback position, splash-ad details or agreement state. The fields
 * are not final, so code that assigns to one changes the key that every later reader and writer
 * uses.
 */
package com.brarofen.common.utils.mmkv.key;

/**
 * desc : mmkv config 分类key
 */
public class MmkvConfigKey {

    /**
     * This is the store id rather than an entry key, and it selects which MMKV instance the keys
     * below belong to.
     */
    public static String MMKV_MMAPID = "config";

    // 订阅时间
    public static String CONFIGKEY_SUBSCRIBE_TIME = "subscribe_time";

    // 最后一次播放播单
    public static String CONFIGKEY_LAST_PLAYLIST = "last_play_list";

    // 最后一次播放mp3文件path
    public static String CONFIGKEY_MP3_PATH = "mp3_path";

    // 最后一次播放音乐播放进度
    public static String CONFIGKEY_MUSIC_PROGRESS = "music_progress";

    // 最后一次播放音乐播单数组index
    public static String CONFIGKEY_MUSIC_INDEX = "music_index";


    // sb通知开关
    public static String CONFIGKEY_SB_NOTIFY_TOGGLE = "sb_notify_toggle";

    // 倒计时开关
    public static String CONFIGKEY_DOWNTIME_TOGGLE = "down_time_toggle";

    // 日期时间记录
    public static String CONFIGKEY_DAY_TIME = "day_time";


    // 推送 DEVICE_TOKEN
    public static String CONFIGKEY_DEVICE_TOKEN = "deviceToken";

    // 是否已经同意协议
    public static String CONFIGKEY_IF_AGREE_XIEYI = "IfAgreeXieYi";

    // 记录通知栏配置
    public static String CONFIGKEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";


    /**
     * It has the MMKV_ prefix instead of CONFIGKEY_, but it is kept in this class with the other
     * config keys.
     */
    public static String MMKV_DEVICE_MAC_ADDRESS = "device_mac_address";
    public static String CONFIGKEY_APP_OAID = "app_oaid";

    public static String CONFIGKEY_TGID = "tgid";
    public static String CONFIGKEY_MSG_IGNORE = "msg_ignore";

    // 开屏广告
    public static String CONFIGKEY_STATUS_INFO_SPLASH_IMAGE = "info_splash_image";
    public static String CONFIGKEY_STATUS_INFO_SPLASH_ERROR = "info_splash_error";
    /**
     * The stored string is info_splash_game_switch, so a lookup through this field matches that
     * value, not the field name.
     */
    public static String CONFIGKEY_STATUS_INFO_SPLASH_GAME_URL = "info_splash_game_switch";
    public static String CONFIGKEY_STATUS_INFO_SPLASH_URL = "info_splash_url";

    public static String CONFIGKEY_STATUS_INFO_SPLASH_TIME = "info_splash_time";
    public static String CONFIGKEY_STATUS_INFO_SPLASH_ID = "info_splash_id";
    public static String CONFIGKEY_STATUS_INFO_SPLASH_JUMP = "info_splash_jump";
    public static String CONFIGKEY_STATUS_INFO_SPLASH_COUNTDOWN = "info_splash_countdown";

    public static String CONFIGKEY_RING = "ring";

    public static String CONFIGKEY_SOCKETRESULTMAPPING = "socketResultMapping";

}
