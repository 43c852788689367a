/*
 * Login-flow service contract reached through ARouter. routerToNewBindingPhone hands an Intent
 * back to the caller, while the other router methods return nothing.
 */
package com.brarofen.commonservice.diandianapp.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DianDianLoginService extends IProvider {
    void finishAuthActivity();
    void routerToLoginByOneKeyLoginUtils(Activity activity);
    void routerToAmend(int state);
    void routerToCheckPhoneNumActivity(String uid,String imei);
    void initOnekyLogin();
    Intent routerToNewBindingPhone();
    boolean getCurrentBuildLogDebugType();

}
