/*
 * Declares a login contract published through ARouter. Its methods either start screens, return an
 * Intent for the caller to launch, or report a boolean build flag.
 */
package com.brarofen.commonservice.musicapp.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MusicLoginService extends IProvider {

    void startLoginSmsActivity();

    void finishAuthActivity();

    void startMobileOneKeyLogin(Activity activity);

    void routerToCheckPhoneNumActivity(String phoneNum, String customPrivacyInfos);

    boolean getCurrentBuildLogDebugType();

    Intent routerToNewBindingPhone();

    void routerToAmend(int what);
}
