package com.brarofen.commonservice.yjwolf.usercenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用户中心相关的服务类
 */
public interface YJWolfUserCenterService extends IProvider {


    //打开身份认证界面
    void startIdcardFilledActivity();

    //打开余额界面
    void startBalanceActivity();

    //打开订单详情界面
    void startOrderDetailsActivity(String params);

    //打开投诉界面
    void startComplaintsActivityActivity();

    //打开提现界面
    void startWithdrawalsActivity(Context context);


}
