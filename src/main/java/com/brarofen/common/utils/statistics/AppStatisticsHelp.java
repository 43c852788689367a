/*
 * Builds a map of string attributes from "key,value" strings and reports it as a named custom
 * event through the Umeng MobclickAgent, using the application context held statically in
 * AppContext. The two nested classes group the event IDs and the attribute keys as string
 * constants, and the suffix constants at the top are further shared string fragments.
 */
package com.brarofen.common.utils.statistics;

import com.brarofen.android.core.AppContext;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AppStatisticsHelp {

    //礼物ID统计
    public static final String GIT_ID_STATISTICS = "_GIFT_ID";
    //充值渠道ID统计
    public static final String CHANNEL_STATISTICS = "_PAY_TYPE";
    //礼物数量统计
    public static final String QUANTITY_STATISTICS = "_QUANTITY";
    //主播UID统计
    public static final String NUM_UID_STATISTICS = "_NUM_UID";
    //火力全开id统计
    public static final String ACT_CID_STATISTICS = "_ACT_CID";
    //火力全开btype统计
    public static final String ACT_TYPEID_STATISTICS = "_ACT_TYPEID";
    //火力全开account_uid统计
    public static final String ACT_UID_STATISTICS = "_ACT_UID";
    //火力全开
    public static final String ACT_STATISTICS = "_ACT";
    //分数
    public static final String NUM_STATISTICS = "_NUM";

    /**
     * Each element of params must be one "key,value" pair split on the comma: "uid,123" yields
     * uid→123, while "a,b,c" (three parts) and "nocomma" (one part) are dropped without notice.
     * "a," also drops, because split discards trailing empty strings and leaves one part. ",b"
     * keeps an empty key. A null element throws at split. With no params the event is still sent,
     * with an empty map.
     */
    public static void statisticsEven(String eventID, String ... params){
        HashMap<String, String> map = new HashMap<>();
        String[] strs;
        for (int i=0; i<params.length; i++) {
            strs = params[i].split(",");
            // String.split never returns null, so the length test is what filters. A repeated key
            // keeps the later value, because HashMap.put overwrites.
            if(strs != null && strs.length == 2){
                map.put(strs[0],strs[1]);
            }
        }
        MobclickAgent.onEvent(AppContext.mAppContext, eventID, map);
    }

    /**
     * Holds the event IDs passed as eventID. The constants are compile-time constants, so callers
     * read them through the class name even though the class is an inner, non-static class.
     */
    public class AppStatisticsEventId{
        //新手引导事件
        public static final String APP_GUIDE_POP_EVENT = "app_guide_pop";

        //接单页面事件
        public static final String APP_ORDER_EVENT = "App_Order";
    }

    /**
     * Holds attribute keys for the events above. The comment beside each key names the UI action
     * it counts.
     */
    public class AppStatisticsKey{
        //引导弹窗弹出uid统计key
        public static final String APP_GUIDE_POP_OPEN_KEY = "app_guide_pop_open";

        //引导弹窗主播点击统计key
        public static final String APP_GUIDE_POP_AVATAR_KEY = "app_guide_pop_avatar";

        //引导弹窗点击弹窗频次统计key
        public static final String APP_GUIDE_POP_AGREE_KEY = "app_guide_pop_agree";

        //引导弹窗忽略弹窗次数统计key
        public static final String APP_GUIDE_POP_IGNORE_KEY = "app_guide_pop_ignore";

        //引导弹窗超时消失统计key
        public static final String APP_GUIDE_POP_TIMEOUT_KEY = "app_guide_pop_timeOut";

        //接单界面出现新单弹窗统计key
        public static final String APP_ORDER_NEWPOPUP_KEY = "App_Order_NewPopup";

        //接单界面头部弹窗无新订单点击弹窗次数统计key
        public static final String APP_ORDER_POPUP_KEY = "App_Order_Popup";

        //进入聊天室统计key
        public static final String APP_ENTER_CHATROOM_KEY = "app_enter_chatroom";

        //接单界面点击主播头像次数统计key
        public static final String APP_ORDER_COVER_KEY = "App_Order_Cover";
        //接单界面顶部banner点击次数统计key
        public static final String APP_ORDER_BANNER_KEY = "App_Order_Banner";
        //接单界面查看全部订单点击次数统计key
        public static final String APP_ORDER_CHECKPLE_KEY = "App_Order_CheckPle";
        //接单界面头部弹窗出现新单之后点击弹窗次数统计key
        public static final String APP_ORDER_NEWPOPUPCLK_KEY = "App_Order_NewPopupClk";
        public static final String APP_ORDER_ORDERUP_KEY = "App_Order_OrderUp";
        public static final String APP_ORDER_POPUPCLK_KEY = "App_Order_PopupClk";

        //聊天主房间送礼，点击按钮统计
        public static final String APP_CHATROOM_SENDGIFTS_KEY = "app_chatroom_sendGifts";
        //聊天主房间送礼成功，打赏成功统计key
        public static final String APP_CHATROOM_SENDGIFTS_SUCCESS_KEY = "app_chatroom_sendGifts_success";
        public static final String APP_CHATROOM_DRIVESUCCESS_KEY = "app_chatroom_driveSuccess";
        //聊天主房间进入车队数量统计
        public static final String APP_CHATROOM_ENTER_FLEET_KEY = "app_chatroom_enter_fleet";
        //聊天主房间点击充值弹窗数量统计
        public static final String APP_CHATROOM_RECHARGE_POP_KEY = "app_chatroom_recharge_pop";
        //聊天主房间点击支付充值数量统计
        public static final String APP_CHATROOM_PAY_POP_KEY = "app_chatroom_pay_pop";

    }
}
