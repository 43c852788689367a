package com.brarofen.common.router.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.android.uitl.onelogin.GetPhoneInfo;
import com.brarofen.common.bean.QuitHomeBean;

/**
 * @describe 登录相关组件跳转配置
 */
public class ModelLogin {

    // 登录选择页，渐入动画
    public static void routerToPhoneLoginByAnim(Activity activity, GetPhoneInfo phoneInfo) {
        ARouter.getInstance().build(ModelLoginPath.PATH_LOGIN_PHONE)
                .withParcelable("phoneInfo", phoneInfo)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(activity);
    }

    // 登录选择页，从非Activity处（推送）打开
    public static void routerToPhoneLoginNewTask() {
        ARouter.getInstance().build(ModelLoginPath.PATH_LOGIN_PHONE)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    // 登录选择页，清掉其上的页面；ifToLoginPager 时随即打开账号登录
    public static void routerToPhoneLoginClearTop(boolean ifToLoginPager) {
        ARouter.getInstance().build(ModelLoginPath.PATH_LOGIN_PHONE)
                .withBoolean("ifToLoginPager", ifToLoginPager)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    // 账号密码登录
    public static void routerLogin() {
        ARouter.getInstance().build(ModelLoginPath.PATH_LOGIN_ACCOUNT).navigation();
    }

    // 手机号验证码登录
    public static void routerToWelcomeLogin() {
        ARouter.getInstance().build(ModelLoginPath.PATH_LOGIN_WELCOME).navigation();
    }

    // 设备验证（type 0：短信，1：一键，2：绑定手机号）
    public static void routerLoginVerificationPage(int type, String phoneStr, String encryptedTel,
                                                   boolean directJoinGame, boolean isBackUser,
                                                   boolean isClearCookie, boolean isReg,
                                                   GetPhoneInfo getPhoneInfo) {
        ARouter.getInstance().build(ModelLoginPath.PATH_LOGIN_VERIFICATION)
                .withInt("type", type)
                .withString("phoneStr", phoneStr)
                .withString("encryptedTel", encryptedTel)
                .withBoolean("directJoinGame", directJoinGame)
                .withBoolean("isBackUser", isBackUser)
                .withBoolean("isClearCookie", isClearCookie)
                .withBoolean("isReg", isReg)
                .withParcelable("getPhoneInfo", getPhoneInfo)
                .navigation();
    }

    // 新用户填写资料（注册、回流）
    public static void routerToWolfInfoEditActivity(boolean isNewUser, boolean isBackUser) {
        ARouter.getInstance().build(ModelLoginPath.PATH_LOGIN_INFO_EDIT)
                .withBoolean("isNewUser", isNewUser)
                .withBoolean("isBackUser", isBackUser)
                .navigation();
    }

    // 填写资料后进入首页时带上的信息
    public static void routerToWolfInfoEditActivity(QuitHomeBean quitHomeBean) {
        ARouter.getInstance().build(ModelLoginPath.PATH_LOGIN_INFO_EDIT)
                .withBoolean("isNewUser", quitHomeBean.isBooIsNewUser())
                .withSerializable("joinInRoomBean", quitHomeBean.getJoinRoombean())
                .withInt("is_u3d", quitHomeBean.getIs_u3d())
                .navigation();
    }
}
