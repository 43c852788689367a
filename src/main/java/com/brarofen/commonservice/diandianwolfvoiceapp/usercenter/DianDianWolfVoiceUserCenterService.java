/*
 * Voice-app ARouter provider whose five methods match DianDianWolfUserCenterService exactly. Being
 * a separate type, a provider must implement each interface to serve both routes.
 */
package com.brarofen.commonservice.diandianwolfvoiceapp.usercenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DianDianWolfVoiceUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startIdcardFilledActivity();

    void startBalanceActivity();

    void startWithdrawalsActivity(Context mContext);

    void startOrderDetailsActivity(String order_num);
}
