/*
 * Provider contract, located through ARouter, that starts the home screen, returns its Activity,
 * runs a new-user check and reports named events.
 */
package com.brarofen.commonservice.txcapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface  TxcHomeService extends IProvider {
    void startHomeActivity();
    Activity obtainHomeActivity();
    /**
     * Both flags are plain booleans, so their order must match the implementation.
     */
    void checkNewUser(boolean withCouponPop, boolean first);
    void reportDouyinEvent(String eventName);
}
