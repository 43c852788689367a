/*
 * Shows the daily sign-in popup at most once per Beijing-time calendar day when asked to check,
 * and on demand otherwise. showDailySign first compares today's date with the one stored under
 * "daily_sign_time" in MMKV. getDailySignData then fetches the sign list on an IO thread and
 * handles it on the main thread. If it shows the popup, it stores today's yyyyMMdd date. A static
 * isLoadData flag drops calls made while a request is in flight, and only calls made without the
 * check report failures by toast.
 */
package com.brarofen.chatroom.utils.sign;

import android.app.Activity;
import android.text.TextUtils;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.pop.BaseDailySignPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.game.bean.GameSignListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
 * 名称：DailySignManager
 */
public class DailySignManager {

    /**
     * Created eagerly, so getInstance returns this one object, and every caller shares the popup
     * it holds.
     */
    private static DailySignManager dailySignManager = new DailySignManager();
    /**
     * Holds the popup currently or last shown; a new successful result dismisses it before showing
     * its replacement.
     */
    private BaseDailySignPop baseDailySignPop;

    public static DailySignManager getInstance() {
        if (dailySignManager == null) {
            dailySignManager = new DailySignManager();
        }
        return dailySignManager;
    }

    /**
     * 展示每日签到对话框
     * @param activity 上下文
     * @param isCheckSignTime 是否需要检测签到时间
     */
    public void showDailySign(final Activity activity, final boolean isCheckSignTime) {
        if (activity ==null || activity.isFinishing()) {
            return;
        }
        // Uses the yyyyMMdd format, so plain string equality with the stored value tells whether
        // today's popup was already shown.
        final String timeStr = TimeUtil.getBeijingNowTime("yyyyMMdd");
        if (isCheckSignTime) {   //弹窗未显示时（北京时间），当前日期已显示不再重复显示
            // Bypasses the date check while the popup is on screen, so a checked call still
            // refetches and replaces it.
            if (baseDailySignPop == null || !baseDailySignPop.isShowing()) {
                String dateStr = MmkvDataUtils.getInstance().readString("daily_sign_time");
                if(!TextUtils.isEmpty(dateStr) && dateStr.equals(timeStr)){
                    return;
                }
            }
        }
        getDailySignData(activity, isCheckSignTime, timeStr);

    }


    /**
     * Set before the request and reset in both onNext and onError; a call made in between returns
     * with no request and no toast.
     */
    private static boolean isLoadData = false;

    /**
     * 获取签到数据
     * @param activity 上下文
     * @param isCheckSignTime 是否需要检测在签到时间显示
     * @param timeStr 签到时间
     */
    private void getDailySignData(final Activity activity, final boolean isCheckSignTime, final String timeStr) {
        if (isLoadData) {
            return;
        }
        isLoadData = true;
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGameSignInfo(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSignListBean>() {
                    @Override
                    public void onNext(GameSignListBean signListBean) {
                        super.onNext(signListBean);
                        isLoadData = false;
                        // The response may arrive after the activity has closed, and then no popup
                        // is shown on it.
                        if (activity == null || activity.isFinishing()){
                            return;
                        }
                        if (signListBean.getCode() == 0) {
                            if (signListBean.getData() != null) {
                                //需要检测签到时间显示，如果没有状态为2的条目，则不用显示
                                if (isCheckSignTime) {
                                    // Ends with i equal to the list size only when no entry has
                                    // status 2; e.g. statuses [1,1] leave i at 2 and return, while
                                    // [1,2] stop at 1 and go on.
                                    int i = 0;
                                    for (; i < signListBean.getData().size(); i++) {
                                        if (2 == signListBean.getData().get(i).getStatus()) {
                                            break;
                                        }
                                    }
                                    if (i >= signListBean.getData().size()) {
                                        return;
                                    }
                                }

                                // Swallows any error from dismissing the old popup so the new one
                                // is still shown.
                                try {
                                    if (baseDailySignPop != null && baseDailySignPop.isShowing()) {
                                        baseDailySignPop.dismiss();
                                    }
                                }catch (Exception e){}
                                //显示签到弹窗
                                baseDailySignPop = new BaseDailySignPop(activity, signListBean.getData(), null);
                                baseDailySignPop.showPopupWindow();
                                // Written only after a popup is shown, so a fetch that shows
                                // nothing leaves the stored date unchanged and a later checked
                                // call tries again.
                                MmkvDataUtils.getInstance().writeString("daily_sign_time", timeStr);
                            } else if(!isCheckSignTime) {
                                // Checked calls stay silent on an empty or failed result; a call
                                // without the check shows the server message, or the default text
                                // when that is empty.
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(signListBean.getMessage()) ? "获取签到信息失败" : signListBean.getMessage());
                            }
                        }else if(!isCheckSignTime) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(signListBean.getMessage()) ? "获取签到信息失败" : signListBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoadData = false;
                        // A network error follows the same rule: a toast only for calls made
                        // without the date check.
                        if(!isCheckSignTime) {
                            BaseToastUtils.getInstance().showToast("获取签到信息失败");
                        }
                    }
                });
    }



}
