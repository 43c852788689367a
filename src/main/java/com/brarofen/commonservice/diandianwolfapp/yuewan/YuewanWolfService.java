/*
 * Yuewan-module entry points exposed as an ARouter provider. Most methods are void and act
 * directly, while two return a Fragment or a boolean for the caller to use.
 */
package com.brarofen.commonservice.diandianwolfapp.yuewan;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface YuewanWolfService extends IProvider {

    void startTeacherMainInfoActivity( int qixiId);
    //打开下单
    void openOrderPop(int uId,Activity mContext, int roomId, int pppId, String ppName, int ppType, int gameId) ;

    void openOneOrderPop(int uId,Activity mContext, int roomId, int pppId, String ppName, int ppType, int gameId);

    void startLeaderApproveActivity();


    void startItemImageDetailActivity(int uid, String type);

    void startItemVideoDetailActivity( String img);

    void startEditdataActivity(int eDit_TYPE_PHOTOS);

    void loginOutAccount(Activity context);

    /**
     * Builds a Fragment from a list type and a JSON string and hands it back for the caller to
     * place.
     */
    Fragment obtainWolfRoomCommonListFragment( int commonListType, String jsonStr);

    boolean isHomeFragment(Activity currentActivity);

    void openWolfBoxPop(Context mContext);

    void routerToFriendsList();

    void routerToFllowList();

    void startBeginnerPrice99Activity();

    void routerToGameRankingActivity();
}
