/*
 * Provider contract, located through ARouter, that opens order pop-ups and starts detail, editing
 * and ranking screens. Both pop-up methods share one seven-argument shape. It adds a stopTimer
 * call that the BraroFenJun variant lacks.
 */
package com.brarofen.commonservice.txcapp.yuewan;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TxcYuewanService extends IProvider {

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
     * Takes no arguments, so the timer it stops must be held by the implementation.
     */
    void stopTimer();
    /**
     * Starts a screen with no arguments, so the caller supplies no ranking context.
     */
    void routerToGameRankingActivity();
}
