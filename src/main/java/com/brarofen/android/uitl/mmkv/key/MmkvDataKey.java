/*
 * Collects the text keys for the data store. MMKV_MMAPID is the id MmkvDataUtils opens, and the
 * other fields name entries inside it, from account ids and flags to gift, game and socket
 * records. Keys are exact strings. The same text may appear in another store without clashing,
 * because each store keeps its own entries.
 */
package com.brarofen.android.uitl.mmkv.key;

/**
 * 账户信息
 */
public class MmkvDataKey {

    /**
     * Differs from "config" and "info", so this store's entries are kept apart and are all that
     * MmkvDataUtils.clear wipes.
     */
    public static String MMKV_MMAPID                                = "data";

    /**
     * The stored text is "uuid2", not the field name; changing the string would leave values saved
     * under the old key unread.
     */
    public static String DATAKEY_UUID2                              = "uuid2";
    public static String DATAKEY_REGISTER_TIME                      = "registerTime";
    public static String DATAKEY_NOTICE_AID                         = "notice_aid";
    /**
     * Case counts, so "currentUid" and a differently cased string would be two separate entries.
     */
    public static String DATAKEY_CURENT_UID                         = "currentUid";
    public static String DATAKEY_CURENT_AVATOR                      = "currentAvatar";
    public static String DATAKEY_CURENT_VIP                         = "currentVip";
    public static String DATAKEY_WCHART_TYPE                        = "wchart_type";

    //群聊
    public static String DATAKEY_IFOPENVOICE                        = "ifOpenVoice";

    //麦上
    public static String DATAKEY_IDONMIKE                           = "ifOnMike";

    //是否展示上新房间的标记
    public static String DATAKEY_ISSHOW_NEWPERSON                   = "isShowNewPerson";
    //是否有绑定的手机号
    public static String DATAKEY_IFHAS_BIND_PHONE                   = "ifHasBindPhone";

    //提高收音模式
    public static String DATAKEY_SET_AUDIO_PROFILE                  = "setAudioProfile";

    //锁麦
    public static String DATAKEY_IFHAS_LOCK_SEAT                    = "ifHasLockSeat";

    //赠送礼物的人数
    public static String DATAKEY_MINNUM                             = "minNum";

    //dialog的次数记录
    public static String DATAKEY_TIME_ROOM_POP                      = "day_time_room_pop";

    //udid
    public static String DATAKEY_UDID                               = "udid";

    //送礼物信息
    public static String DATAKEY_GIFT_AVATAR                        = "giftAvatar";
    /**
     * These gift entries sit under separate keys, so each one is read, written and removed on its
     * own.
     */
    public static String DATAKEY_GIFT_NIKE_NAME                     = "giftNikeName";
    public static String DATAKEY_GIFT_PLAY_VIP                      = "giftPlayVip";
    public static String DATAKEY_GIFT_UID                           = "giftUid";

    //是否是老师
    public static String DATAKEY_IFISTEACHER                        = "ifIsTeacher";

    //上一次送礼物的uid
    public static String DATAKEY_LAST_SEND_GIFT_UID                 = "last_sendgift_uid";

    //路径
    public static String DATAKEY_PATH                               = "path";

    //名字
    public static String DATAKEY_NAMESS                             = "namess";

    //record id
    public static String DATAKEY_RECORDID                           = "recordid";

    //游戏悬浮窗
    public static String DATAKEY_GAME_FLOATWINDOW                   = "game_floatwindow";
    //游戏table id
    public static String DATAKEY_GAME_TABLEID                       = "game_tableid";
    //游戏id
    public static String DATAKEY_GAME_GAME_ID                       = "game_game_id";
    //sid
    public static String DATAKEY_SID                                = "sId";

    //是否允许收到老板的声音
    public static String DATAKEY_IFALLOW_RECEIVE_LEADER_VOICE       = "ifAllowReceiveLeaderVoice";
    //是否戴着耳机
    public static String DATAKEY_EARPHONE_MODE                      = "earphone_mode";

    //自定义一个全局socket的数据存储
    public static String DATAKEY_GLOBAL_SOCKET_INFO                 = "data_global_socket";
    //user_name
    public static String DATAKEY_USER_NAME                 = "user_name";

    //最新舰队变化数据
    public static String DATAKEY_TEAM_FLEET_BEAN                    = "teamFleetBean";

    /**
     * Kept beside teamFleetBean under its own key; clearing the data store removes both.
     */
    public static String DATAKEY_TEAM_FIDID                         = "teamfidid";
}
