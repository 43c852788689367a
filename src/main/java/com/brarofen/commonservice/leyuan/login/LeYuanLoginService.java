/*
 * Login contract behind ARouter's IProvider. routerToNewBindingPhone returns an Intent for the
 * caller to start, while the other router methods return nothing.
 */
package com.brarofen.commonservice.leyuan.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LeYuanLoginService extends IProvider {

    void flushBGMState(boolean isBgm);

    Intent routerToNewBindingPhone();

    void initOnekyLogin();

    void routerToLoginByOneKeyLoginUtils(Activity activity);

    void routerToCheckPhoneNumActivity(String mobile, String token);

    void finishAuthActivity();

    void routerToAmend(int isEdit);

    boolean getCurrentBuildLogDebugType();
}
