package com.brarofen.nim.custommsg;

/**
 * These are the codes carried in the "type" field of custom message JSON. They are used as case
 * labels in BaseCustomAttachParser, so a duplicate value will not compile there. Values need not
 * be contiguous; LOGIN_DEVICE_DEL is 403.
 */
public interface BaseCustomAttachmentType {

    int ORDER = 1;
    int SYSTEM_PUSH = 2;
    /**
     * No case in BaseCustomAttachParser matches this code, so there it maps to
     * DefaultCustomAttachment.
     */
    int EACH_BACK_FOLLOW = 4;
    int Red = 7;
    int Push99 = 9;
    int GIFT = 11;
    /**
     * 后台营销推送
     */
    int NOTICE = 12;
    /**
     * 玩币赠送
     */
    int SEND_BOX = 13;
    /**
     * 玩币开箱提示
     */
    int OPEN_BOX = 14;
    /**
     * 入团邀请通知
     */
    int JOIN_TIME_INVITE = 15;
    /**
     * 会员升级
     */
    int VIP_LEVEL_UPGRADE = 16;
    /**
     * 特权通知
     */
    int PRIVILEGE = 17;
    /**
     * 主播认证转让提示
     */
    int AUTHENTICATION = 18;
    /**
     * 老师端动态
     */
    int TEACHER_DYNAMIC = 19;
    /**
     * 游戏邀请
     */
    int GAME_INVITE = 20;
    /**
     * 老师端语音房提示
     */
    int TEACHER_TIPS = 21;
    /**
     * 白谎问题
     */
    int WHITE_LIE_QUESTION = 22;
    /**
     * 白谎答案
     */
    int WHITE_LIE_ANSWER = 23;
    /**
     * 爵位升级
     */
    int KNIGHTHOOD_UPGRADE = 24;
    /**
     * 域长新人任务
     */
    int CAPTAIN_NEWCOMER_TASK_REMIND = 25;
    /**
     * 全局h5弹窗推送
     */
    int GLOBAL_H5_NOTIFICATION = 26;
    /*** app 评价推送*/
    int APP_EVALUATION = 27;
    /*** app 入麦通知*/
    int APP_TEAM_INVITE = 28;
    /*** app 安全提醒*/
    int SAFETY_TYPE_MESSAGE = 29;
    /***app 分享 */
    int SHARE_BG_TYPE_MESSAGE = 30;
    //回粉
    int FOLLOW_BACK_MESSAGE = 31;
    /***圈子红包*/
    int TEAM_RED_PACKAGE_MESSAGE = 32;
    /***圈子公告*/
    int TEAM_ANNOUNCE_MESSAGE = 33;
    /***圈子入退提示 是否发声*/
    int TEAM_JOIN_EXIT_TIP = 34;
    /***圈子 预约语音房间 */
    int TEAM_BOOK_MEETING = 35;
    /***圈子开启语音房间通知 */
    int TEAM_VOICE_MEETING_START = 36;
    /***圈子结束语音房间通知 */
    int TEAM_VOICE_MEETING_ENDING = 37;
    /***圈子预约时间到提醒开播 */
    int TEAM_BOOK_TIME_UP_MEETING = 38;
    /***圈子文件消息 */
    int TEAM_FILE_MESSAGE = 40;
    /***IM小助手 */
    int APP_IM_HELPER = 41;
    /***最高弹窗 */
    int LOGIN_DEVICE_DEL = 403;
    /**
     * IM赠送礼物
     */
    int APP_IM_GIVE_PRESENT = 42;
}
