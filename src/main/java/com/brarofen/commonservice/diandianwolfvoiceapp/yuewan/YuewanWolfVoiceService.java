/*
 * Voice-app yuewan entry points exposed as an ARouter provider. Every method is void, so each call
 * acts without handing a result back.
 */
package com.brarofen.commonservice.diandianwolfvoiceapp.yuewan;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface YuewanWolfVoiceService extends IProvider {
    void startTeacherPageActivity(boolean isNeedFinish, int qixiId,int status,int nashow);

    void startTeacherMainInfoActivity( int qixiId);
    //打开下单
    void openOrderPop(int uId, Activity mContext, int roomId, int pppId, String ppName, int ppType, int gameId) ;

    void openOneOrderPop(int uId, Activity mContext, int roomId, int pppId, String ppName, int ppType, int gameId);

    void startLeaderApproveActivity();

    void startGroupDetails(int group_id);

    void startItemImageDetailActivity(int uid, String type);

    void startItemVideoDetailActivity( String img);

    void startUserSpaceActivity(int uid);

    void startBeginnerPrice99Activity();
}
