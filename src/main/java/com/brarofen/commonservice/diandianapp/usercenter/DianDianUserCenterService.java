/*
 * User-center navigation contract. Only startWithdrawalsActivity takes a Context; the order page
 * takes an order number and the others take no arguments.
 */
package com.brarofen.commonservice.diandianapp.usercenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DianDianUserCenterService extends IProvider {
    /** 巴巴提现 */
    void startWithdrawalsActivity(Context context);
    public void startOrderDetailsActivity(String order_number);
    public void startBalanceActivity();
    public void startComplaintsActivityActivity();
    public void startIdcardFilledActivity();

}
