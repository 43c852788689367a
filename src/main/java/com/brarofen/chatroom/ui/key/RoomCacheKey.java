/*
 * String keys that name cached LiveData results, such as ranking, task, room-configuration,
 * recommendation and gift responses. The fields are public static but not final, so any code can
 * reassign a key. Writers and readers must go through the same field for the keys to match.
 */
package com.brarofen.chatroom.ui.key;

public class RoomCacheKey {


    // livedata缓存
    public static String MAP_RANKING_LIST = "ranking_list";//排行榜返回值
    public static String MAP_TYPE5_MESSAGE = "type5_message";//主任务所用接口
    public static String MAP_TYPE17_MESSAGE = "type17_message";//新人任务所用接口
    public static String MAP_TYPE9_MESSAGE = "type9_message";//许愿树排行所用接口
    public static String MAP_TYPE34_MESSAGE = "type34_message";//点歌台接口
    public static String MAP_STAR_TASK = "star_task";//星球大赛接口
    public static String MAP_ROOM_ACTIVITYS_LIST = "room_activitys_list";//房间配置接口
    public static String MAP_NEW_KING_TUIJIAN = "new_king_tui_jian";//皇冠推荐接口
    public static String MAP_GAME_SEL_CREATE_BEAN = "game_self_create_bean";//游戏自创
    public static String MAP_NEW_MUSIC_TUIJIAN = "new_music_tui_jian";//点歌台推荐
    public static String MAP_TASK_TYPE = "task_type";
    public static String MAP_HAS_GO_TEAM_BEAN = "has_go_team_bean";
    public static String MAP_TEAM_TYPE18_BEAN = "team_typeid18_bean";
    public static String MAP_TEAM_TYPE18_TYPE = "team_typeid18_type";
    public static String MAP_GIFT_DATA = "gift_data";//礼物
}
