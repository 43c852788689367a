/*
 * Holds the string keys for the MMKV store with id MMKV_MMAPID, covering login values such as
 * token, cookie and account, plus search history and hot-panel state.
 */
package com.brarofen.common.utils.mmkv.key;

/**
 * desc : mmkv info 分类key
 */
public class MmkvInfoKey {

    public static String MMKV_MMAPID = "info";

    public static String INFOKEY_TOKEN = "token";
    /**
     * The stored string is the capitalised Cookie, unlike the lower-case keys beside it.
     */
    public static String INFOKEY_COOKIE = "Cookie";
    public static String INFOKEY_ACCOUNT = "account";
    public static String INFOKEY_VIP_UID = "viperUid";

    // 搜索框历史数据
    public static String INFOKEY_SEARCH_HISTORY = "searchHistory";

    // 搜索框最后一次输入
    public static String INFOKEY_LAST_INPUT = "lastInputStr";

    // 热门面板
    public static String INFOKEY_HOT_PANNEL_SELECT = "hot_pannel_select";
    public static String INFOKEY_HOT_PANNEL_POP_FIRST_OPEN = "hot_pannel_pop_first_open";
}
