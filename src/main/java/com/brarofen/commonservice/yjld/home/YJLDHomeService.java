/*
 * Provider contract, located through ARouter, that starts the home screen, returns its Activity
 * and reports named events, with no new-user check.
 */
package com.brarofen.commonservice.yjld.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface  YJLDHomeService extends IProvider {
    void startHomeActivity();
    Activity obtainHomeActivity();
    void reportDouyinEvent(String eventName);
}
