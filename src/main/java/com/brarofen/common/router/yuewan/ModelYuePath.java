package com.brarofen.common.router.yuewan;

import com.brarofen.common.router.base.BasePath;

/**
 * @describe 约玩相关组件的 Path
 */
public class ModelYuePath extends BasePath {
    //启动页
    public static final String PATH_YUEWAN_SPLASH = "/yuewan/splash";
    //自定义取消订单页
    public static final String PATH_YUEWAN_CANCEL_ORDER = "/yuewan/cancelorder";
    //充值成功页
    public static final String PATH_YUEWAN_RECHARGE_SUCESS = "/yuewan/rechargesucess";
    //关于页
    public static final String PATH_YUEWAN_ABOUT = "/yuewan/about";
    //修改个人资料
    public static final String PATH_YUEWAN_AMEND = "/yuewan/amend";
    //欢迎页
    public static final String PATH_YUEWAN_WELCOME_LOGIN = "/yuewan/welcomelogin";
    //首页
    public static final String PATH_YUEWAN_HOME = "/yuewan/home";
    //好友列表
    public static final String PATH_YUEWAN_FRIENDS_LIST = "/yuewan/frends_list";
    //房间列表
    public static final String PATH_YUEWAN_ROOMS_LIST = "/yuewan/rooms_list";
    //我的房间列表
    public static final String PATH_YUEWAN_MY_ROOM_LIST = "/yuewan/my_room_list";
    //金额明细历史
    public static final String PATH_YUEWAN_BALANCE_HISTORY = "/yuewan/balance_history";
    //老师认证
    public static final String PATH_YUEWAN_AUTHENTICATION = "/yuewan/authentication";
    //视频播放页
    public static final String PATH_YUEWAN_ITEM_VIDEO_DETAILS = "/yuewan/item_video_details";
    //图片播放页
    public static final String PATH_YUEWAN_ITEM_IMG_DETAILS = "/yuewan/item_img_details";
    //约玩公共模块
    public static final String PATH_YUEWAN_COMMON_SERVICE = "/yuewan/common_service";
    //身份证认证页面
    public static final String PATH_YUEWAN_IDCARD_FILLED = "/yuewan/id_card_filled";
    //跳转到群玩页--->>加入任务
    public static final String PATH_YUEWAN_COCOS = "/yuewan/cocos_app_activity";
    //YueWan 跳转到匹配等待页面--->>Match loading activity
    public static final String PATH_YUEWAN_MATCH_LOADING = "/yuewan/match_loading";
    //校验手机号码页面
    public static final String PATH_YUEWAN_CHECK_NUM = "/yuewan/check_phone_num";
}
