/*
 * Router service contract: start the home screen, obtain its Activity, report an event by id, and
 * check new users.
 */
package com.brarofen.commonservice.diandianapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DianDianHomeService extends IProvider {
    void startHomeActivity();
    Activity obtainHomeActivity();
    void reportDouyinEvent(String regid);
    void checkNewUser(boolean isFinish, boolean isGotoHome);
}
