/*
 * String key constants for values kept in the group key-value store; the value of each constant is
 * the key name that gets stored.
 */
package com.brarofen.group.mmkv.key;

public class MmkvGroupKey {

    /**
     * 轮播图标定位的postion
     */
    public static final String GROUP_KEY_AUTOPLAY_DEFAULTPOSITION = "AutoPlay_DefaultPosition";


    /**
     * 轮播图
     */
    public static final String GROUP_KEY_AUTOPLAY = "AutoPlay";
    /**
     * 搜索历史
     */
    public static final String GROUP_KEY_SEARCH_HISTORY = "group_search_history";

    /**
     * 键盘高度记录
     */
    public static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
}
