/*
 * Home-module entry points exposed as an ARouter provider. Callers can open or fetch the home
 * Activity and trigger its user check and event report.
 */
package com.brarofen.commonservice.diandianwolfapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DianDianWolfHomeService extends IProvider {

    void startHomeActivity();

    Activity obtainHomeActivity();

    void checkNewUser(boolean isFromWelcome, boolean isForce);

    void reportDouyinEvent(String openId);

}
