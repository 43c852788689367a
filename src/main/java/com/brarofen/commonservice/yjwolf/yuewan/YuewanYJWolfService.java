/*
 * Declares page, popup and fragment entry points as an ARouter IProvider, so callers reach them
 * through the router rather than through a direct dependency on the implementing module.
 */
package com.brarofen.commonservice.yjwolf.yuewan;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Mixes fire-and-forget navigation calls with two that return something to the caller: a boolean
 * check and a Fragment.
 */
public interface YuewanYJWolfService extends IProvider {

    void startBeginnerPrice99Activity();

    //打开编辑资料界面
    void startEditdataActivity(int from);

    //打开主播认证的界面
    void startLeaderApproveActivity();

    //打开随机选择下单界面
    void openOrderPop(int playMethod, Activity context, int goodsType, int type, String goodsId, int id, int goodsPrice);

    //打开指定下单界面
    void openOneOrderPop(int playMethod, Activity context, int goodsType, int type, String goodsId, int id, int goodsPrice);

    //游戏排行榜界面
    void startGameRankingActivity();


    void startTeacherMainInfoActivity(int from);

    void loginOutAccount(Activity activity);

    void routerToFriendsList();

    void routerToFllowList();

    void openWolfBoxPop(Context context);

    /**
     * Answers a yes/no question about the activity the caller passes in; nothing is cached between
     * calls.
     */
    boolean isHomeFragment(Activity activity);

    /**
     * Returns a Fragment for the caller to host, built from an int category and an entrance
     * description string.
     */
    Fragment obtainWolfRoomCommonListFragment(int category, String entranceDes);

    void startItemVideoDetailActivity(String U_purl);

    /**
     * The index picks a starting image, while every URL arrives in one string, U_purlAll.
     */
    void startItemImageDetailActivity(int imageIndex, String U_purlAll);
}
