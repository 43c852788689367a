/*
 * Provider contract, located through ARouter, for login entry points, with the same method set as
 * BraroFenJunLoginService and YJLDLoginService. Each interface is resolved on its own.
 */
package com.brarofen.commonservice.txcapp.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface  TxcLoginService extends IProvider {
    void initOnekyLogin();
    void routerToLoginByOneKeyLoginUtils(Activity  activity);
    void routerToAmend(int type);
    void routerToCheckPhoneNumActivity(String  whereWent, String  thirdLogin);
    boolean getCurrentBuildLogDebugType();
    void finishAuthActivity();
    /**
     * Returns an Intent for the caller to launch instead of starting the screen itself.
     */
    Intent routerToNewBindingPhone();
}
