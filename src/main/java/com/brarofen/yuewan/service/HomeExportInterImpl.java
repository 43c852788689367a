/*
 * Exposes home-screen operations to other modules as an ARouter service registered at the given
 * path. startHomeActivity launches from the Context saved by init, so init must run before it. The
 * other methods hand their work to PublicUtils, ModelYue and AppManager.
 */
package com.brarofen.yuewan.service;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarofen.android.base.AppManager;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.QuitHomeBean;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.commonservice.diandianwolfapp.home.DianDianWolfHomeService;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

@Route(path = "/diandian_wolf_home/HomeServiceImpl")
public class HomeExportInterImpl implements DianDianWolfHomeService {

    /**
     * Set only by init; it stays null until then, and mContext.startActivity would then throw.
     */
    private Context mContext;
    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void startHomeActivity() {
        Intent intent = new Intent(mContext, HomeActivity.class);
        // NEW_TASK is needed because the stored Context need not be an Activity, and starting an
        // activity from a non-Activity context without it fails.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void checkNewUser(boolean isAutoCheck, boolean isShowToast) {
        // The check reports back through this lambda. It packs the new-user flag, join-room data
        // and u3d value from the result bean into a QuitHomeBean for the home route, passing the
        // leading true as is.
        PublicUtils.checkIsNewUser(bean -> {
            boolean booIsNewUser = bean.isBooIsNewUser();
            JoinInRoomBean joinInRoomBean = bean.getJoinInRoomBean();
            int is_u3d = bean.getIs_u3d();
            ModelYue.routerToHomeActivity(new QuitHomeBean(true, booIsNewUser, joinInRoomBean, is_u3d));
        }, isAutoCheck, isShowToast);
    }

    @Override
    public Activity obtainHomeActivity() {
        return AppManager.getAppManager().findActivity(HomeActivity.class);
    }

    @Override
    public void reportDouyinEvent(String orderId) {
        PublicUtils.reportDouyinRechargeEvent(orderId);
    }
}
