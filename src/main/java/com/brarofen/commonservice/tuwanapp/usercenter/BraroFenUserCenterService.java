/*
 * User-center navigation contract for this variant via ARouter, declaring the same five methods as
 * the other two user-center services here.
 */
package com.brarofen.commonservice.tuwanapp.usercenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BraroFenUserCenterService extends IProvider {
    void startWithdrawalsActivity(Context context);

    void startComplaintsActivityActivity();

    void startOrderDetailsActivity(String orderId);

    void startIdcardFilledActivity();
    void startBalanceActivity();
}
