/*
 * String values for socket message types, compared against the type of a received message.
 */
package com.brarofen.android.entity.bus.group;

/**
 * socket接收的消息类型
 */

public class GroupSocketEventType {
    /**
     * Values mix all-lowercase and camel case, e.g. setchannel against publishList, so they must
     * be copied exactly, since String equality is case-sensitive.
     */
    public static final String TYPE_SETCHANNEL = "setchannel";//设置频道
    public static final String TYPE_SITDOWN = "sitdown"; //坐下上麦
    public static final String TYPE_PUBLISH_LIST = "publishList"; //申请上麦队列
    public static final String TYPE_PUBLISH_FLEET = "publishFleet"; //加入麦上舰队
    public static final String TYPE_PUBLISH_KILL_FLEET = "publishKillFleet"; //下麦
    public static final String TYPE_PUBLISH_OPER = "publishOper"; //主持人上下麦操作
    public static final String TYPE_SET_FLEET = "setfleet"; //设置舰长
    public static final String TYPE_SETQUEUE = "setqueue";//排队
    public static final String TYPE_SETWHEAT = "setwheat";
    public static final String TYPE_QUEUELIST = "queuelist";//排队列表
    public static final String TYPE_WHEAT_LIST = "wheatlist";//麦上列表
    public static final String TYPE_SETORDER = "setorder";//接单
    public static final String TYPE_FLEETLIST = "fleetlist";//舰长列表
    public static final String TYPE_REPORT_WINDOW = "reportWindow";//举报结果
    public static final String TYPE_CLOSE_WINDOW = "closeWindow";//关闭举报结果
    /**
     * Camel case like publishList, not lowercase like fleetlist, so the two fleet names differ
     * beyond the Score part.
     */
    public static final String TYPE_FLEET_SCORE = "fleetScoreList";
    /**
     * These are text values apart from the int codes in GroupSocketEvent: TYPE_DISCONNECT is a
     * string while DISCONNECT there is -2.
     */
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_DISCONNECT = "disconnect";
}
