/*
 * Declares the yuewan contract of this variant through ARouter. Beyond the shared teacher, order
 * pop-up and media screens, it adds training-center, invitation, teacher-page and wolf-room
 * entries and a team-up fragment.
 */
package com.brarofen.commonservice.tuwanapp.yuewan;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BraroFenYuewanService extends IProvider {

    void routerToTrainingCenter();
    void loginOutAccount(Activity activity);
    void startTeacherMainInfoActivity(int teacherId);
    /**
     * This and openOneOrderPop take identical argument lists. A call meant for one compiles
     * against the other, so pick the method by name, not by signature.
     */
    void openOrderPop(int teacherId,Activity mActivity, int projectId, int gradeId, String projectName, int times, int types);

    void openOneOrderPop(int teacherId,Activity mActivity, int projectId, int gradeId, String projectName, int times, int types);

    void startBeginnerPrice99Activity();
    void routerToCollectionMyInvation(int invitationId,String url);
    void startItemVideoDetailActivity(String url);

    void startItemImageDetailActivity(int position, String json);

    void startEditdataActivity(int type);

    void startLeaderApproveActivity();

    void startTeacherPageActivity(boolean domain, int teacherId, int gameId, int orderId);

   /**
    * Returns a Fragment built from gameId and grade; the caller adds it to its own
    * FragmentManager.
    */
   Fragment obtainTeamUpFragment(int gameId, int grade);

    void startWolfRoomsActivity(Activity activity);
}
