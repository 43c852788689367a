/*
 * User-center entry points exposed as an ARouter provider.
 */
package com.brarofen.commonservice.diandianwolfapp.usercenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DianDianWolfUserCenterService extends IProvider {
    void startComplaintsActivityActivity();

    void startIdcardFilledActivity();

    void startBalanceActivity();

    /**
     * The only method here that takes the caller's Context; the others take no argument or an
     * order number.
     */
    void startWithdrawalsActivity(Context mContext);

    void startOrderDetailsActivity(String order_num);
}
