/*
 * Provider contract, located through ARouter, with the same five starters as
 * YJLDUserCenterService. Unlike BraroFenJunUserCenterService, it has no approval starter.
 */
package com.brarofen.commonservice.txcapp.usercenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TxcUserCenterService extends IProvider {

    void startBalanceActivity();
    void startComplaintsActivityActivity();
    void startOrderDetailsActivity(String orderId);
    /**
     * The only starter here that takes a Context from the caller.
     */
    void startWithdrawalsActivity(Context context);
    void startIdcardFilledActivity();

}
