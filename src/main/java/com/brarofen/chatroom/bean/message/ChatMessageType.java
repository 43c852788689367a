/*
 * Defines int codes that tell chat message kinds apart, plus one fixed multi-line notice text.
 * These are plain compile-time constants, so nothing here validates them or maps them to payload
 * classes.
 */
package com.brarofen.chatroom.bean.message;

public class ChatMessageType {


    /**
     * Hex and decimal literals are mixed, but the values checked one by one cover 1 through 38,
     * each used exactly once. For example, 0x15 is 21, 0x1A is 26 and 0x1B is 27. A new code
     * should use 39 or above to avoid colliding with an existing one.
     */
    public static final int TEXT_TYPE = 0x02;//系统文字

    public static final int SYSTEM_IMAGE_TYPE = 0x15;//系统表情

    public static final int ORDER_TYPE = 0x03;//点单

    public static final int ROOM_ANNOUNCEMENT_TYPE = 0x01;//房间公告

    public static final int ENTER_TYPE = 0x04;//进入房间

    public static final int UPMIKE_TYPE = 0x05;//上/下麦 公屏显示

    public static final int SEN_RED_TYPE = 0x07;//开红包

    public static final int SEND_BOXGIFT_TYPE = 0x10;//发送盲盒礼物

    public static final int OPEN_BOXGIFT_TYPE = 0x11;//打开盲盒礼物

    public static final int RED_TYPE1 = 0x09;//奖池红包

    public static final int LOTTERY_TYPE = 0x13;//奖池红包

    public static final int ROOM_DRIVE_TIME_TYPE = 28;//超跑

    //开礼物
    public static final int GIFT_TYPE = 0x06;//送礼和 礼物一般显示库分开的, 显示起来也有区别

    //开拍卖
    public static final int AUCTION_SUCCEED = 0X1B;//拍卖成功

    //禁言
    public static final int MUTE_TYPE = 0x14;

    //开奖池
    public static final int RED_TYPE = 0x08;//开红包,接口掉不通, 也是返回的礼物

    public static final int IMAGE_TYPE = 0x0A;//表情

    public static final int JUMP_GAME_TYPE = 0x0B;//跳转组队大厅 等消息

    public static final int CREAT_TEAM_TYPE = 0x0C;//跳转创建组队

    public static final int CREAT_TEAM_LOL_TYPE = 0x0D;//跳转创建LOL组队

    public static final int CHANGE_TO_VIP_ROOM = 0x1A;

    public static final int CREAT_TEAM_YUNDING_JJ_TYPE = 0X0E;//跳转创建云顶JJ组队

    public static final int SYSTEAM_MESSAGE_TYPE = 36;//系统消息
    public static final int COMMON_MESSAGE_TYPE = 34;//普通消息
    public static final int GAME_REPORT_MESSAGE_TYPE = 35;//游戏专场主页统计信息
    public static final int KING_TEAM_AUDIO_MESSAGE_TYPE = 38;//KingTeam音频消息

    public static final int TEACHER_CARD_MESSAGE_TYPE = 37;


    public static final int BLESSING_RED_ENVEIOPE = 24; //红包祝福语

    public static final int ORDER_SONG = 22;

    public static final int INVITATION_GAME = 23;
    public static final int CREAT_TEAM_YUNDING_SUCCESS_TYPE = 15;

    public static final int TITAL_UPGRADE_TYPE = 25;//称号升级

    public static final int OPEN_GUARLD = 18;


    //次消息来自于游戏专场
    public static final int ROOM_SUBJUDGE_TYPE = 29;//用户评分


    //第三库
    public static final int ROOM_CUTE_USER = 30;//房间可爱用户的展示

    public static final int ROOM_GAME_ROLE_TYPE = 31;//游戏角色变动

    public static final int ROOM_POINT_OUT_TYPE = 32;//房间 指着

    public static final int ROOM_CONFESSION_TYPE = 33;//表白墙


    /**
     * Joins one opening segment with four segments that each start with a newline, giving five
     * lines of text. Because every part is a literal, the whole string is a compile-time constant.
     */
    public static final String Notify_Text = "欢迎老板驾临派单大厅~~" + "\n(*^▽^*)点单请点击老板座或左下角点单按钮" + "\n(*^▽^*)试音请点击导师位或左下角试音按钮" + "\n(*^▽^*)派单大厅提供游戏和音乐的派单" + "\n(*^▽^*)遇到任何问题：被禁言、被踢等系统提示，点击右下角联系官方客服";

}
