/*
 * Implements the common YueWan service over ARouter, handing work to NetUtils, LocationUtils, the
 * MMKV store and AppManager. Only showLocation uses the Context saved by init, so it needs init to
 * have run first.
 */
package com.brarofen.yuewan.service;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;

import com.brarofen.android.base.AppManager;
import com.brarofen.common.routerService.YueWanCommonService;
import com.brarofen.common.utils.map.LocationUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.utils.NetUtils;

@Route(path = "/yuewan/common_service")
public class YueWanServiceImpl implements YueWanCommonService {

    private Context mContext;

    @Override
    public void getTGID() {
        NetUtils.getTGID();
    }

    @Override
    public void showLocation() {
        LocationUtils.getInstance().startLocation(mContext);
    }

    @Override
    public void clearUserAccountAndToken() {
        // Clears only the account and token entries from the MMKV store; other stored values are
        // kept.
        MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_ACCOUNT);
        MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_TOKEN);
    }

    @Override
    public Activity getHomeActivityInstance() {
        // Returns the HomeActivity instance that AppManager is tracking rather than creating one.
        return AppManager.getAppManager().findActivity(HomeActivity.class);
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
