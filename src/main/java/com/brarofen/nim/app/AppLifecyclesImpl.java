/*
 * Sets up the NIM messaging SDK and the QiYuKfManager customer-service SDK when the application is
 * created, choosing a path from one boolean read through MmkvConfigUtils. If the boolean is true,
 * NimHelper does the NIM setup and QiYuKfManager runs preInitSdk and then initSdk. If it is false,
 * only DemoCache, NIMClient.config and preInitSdk run, and any exception there is printed and
 * swallowed. attachBaseContext and onTerminate do nothing.
 */
package com.brarofen.nim.app;

import android.app.Application;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.nim.activity.NotificationTransitActivity;
import com.brarofen.nim.demo.NimSDKOptionConfig;
import com.brarofen.nim.demo.config.DemoCache;
import com.brarofen.nim.qiyukf.DianQiYuConfigOptions;
import com.brarofen.nim.qiyukf.QiYuKfManager;
import com.brarofen.nim.utils.NimHelper;

public class AppLifecyclesImpl implements AppLifecycles {
    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        boolean bool = MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi");
        if (bool) {
            //SDK初始化
            NimHelper.initNim(application, true, SystemUtil.inMainProcess(application));
            QiYuKfManager.preInitSdk(application, new DianQiYuConfigOptions(NotificationTransitActivity.class));
            QiYuKfManager.initSdk();
        } else {
            try {
                // Runs first in this branch, before the options are built from
                // NotificationTransitActivity and passed with NimHelper.getLoginInfo to
                // NIMClient.config.
                DemoCache.setContext(application);
                final SDKOptions sdkOptions = NimSDKOptionConfig.getSDKOptions(NotificationTransitActivity.class, application);
                NIMClient.config(application, NimHelper.getLoginInfo(), sdkOptions);
                //预初始化
                QiYuKfManager.preInitSdk(application, new DianQiYuConfigOptions(NotificationTransitActivity.class));

            } catch (Exception e) {
                // Exceptions are only printed and onCreate still returns normally; if an earlier
                // step throws, the QiYuKfManager.preInitSdk call after it is skipped.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTerminate(Application application) {

    }
}
