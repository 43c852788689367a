/*
 * Collects the key strings for room and meeting state. ItemTeamItem uses two of them,
 * MMKV_ROOM_PLIST_TYPE and MMKV_ROOM_CURRENT_UID, with MmkvDataUtils to read the plist type and
 * the current user's uid. The strings mix camel case such as currentCpId, snake case such as
 * room_cp_h5_url, and bare words such as cid and pic, so a key must always be used as its literal
 * string and never rebuilt from the field name. The fields are public static and not final, so
 * assigning a new value redirects every later lookup of that field to a different stored entry.
 */
package com.brarofen.chatroom.mmkv.key;

public class MmkvRoomConfigKey {

    //房间bgm 自己的资源是否显示
    public static  String MMKV_ROOM_BGM_TAG_SELF_SHOW="room_bgm_tag_self_show";

    //房间cp当前的网页地址
    public static  String MMKV_ROOM_CP_H5_URL="room_cp_h5_url";

    //房间的cid
    public static  String MMKV_ROOM_CID="cid";

    //当前房间的cpid
    public static  String MMKV_ROOM_CPID="currentCpId";

    //当前房间的Channel
    public static  String MMKV_ROOM_CHANNEL="ChannelName";

    //当前房间的CpSubChannel
    public static  String MMKV_ROOM_SUBCHANNEL="currentCpSubChannel";

    //当前房间的Live
    public static  String MMKV_ROOM_LIVE="mLive";

    //是否显示新人上房
    public static  String MMKV_ROOM_SHOW_NEW_PERSON="isShowNewPerson";

    //上次进房送礼物的uid
    public static  String MMKV_ROOM_SENDGIFT_LASTUID="last_sendgift_uid";

    //当前房间的名称
    public static  String MMKV_ROOM_NAME="roomName";



    //当前房间的pic
    public static  String MMKV_ROOM_PIC="pic";

    //当前房间的ptype
    public static  String MMKV_ROOM_PTYPE="ptype";

    //当前房间的typeid
    public static  String MMKV_ROOM_TYPEID="currentTypeId";

    //当前房间的RoomDetails
    public static  String MMKV_ROOM_DETAILS="roomDetailsBean";

    //当前房间的CurrentUid
    public static  String MMKV_ROOM_CURRENT_UID="currentUid";

    //当前房间是否为vip房间
    public static  String MMKV_ROOM_CURRENT_VIP="currentVip";

    //是否打开语音
    public static  String MMKV_ROOM_IF_OPEN_VOICE="ifOpenVoice";

    //是否拉去队长音频
    public static  String MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE="ifAllowReceiveLeaderVoice";

    //是否在麦上
    public static  String MMKV_ROOM_IN_HOSTS_WEAT="ifInHostOrGuests";

    //是否在队伍里
    public static  String MMKV_ROOM_IN_TEAM_LEADER="ifInTeamLeader";

    //是会否为老师
    public static  String MMKV_ROOM_IF_IS_TEACHER="ifIsTeacher";

    //初始化yyapi用的后台返回brandid
    public static  String MMKV_ROOM_INIT_YSD_API="room_init_ysd_api";

    //初始化ktvyyapi用的后台返回的ktv_brandid
    public static  String MMKV_ROOM_KTV_INIT_YSD_API="room_ktv_init_ysd_api";


    //是否收藏房间
    public static  String MMKV_ROOM_HAS_COLLECT="ifHasCollect";

    //当前房间对应plist的状态
    public static  String MMKV_ROOM_PLIST_TYPE="Current_Room_PListType";

    //是否需要选择手机登录退出框
    public static  String MMKV_ROOM_NEED_BIND_PHONE="needBindPhone";

    //刷新言币弹框的记录last_lable＼no_activity＼start_time的信息
    public static  String MMKV_ROOM_OPEN_TOPUP_POP_TIME="open_topup_pop_time";


    //记录txc的新人提示弹框不再弹出标记
    public static  String MMKV_ROOM_TXC_NEW_USER_TEAM_TIP="room_txc_new_user_team_tip";

    /**
     * The stored key is namess, which does not follow the field name; lookups must use this exact
     * string.
     */
    public static  String MMKV_ROOM_IM_SESSION_USER_NAME="namess";

    /**
     * Stored under the camel case string teamFid and, like the other keys here, matched only by
     * that literal string.
     */
    public static  String MMKV_ROOM_TEAM_FID="teamFid";

    // 会议 id
    public static  String MMKV_MEETING_MEETING_ID="meeting_meeting_id";

    // 会议语音模式
    public static  String MMKV_MEETING_VOICE_TYPE="meeting_voice_type";

    // 会议语音是否被组织者屏蔽
    public static  String MMKV_MEETING_MUTE_SELAUDIO="meeting_mute_self_audio";

    // 会议置顶话题
    public static  String MMKV_MEETING_INFO="meeting_info";

    // 会议群 id
    public static  String MMKV_MEETING_GROUP_ID="meeting_group_id";

    // 是否正在发言
    public static  String MMKV_MEETING_SPEAKING="meeting_speaking";

    // 组织者 uid
    public static  String MMKV_MEETING_ORGANIZER_UID="meeting_organizer_uid";

}
