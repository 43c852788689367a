package com.brarofen.common.utils.mmkv.key;

/**
 * desc : mmkv cocos key 分类key
 */
public class MmkvCocosKey {

    // cocos ID
    public static String MMKV_MMAPID = "mmkv_cocos";

    /**
     * These strings are the key names as stored, so changing one leaves earlier values unreadable
     * under the new name.
     */
    public static String COCOSKEY_GAME_ID = "game_id";

    public static String COCOSKEY_GAME_RUNNING_STATU = "game_running_state";

    public static String COCOSKEY_GAME_RESOURCE_NEED_DEL = "game_resource_need_del";


    // cc 房间ID
    public static String COCOSKEY_LAST_GAME_ROOM_FID = "last_game_room_fid";

    // cc 房间CID
    public static String COCOSKEY_LAST_GAME_ROOM_CID = "last_game_room_cid";

    // cc 房间ICON
    public static String COCOSKEY_LAST_GAME_ROOM_ICON = "last_game_room_icon";
}
