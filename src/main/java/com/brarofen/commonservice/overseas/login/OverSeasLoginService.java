/*
 * Login contract for this variant, resolved through ARouter. Its seven methods match
 * NewWolfLoginService and BraroFenLoginService one for one, including the Intent from
 * routerToNewBindingPhone.
 */
package com.brarofen.commonservice.overseas.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OverSeasLoginService extends IProvider {


    void finishAuthActivity();


    void initOnekyLogin();
    void routerToLoginByOneKeyLoginUtils(Activity activity);

    void routerToCheckPhoneNumActivity(String phoneNum, String customPrivacyInfos);


    boolean getCurrentBuildLogDebugType();
    Intent routerToNewBindingPhone();
    void routerToAmend(int what);
}
