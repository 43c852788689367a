/*
 * ARouter-provided login contract that opens the SMS login page or starts one-key login from a
 * given Activity.
 */
package com.brarofen.commonservice.lolgameapp.login;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginService extends IProvider {

    void startLoginSmsActivity();

    void startMobileOneKeyLogin(Activity activity);

}
