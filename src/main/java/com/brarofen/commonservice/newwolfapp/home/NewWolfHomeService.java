/*
 * Home contract exposed through ARouter so other modules can start or obtain the home Activity and
 * pass an event string.
 */
package com.brarofen.commonservice.newwolfapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface NewWolfHomeService extends IProvider {
    void startHomeActivity();
    Activity obtainHomeActivity();
    void reportDouyinEvent(String s);
}
