/*
 * ARouter-provided home contract that starts the home Activity, fetches its instance, runs a
 * new-user check and reports events.
 */
package com.brarofen.commonservice.leyuan.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LeYuanHomeService extends IProvider {

    void startHomeActivity();

    Activity obtainHomeActivity();

    //检测是否可以弹出新人红包
    void checkNewUser(boolean isLogin, boolean isCache);


    void reportDouyinEvent(String action);
}
