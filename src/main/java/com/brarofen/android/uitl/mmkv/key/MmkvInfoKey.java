/*
 * Collects the text keys for the info store: MMKV_MMAPID is the id MmkvInfoUtils opens, and the
 * rest name entries such as token, cookie and search history.
 */
package com.brarofen.android.uitl.mmkv.key;

/**
 * 账户信息
 */
public class MmkvInfoKey {

    /**
     * Must stay "info" for previously saved entries to be found.
     */
    public static String MMKV_MMAPID                                = "info";

    public static String INFOKEY_TOKEN                              = "token";
    public static String INFOKEY_COOKIE                             = "Cookie";
    public static String INFOKEY_ACCOUNT                            = "account";
    public static String INFOKEY_VIP_UID                            = "viperUid";

    //上一次的输入值
    public static String INFOKEY_LAST_INPUT                         = "lastInputStr";
    //待赠送礼物数量
    public static String INFOKEY_GIFT_QUEUE_NUM                     = "giftQueueNum";
    //搜索历史
    public static String INFOKEY_SEARCH_HISTORY                     = "searchHistory";
}
