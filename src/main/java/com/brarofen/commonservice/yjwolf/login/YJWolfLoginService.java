/*
 * Login-related operations declared as an ARouter IProvider, so other modules can call them
 * through the router without a compile-time dependency on the implementing module.
 */
package com.brarofen.commonservice.yjwolf.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 登录相关的服务类
 */
public interface YJWolfLoginService extends IProvider {

    //跳转CheckPhoneNumActivity界面
    void routerToCheckPhoneNumActivity(String phoneNumber, String inputPhoneNumber);

    /**
     * Takes a single int certification value; which values are valid is left to the
     * implementation.
     */
    void routerToAmend(int certification);

    //跳转绑定新手机号的界面
    Intent routerToNewBindingPhone();

    //初始化一键登录
    void initOnekyLogin();

    //调用一键登录
    void routerToLoginByOneKeyLoginUtils(Activity activity);

    //结束认证界面
    void finishAuthActivity();

    //获取当前构建的日志调试类型
    boolean getCurrentBuildLogDebugType();

}
