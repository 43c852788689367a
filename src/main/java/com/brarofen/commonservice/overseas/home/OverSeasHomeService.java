/*
 * Home contract for this variant through ARouter: one method starts the home Activity, the other
 * returns an Activity.
 */
package com.brarofen.commonservice.overseas.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OverSeasHomeService extends IProvider {
    void startHomeActivity();
    Activity obtainHomeActivity();
}
