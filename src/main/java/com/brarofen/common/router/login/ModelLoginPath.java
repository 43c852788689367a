package com.brarofen.common.router.login;

import com.brarofen.common.router.base.BasePath;
import com.brarofen.common.router.yuewan.ModelYuePath;

/**
 * @describe 登录相关组件的 Path
 */
public class ModelLoginPath extends BasePath {
    //登录选择页（一键登录、第三方登录）
    public static final String PATH_LOGIN_PHONE = "/login/phone_login";
    //账号密码登录
    public static final String PATH_LOGIN_ACCOUNT = "/login/login";
    //手机号验证码登录
    public static final String PATH_LOGIN_WELCOME = ModelYuePath.PATH_YUEWAN_WELCOME_LOGIN;
    //设备验证、绑定手机号
    public static final String PATH_LOGIN_VERIFICATION = "/login/verification";
    //新用户填写资料
    public static final String PATH_LOGIN_INFO_EDIT = "/login/wolf_info_edit";
}
