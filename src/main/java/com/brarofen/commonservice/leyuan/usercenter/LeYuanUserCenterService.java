/*
 * ARouter-provided user-center contract of page launchers: only startWithdrawalsActivity takes a
 * Context, and the rest take an order id or nothing.
 */
package com.brarofen.commonservice.leyuan.usercenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LeYuanUserCenterService extends IProvider {
    void startWithdrawalsActivity(Context mContext);

    void startOrderDetailsActivity(String order_id);

    void startComplaintsActivityActivity();

    void startBalanceActivity();

    /**
     * 路由跳转到已实名认证页面
     */
    void startIdcardFilledActivity();

}
