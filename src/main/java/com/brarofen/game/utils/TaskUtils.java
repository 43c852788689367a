/*
 * Opens the game task popups and routes clicks between them. openGameTask remembers the activity
 * and cid, then either opens an H5 page or adds a BaseTaskDialogFragment with this object as its
 * click listener. The dialog and the popups created here call back into the methods below. Each
 * callback dismisses or re-adds the task-list dialog and opens the next popup. All callbacks
 * return early until openGameTask has stored a live activity, so it must be called first.
 */
package com.brarofen.game.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.OpenTaskBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.pop.BaseOpenGiftTaskPop;
import com.brarofen.chatroom.pop.BaseOpenTaskPop;
import com.brarofen.chatroom.pop.BaseReceiveTaskPop;
import com.brarofen.chatroom.pop.BaseSummaryTaskPop;
import com.brarofen.chatroom.pop.BaseTaskHistoryPop;
import com.brarofen.chatroom.pop.popfragment.BaseTaskDialogFragment;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;

import razerdp.basepopup.BasePopupWindow;

public class TaskUtils implements BaseTaskDialogFragment.TaskPopClick, BaseReceiveTaskPop.ReceiveTaskPopClick, BaseOpenTaskPop.OpenTaskPopClick, BaseOpenGiftTaskPop.OpenGiftTaskPopClick, BaseSummaryTaskPop.SummaryTaskPopClick {

    /**
     * Single shared instance created eagerly; getInstance only creates another if this field is
     * null.
     */
    private static TaskUtils mTaskUtils = new TaskUtils();
    /**
     * Latest task-list dialog: replaced by openGameTask and showBaseTaskPop, and re-added as-is by
     * showsBaseTaskDialog.
     */
    private BaseTaskDialogFragment baseTaskPop;
    /**
     * Activity and cid from the last openGameTask call; every later callback reads them instead of
     * taking its own.
     */
    private FragmentActivity mActivity;
    private int mCid;

    public static TaskUtils getInstance() {
        if (mTaskUtils == null) {
            mTaskUtils = new TaskUtils();
        }
        return mTaskUtils;
    }

    public void openGameTask(FragmentActivity mActivity, int cid) {
        if (mActivity != null && !mActivity.isFinishing()) {
            this.mActivity = mActivity;
            mCid = cid;
            // The H5 branch needs both the platform string "124" and the stored flag, which reads
            // as true when it was never written.
            if ("124".equals(PlatformUtil.getPlatform()) && MmkvConfigUtils.getInstance().readBoolean("isLyCaptainTaskPopH5", true)) {
                if (ARouterUtil.navigationChatRoomService() != null) {
                    // With cid 7 this gives the BASE_URL_Y domain followed by
                    // "captain_task?cid=7&index=1&platform=124&ver=1", since the platform is "124"
                    // in this branch.
                    String leyuanTaskH5 = DomainManager.fetchDomainUrl("BASE_URL_Y") + "captain_task?cid=" + mCid
                            + "&index=1&platform=" + PlatformUtil.getPlatform() + "&ver=1";
                    ARouterUtil.navigationChatRoomService().openCommonH5Pop(mActivity, leyuanTaskH5, null);
                }
            } else {
                try {
                    // Dismiss any earlier dialog before adding a new one so two are not stacked; a
                    // failed dismiss is swallowed so the new dialog is still shown.
                    if (baseTaskPop != null) {
                        baseTaskPop.dismiss();
                    }
                } catch (Exception e) {
                }
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("cid", cid);
                    bundle.putInt("position", 1);
                    baseTaskPop = new BaseTaskDialogFragment();
                    baseTaskPop.setArguments(bundle);
                    // Registers this object so clicks inside the dialog reach the callbacks below.
                    baseTaskPop.setmTaskPopClick(this);
                    FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
                    transaction.add(baseTaskPop, "BaseTaskDialogFragment");
                    // Allowing state loss lets the add go through even after the activity has
                    // saved its state, where a plain commit would throw.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * 点击任务状态
     */
    @Override
    public void clickTaskStatus(int taskStatus, int winTaskCount, CaptainBean.DataBean dataBean) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        /**
         * 点击任务
         */
        if (taskStatus == 3) { //可以领取
            if (baseTaskPop != null) {
                baseTaskPop.dismiss();
            }
            // The receive popup calls back clickReceiveTask, which re-adds the task list at index
            // 1.
            new BaseReceiveTaskPop(mActivity, this, dataBean).showPopupWindow();
        } else if (taskStatus == 5) {//没开始
            if (baseTaskPop != null) {
                baseTaskPop.dismiss();
            }
            // The open popup calls back clickOpenTask with the chosen task data.
            new BaseOpenTaskPop(winTaskCount, mActivity, this).showPopupWindow();
        }
    }

    /**
     * 打开任务汇总弹窗
     *
     * @param taskPopupIndex 弹窗打开位置索引
     */
    @Override
    public void clickSummaryButton(int taskPopupIndex) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (baseTaskPop != null) {
            baseTaskPop.dismiss();
        }
        // The summary popup calls back clickSummaryTaskTask with its index to return to the list.
        new BaseSummaryTaskPop(mActivity, this, taskPopupIndex).showPopupWindow();
    }


    /**
     * 查看新人开黑历史
     */
    @Override
    public void shouNewpersionTaskHistory(int isNewPersion, int taskPopupIndex) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (baseTaskPop != null) {
            baseTaskPop.dismiss();
        }
        BaseTaskHistoryPop baseTaskHistoryPop = new BaseTaskHistoryPop(mActivity, "带新开黑历史");
        baseTaskHistoryPop.showPopupWindow();
        // When the history popup closes, a new task dialog is created and shown at the same index
        // it was opened from.
        baseTaskHistoryPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showBaseTaskPop(taskPopupIndex);
            }
        });
    }

    /**
     * 点击招财按钮
     */
    @Override
    public void clickRecruitWealthButton() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (baseTaskPop != null) {
            baseTaskPop.dismiss();
        }
        String extraStr = DomainManager.fetchDomainUrl("BASE_URL_Y") + "events/popup?type=8";
        H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
        BaseCommonH5Pop baseCommonH5Pop = new BaseCommonH5Pop(mActivity, extraStr, h5OtherOperateBean);
        baseCommonH5Pop.showPopupWindow();
    }

    @Override
    public void clickReceiveTask() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (baseTaskPop != null) {
            // Re-adds the existing fragment rather than creating one, so this only runs if a
            // dialog was created earlier.
            showsBaseTaskDialog(1);
        }
    }

    /**
     * 展示任务列表弹窗
     */
    private void showsBaseTaskDialog(int taskPopupIndex) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("cid", mCid);
        // Index 0 becomes 1, other values pass through: 0 gives 1, 3 gives 3.
        bundle.putInt("position", taskPopupIndex == 0 ? 1 : taskPopupIndex);
        baseTaskPop.setArguments(bundle);
        baseTaskPop.setmTaskPopClick(this);
        try {
            FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
            transaction.add(baseTaskPop, "BaseTaskDialogFragment");
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * 点击立即开始领取任务
     *
     * @param dataBean
     */
    @Override
    public void clickOpenTask(OpenTaskBean.DataBean dataBean) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The task dialog is not dismissed here; the gift popup calls back clickOpenGiftTask.
        new BaseOpenGiftTaskPop(dataBean, mActivity, this).showPopupWindow();
    }


    /**
     * 从开启任务弹窗回到任务列表
     */
    @Override
    public void clickOpenGiftTask() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (baseTaskPop != null) {
            showsBaseTaskDialog(1);
        }
    }

    /**
     * 从任务汇总弹窗进入任务列表
     *
     * @param taskPopupIndex 弹窗打开位置索引
     */
    @Override
    public void clickSummaryTaskTask(int taskPopupIndex) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (baseTaskPop != null) {
            showsBaseTaskDialog(taskPopupIndex);
        }
    }


    /**
     * 展示任务弹窗
     *
     * @param taskPopupIndex 弹窗打开位置索引，0 按 1 处理
     */
    private void showBaseTaskPop(int taskPopupIndex) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // A fresh fragment is created because the previous one was dismissed before the history
        // popup opened.
        baseTaskPop = new BaseTaskDialogFragment();
        showsBaseTaskDialog(taskPopupIndex);
    }

    /**
     * For outside callers; does nothing when no dialog has been created yet.
     */
    public void dismissPop() {
        if (baseTaskPop != null) {
            baseTaskPop.dismiss();
        }
    }
}
