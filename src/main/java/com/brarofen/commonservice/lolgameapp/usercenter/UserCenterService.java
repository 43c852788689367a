/*
 * User-center contract behind ARouter's IProvider. It routes to the youth, settings, balance,
 * diamond, withdrawal, complaint and fans-or-follow pages, and it also handles logout and device
 * checks. Follow-list and fans-list fragments are returned directly so callers can embed them.
 */
package com.brarofen.commonservice.lolgameapp.usercenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UserCenterService extends IProvider {

    /**
     * Returns a Class object instead of navigating, so the caller decides how to use it.
     */
    Class getYouthActivityClass();

    void routerToYouthActivity(String mIdcard);

    void loginOutAcount(Activity activity);

    void routerToTeacherInfoEdit(int isEdit);

    void routerToBalanceActivity();

    void routerToSetting(int FinishOldActivity);

    void startWithdrawalsActivity(Context mContext);

    void routerToDiamondActivity(String mWalletActivityType);

    void startComplaintsActivityActivity();

    void routerToGuanLiActivity();

    /**
     * 获得关注列表Fragment
     *
     * @return
     */
    Fragment getFollowFragment();

    /**
     * 获得粉丝列表Fragment
     *
     * @return
     */
    Fragment getFansFragment();

    /**
     * 跳转到关注和粉丝页面
     */
    void routerToFansOrFollow(int tabIndex, int isMine);

    /**
     * 检测当前设备绑定的手机号是否是当前登录的手机号码，如果不匹配就执行登出操作
     */
    void checkDeviceUniqueValue();
}
