/*
 * Holds the key strings for the store opened by MmkvCocosUtils, plus MMKV_MMAPID, which names that
 * store itself. A value is only found again if the writer and the reader use the same literal
 * string, so the strings matter more than the field names. The fields are public static and not
 * final, so a reassignment at run time changes which entry every later lookup reaches.
 */
package com.brarofen.chatroom.mmkv.key;

public class MmkvCocosKey {

    //唯一写
    public static  String MMKV_MMAPID = "mmkv_cocos";


    /**
     * Key strings here mix styles, such as action and transPara; each must be matched exactly as
     * written.
     */
    public static String COCOSKEY_ACTION="action";

    public static  String COCOSKEY_TRANSPARA="transPara";

    public static  String COCOSKEY_GAME_ID="game_id";

    public static  String COCOSKEY_ENTRANCE_TYPE="entrance_type";

    public static  String COCOSKEY_ROOM_TYPE="room_type";

    /**
     * The field is named ROOM_AREA, but the stored key string is game_area.
     */
    public static  String COCOSKEY_ROOM_AREA="game_area";

    //当前是否正在掉单  1 正常 5掉单
    public static  String COCOSKEY_GAME_RUNNING_STATU="game_running_state";

    //资源要维更新  0不需要更新  1需要更新
    public static  String COCOSKEY_GAME_RESOURCE_NEED_DEL="game_resource_need_del";

    //之前处于的游戏里的频道ID
    public static  String COCOSKEY_GAME_PREVIOUS_CHANNEL_NAME="game_previous_channel_name";

    /**
     * Stored under the camel case string followUid, unlike the snake case keys around it.
     */
    public static  String COCOSKEY_FOLLOW_UID="followUid";

    //之前处于的游戏里的fid
    public static String COCOSKEY_GAME_PREVIOUS_FID = "game_previous_fid";

    //是否要保存游戏视频
    public static  String GAME_RECORD_IS_SELF_SAVE="game_record_is_self_save";

    //大厅点点队伍处于的房间ID
    public static  String DIANDIAN_TEAM_PREVIOUS_CID="diandian_team_previous_cid";

    //加载主题id
    public static String LOAD_THEME_ID= "LOAD_THEME_ID";

    //加载主题本地path
    public static String LOAD_THEME_IMG_PATH= "LOAD_THEME_IMG_PATH";

    //H5游戏房间记录fid
    public static  String WEB_GAME_PREVIOUS_FID="web_game_previous_fid";

    //H5游戏房间记录channelname
    public static  String WEB_GAME_PREVIOUS_CHANNEL_NAME="web_game_previous_channel_name";

    //游戏pcid
    public static  String COCOSKEY_GAME_PCID="game_pcid";

    //存上一个房间
    public static  String COCOSKEY_LAST_GAME_ROOM_FID="last_game_room_fid";
    //存房间的icon
    public static  String COCOSKEY_LAST_GAME_ROOM_ICON="last_game_room_icon";
    //存房间的cid
    public static  String COCOSKEY_LAST_GAME_ROOM_CID="last_game_room_cid";


}
