/*
 * Collects the string names of socket message types as constants, grouped under comments by room
 * feature, with no state or behaviour. Because they are compile-time constant strings, their
 * values are copied into every class that uses them, so changing a value means recompiling those
 * classes.
 */
package com.brarofen.socket.chatroom;

//socket 消息类型
public class RoomSocketEventType {
    /**
     * Values mix all-lowercase spellings such as setwheat with camelCase such as testConn, so a
     * new constant's value cannot be derived from its name; copy the exact string.
     */
    public static final String TYPE_LOGIN = "login";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_TEST_CONN = "testConn";
    public static final String TYPE_DISCONNECT = "disconnect";
    public static final String TYPE_SETCHANNEL = "setchannel";
    public static final String TYPE_SETWHEAT = "setwheat";
    public static final String TYPE_WHEAT_LIST = "wheatlist";
    public static final String TYPE_QUEUELIST = "queuelist";
    public static final String TYPE_SETQUEUE = "setqueue";
    public static final String TYPE_PUBLISH_LIST = "publishList";
    public static final String TYPE_PUBLISH_OPER = "publishOper";
    public static final String TYPE_PUBLISH_BOMB_CAT = "publishBombCat"; //爆炸猫
    public static final String TYPE_SETORDER= "setorder";
    public static final String TYPE_SITDOWN = "sitdown";
    public static final String TYPE_CLOSE_WINDOW = "closeWindow";
    public static final String TYPE_PUBLISH_KILL_FLEET = "publishKillFleet";
    public static final String TYPE_REPORT_WINDOW = "reportWindow";

    //声之畔
    public static final String TYPE_INIT_SING_PK_STATE = "initChatroomStage";//pk状态数据
    /**
     * Constant names and values often use different wording, so trace a message by its value, not
     * its name.
     */
    public static final String TYPE_SET_SONG_PLAY = "setSongPlay";//点唱列表 已点的歌曲
    public static final String TYPE_GET_SONG_LRC = "getSongLrc";//歌词数据

    //踩地雷
    public static final String TYPE_PUBLISH_FLEET = "publishFleet";//初始化数据
    public static final String TYPE_SET_FLEET = "setfleet";//修改数据
    public static final String TYPE_FLEETLIST = "fleetlist";//获取地雷列表
    public static final String TYPE_FLEET_SCORE = "fleetScoreList";//踩地雷排行榜

    //输赢真相
    public static final String TYPE_INIT_GAME_TRUTH = "initGameTruth";

    //盲盒
    public static final String TYPE_BLIND_STAGE = "getBlindStage";    //进来场被调用
    public static final String TYPE_SET_BLIND_STAGE = "setBlindStage";     //盲盒信息的变更
    public static final String TYPE_SET_BLIND_FACE = "setBlindFace";       //颜色传递。
    public static final String TYPE_SET_BLIND_LIGHT = "setBlindLight";     //灯光效果
    public static final String TYPE_SET_BLIND_SOUND = "setBlindSound";     //音效

    //婚恋音乐
    public static final String TYPE_SET_MARRY_STATE = "initWeddingStage";     //计时器信息和歌曲变更

    /**
     * The two video constants differ only by the Rec suffix in their values.
     */
    public static final String TYPE_VIDEO_RECOMMEND = "setLiveRec";     //开关首页直播视频推荐列表
    public static final String TYPE_VIDEO_OPEN_OR_OFF = "setLive";      //开关首页直播视频推荐
    
    //在线用户
    public static final String TYPE_GET_LIVE_USERS = "getLiveUsers";
    public static final String TYPE_GET_SUBSCRIBE_LIST = "getSubscribeList";

}
