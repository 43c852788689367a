package com.brarofen.nim.mmkv.key;

//MMkv的key都在这里定义
public class MmkvImKey {

    //IM token
    public static String KEY_IM_TOKEN = "token";

    //IM 账号
    public static String KEY_IM_ACCOUNT = "account";

    //IM sId
    public static String KEY_IM_SID = "sId";


    //IM vip用户id
    public static String KEY_IM_VIP_UID = "viperUid";

    /**
     * IM中的软键盘高度
     */
    public static final String KEY_IM_SOFT_INPUT_HEIGHT = "soft_input_height";

    /**
     * IM受限状态
     */
    public static String KEY_IM_LIMITED_STATUS = "IM_Limited_Status";
}
