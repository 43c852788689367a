/*
 * Collects the text keys used with the config store. MMKV_MMAPID is the id MmkvConfigUtils opens,
 * and every other field is an entry key within that store. Entries are matched on the exact
 * string, case included, so the stored text matters rather than the field name. Two constants with
 * equal text would address one entry.
 */
package com.brarofen.android.uitl.mmkv.key;

/**
 * 共同持有的键值
 */
public class MmkvConfigKey {

    /**
     * MMKV finds its files by this id, so renaming it would open an empty store and leave values
     * saved under the old id unread in every process.
     */
    public static String MMKV_MMAPID                                = "config";

    public static String MMKV_DEVICE_MAC_ADDRESS                    = "device_mac_address";     //macAddress
    //订阅时间段存储
    public static String  CONFIGKEY_SUBSCRIBE_TIME                  = "subscribe_time";
    //icon图标角标开关
    public static String  CONFIGKEY_DOWNTIME_TOGGLE                 = "down_time_toggle";
    //开关铃声
    public static String CONFIGKEY_RING                             = "ring";
    //时间存储
    public static String CONFIGKEY_DAY_TIME                         = "day_time";
    //app的oaid
    public static String CONFIGKEY_APP_OAID                         = "app_oaid";
    //插件dialog的开关
    public static String CONFIGKEY_SB_NOTIFY_TOGGLE                 = "sb_notify_toggle";
    //通知开关
    public static String CONFIGKEY_MSG_IGNORE                       = "msg_ignore";
    //socket结果映射
    public static String CONFIGKEY_SOCKETRESULTMAPPING              = "socketResultMapping";
    //音乐相关
    public static String CONFIGKEY_MP3_PATH                         = "mp3_path";
    /**
     * Together with mp3_path, these keys hold music playback state as separate entries.
     */
    public static String CONFIGKEY_MUSIC_PROGRESS                   = "music_progress";
    public static String CONFIGKEY_MUSIC_INDEX                      = "music_index";
    public static String CONFIGKEY_LAST_PLAYLIST                    = "last_play_list";
    //是否同意协议
    public static String CONFIGKEY_IF_AGREE_XIEYI                   = "IfAgreeXieYi";
    //用户网络类型
    public static String CONFIGKEY_USERNET_TYPE                     = "userNetType";
    //选择的国家
    public static String CONFIGKEY_CHOOSED_COUNTRY                  = "choosed_country";

    //启动页广告状态存储
    public static String  CONFIGKEY_STATUS_INFO_SPLASH_ID                = "info_splash_id";
    /**
     * The splash entries share the info_splash_ prefix but still live in the config store, not the
     * store whose id is "info".
     */
    public static String  CONFIGKEY_STATUS_INFO_SPLASH_IMAGE             = "info_splash_image";
    public static String  CONFIGKEY_STATUS_INFO_SPLASH_URL               = "info_splash_url";
    public static String  CONFIGKEY_STATUS_INFO_SPLASH_TIME              = "info_splash_time";
    public static String  CONFIGKEY_STATUS_INFO_SPLASH_JUMP              = "info_splash_jump";
    public static String  CONFIGKEY_STATUS_INFO_SPLASH_COUNTDOWN         = "info_splash_countdown";
    public static String  CONFIGKEY_STATUS_INFO_SPLASH_ERROR             = "info_splash_error";
    /**
     * The field is named GAME_URL, but the entry is saved as "info_splash_game_switch"; readers
     * must go through this field, not a guessed literal.
     */
    public static String  CONFIGKEY_STATUS_INFO_SPLASH_GAME_URL          = "info_splash_game_switch";
    //通知栏开关
    public static String CONFIGKEY_STATUS_BAR_NOTIFICATION_CONFIG   = "status_bar_notification_config";

    //tgid
    public static String CONFIGKEY_TGID                             = "tgid";

    //设备token
    public static String CONFIGKEY_DEVICE_TOKEN                     = "deviceToken";
}
