/*
 * Login-module entry points exposed as an ARouter provider to other modules.
 */
package com.brarofen.commonservice.diandianwolfapp.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DianDianWolfLoginService extends IProvider {

    void routerToLoginByOneKeyLoginUtils(Activity activity);
//编辑朋友详情界面
    void routerToAmend(int friend_id);

    /**
     * Returns an Intent instead of starting a screen, so the caller decides when and how to launch
     * it.
     */
    Intent routerToNewBindingPhone();

    void routerToCheckPhoneNumActivity(String scene,String security);

    void initOnekyLogin();

    void finishAuthActivity();

    boolean getCurrentBuildLogDebugType();
}
