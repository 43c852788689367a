/*
 * Gathers static helpers that open screens of the yuewan module through ARouter, so callers need
 * no direct reference to the target activity class. Each helper builds a route from a ModelYuePath
 * constant, attaches extras under fixed string keys that the target must read under the same
 * names, and calls navigation(). Two helpers instead delegate to the user-center service from
 * ARouterUtil and do nothing when that lookup gives null. One helper returns the module's shared
 * YueWanCommonService provider rather than opening a screen, and none of them keeps state.
 */
package com.brarofen.common.router.yuewan;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.common.bean.BaseCommonBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.QuitHomeBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.routerService.YueWanCommonService;
import com.brarofen.common.utils.PublicUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 约玩相关组件跳转配置
 */
public class ModelYue {

    // 启动页
    public static void routerToSplash() {
        // CLEAR_TOP removes any activities above an existing splash instance, NEW_TASK lets the
        // call work from a non-Activity context, and the zero transition resources suppress the
        // enter and exit animations.
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_SPLASH)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .withTransition(0, 0)
                .navigation();
    }
    // 自定义取消订单页
    public static void routerToCancelOrder(Activity activity, int requestcode) {
        // Starting for a result means the page's outcome comes back to onActivityResult of the
        // given activity, tagged with requestcode.
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_CANCEL_ORDER)
                .navigation(activity, requestcode);
    }
    // 充值成功页
    public static void routerToRechargeSucess(String money) {
        // The amount travels as a String under the key money, so the receiving page gets it
        // unparsed.
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_RECHARGE_SUCESS)
                .withString("money", money)
                .navigation();
    }
    /**
     * Forwards every argument unchanged to the user-center service; the service is looked up
     * twice, once for the null check and once for the call, and the whole call is skipped when the
     * lookup gives null.
     */
    public static void routerToAddInfomationName(String iconUrl, String strPhone, String strPhoneMobile, String strType, int mUserId, int mGameId, int mClassifyId, int mSkillGroupId, String orderId, Activity mActivity, int requestCode) {
        if (ARouterUtil.navigationCommonUserCenterService() != null) {
            ARouterUtil.navigationCommonUserCenterService().routerToAddInfomationName(iconUrl, strPhone, strPhoneMobile, strType, mUserId, mGameId, mClassifyId, mSkillGroupId, orderId, mActivity, requestCode);
        }
    }
    // 跳转到UserCenter模块老师主页
    public static void routerToTeacherPager(int mType) {
        // Skipped silently when the user-center service lookup gives null, so the caller gets no
        // sign that the page did not open.
        if (ARouterUtil.navigationCommonUserCenterService() != null) {
            ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(mType);
        }
    }
    // 首页
    public static void routerToHomeActivity(QuitHomeBean quitHomeBean) {

        // quitHomeBean must not be null, since its getters are read before anything else happens.
        boolean fromLogin = quitHomeBean.isFromlogin();
        boolean isnew = quitHomeBean.isBooIsNewUser();
        JoinInRoomBean joinInRoomBean = quitHomeBean.getJoinRoombean();
        int is_u3d = quitHomeBean.getIs_u3d();
        // Analytics failures are swallowed so a reporting error cannot stop the navigation below;
        // a new user produces a SignIn event followed by LogIn, any other user only LogIn.
        try {
            if (isnew) {
                PublicUtils.reportUmeng("SignIn");  //注册事件
            }
            PublicUtils.reportUmeng("LogIn"); //登录
        } catch (Exception e) {
        }
        // The new-user flag is sent under the key directJoinGame, and the room bean travels as a
        // Serializable extra.
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_HOME)
                .withBoolean("fromlogin", fromLogin)
                .withBoolean("directJoinGame", isnew)
                .withSerializable("joinInRoomBean", joinInRoomBean)
                .withInt("is_u3d", is_u3d)
                .navigation();
    }
    // 首页--->>带flag
    public static void routerToHomeActivityWithFlag(int mFlag, String mPushMsg) {
        // The caller supplies the raw intent flags; pushmsg carries the push message text to the
        // home page.
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_HOME).withFlags(mFlag).withString("pushmsg", mPushMsg).navigation();
    }
    // 首页--->>从外部通过app link
    public static void routerToHomeActivityFromAppLink(int mFlag, boolean mIsFromShared, int mTypeId, String mChannel) {
        // fromshared, typeid and channel are the keys the home page must read for this entry path.
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_HOME).withFlags(mFlag).withBoolean("fromshared", mIsFromShared).withInt("typeid", mTypeId).withString("channel", mChannel).navigation();
    }
    // 修改个人资料
    public static void routerToAmend(int tag) {
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_AMEND).withInt("tag", tag).navigation();
    }
    // 好友列表
    public static void routerToFriendsList() {
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_FRIENDS_LIST).navigation();
    }
    // 房间列表
    public static void routerToRoomsList() {
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_ROOMS_LIST).navigation();
    }
    // 我的房间列表
    public static void routerToMyRoomList() {
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_MY_ROOM_LIST).navigation();
    }
    // 金额明细历史
    public static void routerToBalanceHistory() {
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_BALANCE_HISTORY).navigation();
    }
    // 老师认证
    public static void routerToAuthentication() {
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_AUTHENTICATION).navigation();
    }
    // 视频详情页
    public static void routerToItemVideoDetails(String videoUrl) {
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_ITEM_VIDEO_DETAILS).withString("videoUrl", videoUrl).navigation();
    }
    // 图片详情页
    public static void routerToItemImgDetails(int position, List<? extends BaseCommonBean> imageList) {
        // The list is cast to Serializable, so it must be a serializable implementation such as
        // ArrayList or the cast throws ClassCastException; ClickPosition is the index of the
        // tapped image in that list.
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_ITEM_IMG_DETAILS).withInt("ClickPosition", position).withSerializable("ImageData", (Serializable) imageList).navigation();
    }
    // YueWanCommonService 约玩模块公用 Service
    public static YueWanCommonService getYueWanCommonService() {
        // For a provider path ARouter's navigation() returns the provider instance instead of
        // starting an activity, which is why the result is cast to YueWanCommonService.
        return (YueWanCommonService) ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_COMMON_SERVICE).navigation();
    }

    /**
     * @describe 身份证认证页面
     */
    public static void routerToIdcardFilled() {
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_IDCARD_FILLED).navigation();
    }
    // 跳转到群玩页--->>加入任务
    public static void routerToCocosAppACtivityFromMainTask() {
        // only_open is always true here, and the flags start the target in a new or existing task
        // without a transition animation.
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_COCOS)
                .withBoolean("only_open", true)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .navigation();
    }
    //　YueWan 跳转到匹配等待页面--->>Match loading activity
    public static void routerToMatchLoading(int centerY, int maxRadius, String headerPath, int navid, String tital, int  mStartRadius, String  strCenterColor, String  strLineColor, String  strPointColor, int matchEnterType){
        // Several extras use keys unlike their parameter names: maxRadius goes under viewRadius,
        // mStartRadius under heightRipple, and the center, line and point colors under color1,
        // color2 and color3 in that order, so the match loading page must read those keys.
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_MATCH_LOADING)
                .withInt("centerY",centerY)
                .withInt("viewRadius", maxRadius)
                .withInt("navid", navid)
                .withString("headerPath", headerPath)
                .withString("tital", tital)
                .withInt("heightRipple", mStartRadius)
                .withString("color1", strCenterColor)
                .withString("color2", strLineColor)
                .withString("color3", strPointColor)
                .withInt("matchEnterType", matchEnterType)
                .navigation();
    }

    // 校验手机号码
    public static void routerToCheckPhoneNumActivity(String strPhoneMobile, String strPhone) {
        // Both numbers are passed as strings under keys that match the parameter names.
        ARouter.getInstance().build(ModelYuePath.PATH_YUEWAN_CHECK_NUM).withString("strPhoneMobile",strPhoneMobile).withString("strPhone", strPhone).navigation();
    }
}
