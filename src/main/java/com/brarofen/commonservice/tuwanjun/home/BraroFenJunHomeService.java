/*
 * Provider contract, located through ARouter, that starts a home screen and returns the home
 * Activity.
 */
package com.brarofen.commonservice.tuwanjun.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface  BraroFenJunHomeService extends IProvider {
    void startHomeActivity();
    Activity obtainHomeActivity();
}
