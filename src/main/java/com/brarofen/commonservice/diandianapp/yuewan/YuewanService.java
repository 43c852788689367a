/*
 * ARouter service contract for logout, profile editing, order popups, ranking, teacher and leader
 * pages, a beginner page, and image or video post details.
 */
package com.brarofen.commonservice.diandianapp.yuewan;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface YuewanService extends IProvider {

    void loginOutAccount(Activity context);
    void startEditdataActivity(int edit_flag);
    /**
     * openOneOrderPop and openOrderPop take the same seven parameters in the same order, so
     * calling the wrong one still compiles.
     */
    void openOneOrderPop(int code,Activity context,int readyStatus,int orderLevel,String gameName,int orderPrice,int gameType);
    void openOrderPop(int code,Activity context,int readyStatus,int orderLevel,String gameName,int orderPrice,int gameType);

    void routerToGameRankingActivity();

    void startTeacherMainInfoActivity(int userId);

    /** 跳转 查看大神 */
    void startLeaderApproveActivity();

    /** 跳转9.9专属页 */
    void startBeginnerPrice99Activity();

    /**
     * 查看帖子详情
     */
    void startItemImageDetailActivity(int postId,String objectId);

    void startItemVideoDetailActivity(String objectId);
}
