/*
 * Holds the string keys for the MMKV store with id MMKV_MMAPID. They cover per-user and room state
 * such as the current user, gift sender, seat and microphone flags, the game float window and
 * youth-mode status. Each field is a mutable public static String, and a stored entry is matched
 * only on the field's value, never on its name.
 */
package com.brarofen.common.utils.mmkv.key;

/**
 * desc : mmkv data 分类key
 */
public class MmkvDataKey {

    /**
     * This store id differs from the ids used by the config, info and cocos key groups.
     */
    public static String MMKV_MMAPID = "data";

    public static String DATAKEY_IFOPENVOICE = "ifOpenVoice";

    public static String DATAKEY_WCHART_TYPE = "wchart_type";

    public static String DATAKEY_TIME_ROOM_POP = "day_time_room_pop";

    // 新人弹窗 是否弹出
    public static String DATAKEY_ISSHOW_NEWPERSON = "isShowNewPerson";

    public static String DATAKEY_SID = "sId";

    // 优先收听房主语音
    public static String DATAKEY_IFALLOW_RECEIVE_LEADER_VOICE = "ifAllowReceiveLeaderVoice";

    // 是否锁麦
    public static String DATAKEY_IFHAS_LOCK_SEAT = "ifHasLockSeat";

    // 谁送了礼物
    public static String DATAKEY_LAST_SEND_GIFT_UID = "last_sendgift_uid";

    public static String DATAKEY_TEAM_FLEET_BEAN = "teamFleetBean";

    // uid
    public static String DATAKEY_CURENT_UID = "currentUid";

    // 头像
    public static String DATAKEY_CURENT_AVATOR = "currentAvatar";

    // vip
    public static String DATAKEY_CURENT_VIP = "currentVip";

    public static String DATAKEY_GIFT_UID = "giftUid";
    public static String DATAKEY_GIFT_AVATAR = "giftAvatar";
    public static String DATAKEY_GIFT_PLAY_VIP = "giftPlayVip";
    public static String DATAKEY_GIFT_NIKE_NAME = "giftNikeName";

    // 用户登陆名
    public static String DATAKEY_USER_NAME = "user_name";

    // 是否在麦上
    public static String DATAKEY_IDONMIKE = "ifOnMike";

    // 注册时间
    public static String DATAKEY_REGISTER_TIME = "registerTime";

    // 设备标识
    public static String DATAKEY_UUID2 = "uuid2";

    // 设备标识
    public static String DATAKEY_UDID = "udid";

    public static String DATAKEY_SET_AUDIO_PROFILE = "setAudioProfile";

    // 路径
    public static String DATAKEY_PATH = "path";

    // 简约模式
    public static String DATAKEY_MINNUM = "minNum";

    // 戴耳机模式
    public static String DATAKEY_EARPHONE_MODE = "earphone_mode";

    // 未成年适配
    public static String DATAKEY_YOUTH_STATUS = "YOUTH_STATUS";

    // 游戏悬浮窗相关
    public static String DATAKEY_GAME_FLOATWINDOW = "game_floatwindow";
    /**
     * Together with DATAKEY_GAME_FLOATWINDOW and DATAKEY_GAME_TABLEID, this key makes up the game
     * float-window group under the comment above.
     */
    public static String DATAKEY_GAME_GAME_ID = "game_game_id";
    public static String DATAKEY_GAME_TABLEID = "game_tableid";

    // 记录id
    public static String DATAKEY_RECORDID = "recordid";

    public static String DATAKEY_NAMESS = "namess";

    // 是否绑定手机
    public static String DATAKEY_IFHAS_BIND_PHONE = "ifHasBindPhone";

    // 是否老师
    public static String DATAKEY_IFISTEACHER = "ifIsTeacher";

    // 车队fid
    public static String DATAKEY_TEAM_FIDID = "teamfidid";

    // 通知aid
    public static String DATAKEY_NOTICE_AID = "notice_aid";


    /**
     * Its stored string is DATAKEY_YOUTH_NOT_CLOSE, and an entry is saved under that string
     * whatever the field is called.
     */
    public static String DATAKEY_YOUTH_CAN_CLOSE = "DATAKEY_YOUTH_NOT_CLOSE";



}
