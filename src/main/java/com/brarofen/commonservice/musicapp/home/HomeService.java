/*
 * Declares the home contract another module implements and publishes as an ARouter IProvider, so
 * callers reach it without a compile-time dependency on that module.
 */
package com.brarofen.commonservice.musicapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HomeService extends IProvider {

    void startHomeActivity(boolean isRegisterLogin);

    Activity obtainHomeActivity();

    void routerToGameRankingActivity();

    Class getHomeClass();
}
