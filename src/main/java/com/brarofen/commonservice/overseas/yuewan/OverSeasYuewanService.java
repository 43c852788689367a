/*
 * Declares the yuewan contract of this variant through ARouter. It covers logging out from an
 * Activity, teacher and profile screens, two order pop-ups with identical signatures, and media
 * detail screens.
 */
package com.brarofen.commonservice.overseas.yuewan;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OverSeasYuewanService extends IProvider {

    void loginOutAccount(Activity activity);



    void startTeacherMainInfoActivity(int teacherId);

    void openOrderPop(int teacherId,Activity mActivity, int projectId, int gradeId, String projectName, int times, int types);

    void openOneOrderPop(int teacherId,Activity mActivity, int projectId, int gradeId, String projectName, int times, int types);

    void startBeginnerPrice99Activity();

    void startItemVideoDetailActivity(String url);

    void startItemImageDetailActivity(int position, String json);

    void startEditdataActivity(int type);

    void startLeaderApproveActivity();

    /**
     * Of the yuewan contracts here, only this one has a billing screen. It takes a String named
     * json whose shape the implementer defines.
     */
    void startPayBillingActivity(String json);

}
