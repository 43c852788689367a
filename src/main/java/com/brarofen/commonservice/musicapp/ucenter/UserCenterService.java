/*
 * Declares a user-center contract resolved through ARouter as an IProvider. It lets other modules
 * open its screens, get its fragments and call its media and home pop-up methods without linking
 * against the implementing module. The int and String arguments carry no checks here; the
 * implementation sets their accepted values.
 */
package com.brarofen.commonservice.musicapp.ucenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UserCenterService extends IProvider {

    void startWithdrawalsActivity(Context context);

    void startComplaintsActivityActivity();

    void loginOutAcount(Activity activity);

    void routerToGuanLiActivity();

    void startEditdataActivity(int type);

    void routerToTeacherInfoEdit(int where);

    void routerToYouthActivity(String sourceType);

    void stopMedia();

    void resetMedia(String mediaUrl);

    /**
     * Returns a Fragment that the caller attaches itself; nothing here says whether each call
     * yields a new instance.
     */
    Fragment getMusicCenterFragment();

    void routerToFansOrFollow(int type,int fromType);

    void startLeaderApproveActivity();

    void routerToBalanceActivity();

    void initHomePop(FragmentActivity fragmentActivity);

    void onHomePopUtilsDestory();

    void routerToDiamondActivity(String source);

    void routerToSetting(int type);

    Fragment getFansFragment();

    Fragment getFollowFragment();
}
