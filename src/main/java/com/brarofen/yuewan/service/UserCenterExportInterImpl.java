/*
 * Bridges user-center actions for other modules as an ARouter service. The complaints and
 * order-details screens are launched directly from the Context stored by init, so init must run
 * first. The balance, ID-card and withdrawal requests are forwarded to the common user-center
 * service when ARouter resolves one.
 */
package com.brarofen.yuewan.service;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;

import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonservice.diandianwolfapp.usercenter.DianDianWolfUserCenterService;
import com.brarofen.yuewan.ui.activity.ComplaintsActivity;
import com.brarofen.yuewan.ui.activity.OrderDetailsActivity;

@Route(path = "/diandian_wolf_usercenter/UserCenterServiceImpl")
public class UserCenterExportInterImpl implements DianDianWolfUserCenterService {

    private Context mContext;
    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void startComplaintsActivityActivity() {
        Intent intent = new Intent(mContext, ComplaintsActivity.class);
        // NEW_TASK lets the launch work from a non-Activity context such as the one saved by init.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startBalanceActivity() {
        // The service is looked up once for the check and again for the call. If the lookup gives
        // null, the request is dropped without notice.
        if (ARouterUtil.navigationCommonUserCenterService() != null){
            ARouterUtil.navigationCommonUserCenterService().startBalanceActivity();
        }
    }

    @Override
    public void startOrderDetailsActivity(String tradeno) {
        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tradeno", tradeno);
        mContext.startActivity(intent);
    }

    @Override
    public void startIdcardFilledActivity() {
        if (ARouterUtil.navigationCommonUserCenterService() != null){
            ARouterUtil.navigationCommonUserCenterService().startUserIDCardFilledActivity();
        }
    }

    @Override
    public void startWithdrawalsActivity(Context context) {
        // Uses the caller's context rather than the one stored by init.
        if (ARouterUtil.navigationCommonUserCenterService() != null){
            ARouterUtil.navigationCommonUserCenterService().startWithdrawalsActivity(context);
        }
    }
}
