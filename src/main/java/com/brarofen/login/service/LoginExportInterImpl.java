/*
 * Login service implementation that other modules reach through ARouter. init stores the context
 * that routerToNewBindingPhone later uses to build its Intent, so init must be called first. The
 * navigation methods forward to ModelLogin or ModelYue, and several interface methods are empty or
 * return fixed values.
 */
package com.brarofen.login.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.brarofen.common.router.login.ModelLogin;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.OneKeyUtils;
import com.brarofen.commonservice.diandianwolfapp.login.DianDianWolfLoginService;
import com.brarofen.login.activity.NewBindPhoneActivity;

/**
 * ARouter registers this class under this path, so looking up the service by the path yields an
 * instance of it.
 */
@Route(path = "/diandian_wolf_login/LoginServiceImpl")
public class LoginExportInterImpl implements DianDianWolfLoginService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void initOnekyLogin() {
    }

    @Override
    public boolean getCurrentBuildLogDebugType() {
        return false;
    }

    @Override
    public void routerToLoginByOneKeyLoginUtils(Activity activity) {
        // flushPhoneInfo is given 3000 and a callback. The string the callback receives is passed
        // on to the animated phone-login route, and the lambda returns null as its result.
        OneKeyUtils.flushPhoneInfo(3000, s -> {
            ModelLogin.routerToPhoneLoginByAnim(activity,s);
            return null;
        });
    }

    @Override
    public void finishAuthActivity() {
    }

    @Override
    public void routerToAmend(int uid) {
        ModelYue.routerToAmend(uid);
    }

    @Override
    public void routerToCheckPhoneNumActivity(String accountId, final String idCardNumber) {
        ModelYue.routerToCheckPhoneNumActivity(accountId, idCardNumber);
    }

    @Override
    public Intent routerToNewBindingPhone() {
        // Uses the context stored by init. Without an earlier init call, the Intent is built with
        // a null context.
        return new Intent(mContext, NewBindPhoneActivity.class);
    }
}
