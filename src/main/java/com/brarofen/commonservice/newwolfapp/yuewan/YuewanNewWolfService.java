/*
 * Declares the yuewan contract of this variant, resolved through ARouter. It returns list
 * fragments, opens order pop-ups, starts teacher, media and profile screens and checks whether an
 * Activity shows the home fragment. Argument values are not checked here and are interpreted only
 * by the implementation.
 */
package com.brarofen.commonservice.newwolfapp.yuewan;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface YuewanNewWolfService extends IProvider {

    Fragment obtainWolfRoomCommonListFragment(int listType, String source);

    void loginOutAccount(Activity activity);



    void startTeacherMainInfoActivity(int teacherId);

    /**
     * openOrderPop and openOneOrderPop share the same seven-argument signature, so swapped int
     * arguments still compile. Keep teacherId first and the Activity second.
     */
    void openOrderPop(int teacherId,Activity mActivity, int projectId, int gradeId, String projectName, int times, int types);

    void routerToFriendsList();

    void openOneOrderPop(int teacherId,Activity mActivity, int projectId, int gradeId, String projectName, int times, int types);

    void startBeginnerPrice99Activity();

    void startItemVideoDetailActivity(String url);

    void startItemImageDetailActivity(int position, String json);
    void routerToFllowList();

    void startEditdataActivity(int type);

    void startLeaderApproveActivity();

    boolean isHomeFragment(Activity activity);

    void openWolfBoxPop(Context context);

    void routerToGameRankingActivity();
}
