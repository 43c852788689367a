/*
 * Provider contract, located through ARouter, that opens order pop-ups, starts detail and list
 * screens, and also returns a list fragment and answers a query about an Activity. Both order
 * pop-ups share one seven-argument shape. Unlike the other variants, some methods here return
 * values rather than navigating.
 */
package com.brarofen.commonservice.yjld.yuewan;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface YuewanYJLDService  extends IProvider {

    /**
     * 打开订单弹窗
     * @param price 原价
     */
    void openOrderPop(int orderType, Activity activity, int targetUserId, int userGameId, String gameName, int price, int coinType);
    /**
     * 打开elo 折扣价
     */
    void openOneOrderPop(int orderType, Activity activity, int targetUserId, int userGameId, String gameName, int price, int coinType);
    void startEditdataActivity(int userGameId);
    void startBeginnerPrice99Activity();
    void startItemVideoDetailActivity(String path);
    /**
     * Image data arrives as one JSON string beside the start position.
     */
    void startItemImageDetailActivity(int position, String json);
    void loginOutAccount(Activity activity);

    void startTeacherMainInfoActivity(int teacherId);

    void startLeaderApproveActivity();
    
    /**
     * Returns a fragment chosen by type and subStage for the caller to place in its own layout.
     */
    Fragment obtainWolfRoomCommonListFragment(int type, String subStage);

    /**
     * Takes a Context where the order pop-ups take an Activity.
     */
    void openWolfBoxPop(Context context);
    void routerToFllowList();
    void routerToFriendsList();
    /**
     * Asks about a passed Activity instead of opening anything; what counts as true is up to the
     * implementation.
     */
    boolean isHomeFragment(Activity activity);
    /**
     * Starts a screen with no arguments, so no ranking context is passed.
     */
    void routerToGameRankingActivity();
}
