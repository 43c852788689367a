/*
 * Runs the home screen's popup sequence, showing one popup at a time. initHomePop fetches a tips
 * response and handles the youth-mode prompt. startCheckNextHomePop then treats the response's
 * data list as a queue, passing its head to openItemPop. When that popup is dismissed, or its
 * action fails, startCheckNextHomePop(true) drops the head and moves on. Once the list is empty,
 * it may show a web popup and a guide popup once each. It then calls finishAllPops and requests
 * the notice and invite data. All state lives in one shared singleton: initHomePop must run before
 * any popup logic, and onDestroy drops its screen references.
 */
package com.brarofen.yuewan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.Gson;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.base.BaseBean2;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.CommonConfigUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialogfragment.CommonMutiSureTextDialogFragment;
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.GameRoomBean;
import com.brarofen.common.bean.JoinCocosRoomBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.event.EvenHomePop;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.AppInfoUtil;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.entity.PopApiBean;
import com.brarofen.yuewan.entity.StatusChongBean;
import com.brarofen.yuewan.entity.TeamFleetBean;
import com.brarofen.yuewan.entity.WolfNoticeBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.activity.BeginnerPrice99Activity;
import com.brarofen.yuewan.ui.activity.MyRedActivity;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.ui.dialog.BaseAddAgreementDialogFragment;
import com.brarofen.yuewan.ui.dialog.HomeTeamListDialogFragment;
import com.brarofen.yuewan.ui.dialog.WolfInfoGuideDialogFragment;
import com.brarofen.yuewan.ui.popupwindow.BaseFirstRegisterPop;
import com.brarofen.yuewan.ui.popupwindow.BaseFirstStrokeSuccessPop;
import com.brarofen.yuewan.ui.popupwindow.BaseJumpChatRoomDialogFragment;
import com.brarofen.yuewan.ui.popupwindow.BaseJumpChatRoomPop;
import com.brarofen.yuewan.ui.popupwindow.BaseRechargePayNewPop;
import com.brarofen.yuewan.ui.popupwindow.BaseRechargePayPop;
import com.brarofen.yuewan.ui.popupwindow.BaseUniversalPicDialogFragment;
import com.brarofen.yuewan.ui.popupwindow.BaseWolfNotifyPop;
import com.brarofen.yuewan.ui.popupwindow.BaseYouthDialogFragment;
import com.brarofen.yuewan.ui.popupwindow.FirstStrokePop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import timber.log.Timber;

/**
 * One instance holds the queue state, the click flags and the screen references, and receives
 * EventBus events that move the queue forward from outside.
 */
public class HomePopUtils
{
    /**
     * Created eagerly, and the same object is registered with EventBus, so events and popup
     * callbacks all read and write the same fields.
     */
    private static HomePopUtils homePopUtils = new HomePopUtils();
    /**
     * Used only to commit the team list dialog; onDestroy sets it to null.
     */
    private FragmentManager fragmentManager;
    /**
     * Fallback context whenever the top activity is missing, destroyed or a youth activity; the
     * payment methods cast it to Activity, so it must be an Activity when they run.
     */
    private Context mContext = null;
    /**
     * Created on the thread that first loads the class; it only carries the 600 ms delayed queue
     * start, which onDestroy cancels.
     */
    private Handler handler = new Handler();
    /**
     * Server tips response; its data list is consumed from the head as popups finish, and while it
     * is null ifAllowShowPop returns false, so no popup is shown.
     */
    private HomeTipsBean homeTipsBean = null;
    private HomeActivity mHomeActivity = null;
    /**
     * Only when true does a team list item (tips_type 4) get shown; otherwise that item is
     * skipped.
     */
    private boolean ifFromLogin;
    /**
     * Host callback, told whether youth mode is on and told once the queue has run out.
     */
    private InterFinishAllPops mInterFinishAllPops;
    /**
     * When true, initHomePop registers for events and returns at once: no tips request is made and
     * no popup is shown.
     */
    private boolean directJoinGame;  //true直接房间，false，继续走其他弹窗流程 ，     默认为false

    public static HomePopUtils getInstance()
    {
        return homePopUtils;
    }

    /**
     * Kept from the first-recharge status request so that the success popup shown later can read
     * its cid.
     */
    private StatusChongBean mStatusChongBean;
    /**
     * Image used by the first-recharge success popup; set only when the status request returns a
     * popup image.
     */
    private String img_result = "";
    /**
     * Each ifClick flag is reset before its popup opens and set when the user picks an action that
     * leads to another flow; the dismiss listener advances the queue only while its flag is still
     * false, so the queue is not advanced twice.
     */
    private boolean ifClickFirstStroke = false;
    private boolean ifClickRechargePay = false;//BaseRechargePayNewPop
    private boolean ifClickUniversalTextPop = false;
    private boolean ifClickUniversalPicPop = false;
    private boolean ifClickRechargePay2 = false;//BaseRechargePayPop
    /**
     * Guards so the web popup is tried at most once per initHomePop call, even though
     * startCheckNextHomePop runs again after it.
     */
    private boolean ifShowH5Pop = false;
    /**
     * Same one-shot guard for the guide popup; it is set before that popup shows, so its dismissal
     * reaches the final branch.
     */
    private boolean isShowWolfInfoGuidePop = false;

    private FirstStrokePop firstStrokePop;
    private BaseJumpChatRoomPop baseJumpChatRoomPop;

    /**
     * Call once per home screen start, before any other method: it stores the screen references,
     * resets the one-shot flags and then chooses between the server tips flow and the locally
     * stored youth state.
     */
    public void initHomePop(boolean directJoinGame, boolean ifFromLogin, FragmentManager fragmentManager, Context context, HomeActivity mHomeActivity, InterFinishAllPops mInterFinishAllPops)
    {
        this.fragmentManager = fragmentManager;
        mContext = context;
        this.ifFromLogin = ifFromLogin;
        this.directJoinGame = directJoinGame;
        this.mHomeActivity = mHomeActivity;
        this.mInterFinishAllPops = mInterFinishAllPops;

        // Reset on every start, so the web and guide popups can appear again in a new session of
        // the home screen.
        ifShowH5Pop = false;
        isShowWolfInfoGuidePop = false;
        // Cleared here and read in the final queue branch: uploadNewUserInfo runs only while this
        // stored value is still false.
        MmkvDataUtils.getInstance().writeBoolean("ifClickTeamList", false);

        // EventBus throws if one subscriber is registered twice, so the check lets initHomePop be
        // called again without an unregister in between.
        if (!EventBus.getDefault().isRegistered(this.getInstance()))
        {
            EventBus.getDefault().register(this.getInstance());
        }
        // Nothing else runs in this mode; events can still arrive because registration has already
        // happened.
        if (directJoinGame)
        {
            return;
        }
        // Without a network the request is skipped and only the stored youth status and the daily
        // youth prompt are handled.
        if (NetworkUtil.isAvailable(context))
        {
            // Runs on the io scheduler and returns to the main thread, so the callbacks below can
            // touch views and start dialogs.
            CommonServiceFactory.getInstance().createService(YueWanService.class).getHomeTips(PlatformUtil.getPlatform(), DeviceUtils.getNewMac(), HumeSDK.getChannel(AppContext.mAppContext)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<HomeTipsBean>()
            {
                @Override
                public void onNext(HomeTipsBean tipsBean)
                {
                    // Stored even when no cookie is present, but then nothing further happens and
                    // the queue never starts.
                    homeTipsBean = tipsBean;

                    if (!TextUtils.isEmpty(PublicUtils.getCookieStr()))
                    {
                        // Falls to the else branch when the response error is not 0 or the home
                        // activity is gone; there, initOperate only runs if the activity is still
                        // alive.
                        if (ifAllowShowPop())
                        {
                            //青少年模式，1是打开
                            if (tipsBean.getYouths() != null && tipsBean.getYouths().getOpen() == 1)
                            {
                                // Persisted so that a later offline start (initOperate) can reopen
                                // the youth activity without the server.
                                MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_YOUTH_STATUS, true);
                                mInterFinishAllPops.ifOpenYouth(true);
                                // With youth mode on, only the youth dialog and youth activity
                                // run; startCheckNextHomePop is not called, so no queued popup
                                // follows.
                                initOperateOpenYouth(tipsBean.getYouths());

                                YouthUtil.startYouthActivity(tipsBean.getYouths());
                            } else
                            {
                                MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_YOUTH_STATUS, false);
                                mInterFinishAllPops.ifOpenYouth(false);
                                // The queue starts 600 ms later, from the main-thread handler;
                                // onDestroy removes this pending start.
                                handler.postDelayed(() ->
                                {
                                    startCheckNextHomePop(false);
                                }, 600);
                            }
                        } else
                        {
                            if (mContext != null && mHomeActivity != null && !mHomeActivity.isDestroyed())
                            {
                                initOperate();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e)
                {
                    super.onError(e);
                    // A failed request falls back to the same local handling as having no network.
                    initOperate();
                }
            });
        } else
        {
            initOperate();
        }
    }

    /**
     * Reopens the youth activity from cached data if youth mode was last stored as on, then
     * applies the daily youth prompt with no server data.
     */
    private void initOperate()
    {
        if (MmkvDataUtils.getInstance().readBoolean(MmkvDataKey.DATAKEY_YOUTH_STATUS))
        {
            YouthUtil.startYouthActivity(CommTools.getYouthData());
        }
        initOperateOpenYouth(null);
    }

    // 青少年提示弹窗：强制提示时每次弹出，否则每天最多一次
    private void initOperateOpenYouth(HomeTipsBean.DataBean.YouthsBean youths)
    {
        // Stored as a yyyyMMdd string, so comparing it with today's string in the same format
        // decides whether the prompt already ran today.
        String lastDay = MmkvConfigUtils.getInstance().readString("youth_day_time");
        String currentDay = TimeUtil.getBeijingNowTime("yyyyMMdd");
        // Shows when the user must verify (force_tips 1 and card_auth not 1), or when no day is
        // stored, or when the stored day differs from today; with youths null only the day rule
        // applies.
        boolean ifShow = (youths != null && youths.getForce_tips() == 1 && youths.getCard_auth() != 1) || TextUtils.isEmpty(lastDay) || !lastDay.equals(currentDay);

        if (!ifShow)
        {
            return;
        }

        // Written before the dialog opens, so a second call on the same day returns early unless
        // the forced case holds.
        MmkvConfigUtils.getInstance().writeString("youth_day_time", currentDay);

        // The dialog attaches to the top activity unless it is missing, destroyed or a youth
        // activity; otherwise mContext is used.
        Activity activity = AppManager.getAppManager().getTopActivity();
        Context context = mContext;
        if (activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity))
        {
            context = activity;
        }

        // Defaults used when there is no server data: the dialog can be closed and bottomBack 0
        // passes false for the button flag.
        boolean isClose = true;
        int bottomBack = 0;
        if (youths != null)
        {
            //强势弹窗
            //0非强制弹窗，1强制要求18周岁以上实名认证得用户，请切换账号或进行实名认证
            //认证状态，1:认证成功 0:未认证
            isClose = !(youths.getForce_tips() == 1 && youths.getCard_auth() != 1);//判断当前弹窗是否可关闭
            //底部按钮状态  1 实名认证 2 确定
            if (youths.getCard_auth() == 1)
            {
                bottomBack = 2;
            } else
            {
                bottomBack = 1;
            }
        }

        // The third argument is true only when card_auth is 1 (bottomBack 2), matching the button
        // states described above.
        BaseYouthDialogFragment baseYouthDialogFragment = new BaseYouthDialogFragment(context, isClose, bottomBack == 2, youths);
        baseYouthDialogFragment.showDialog("baseYouthDialogFragment");
        // Empty listener: closing this prompt does not advance the queue.
        baseYouthDialogFragment.setOnDismissListener(dialog ->
        {

        });

    }

    /**
     * Pass false for the first call so the head item is shown; pass true from a dismissal so the
     * finished head is removed first.
     */
    private void startCheckNextHomePop(boolean ifDeleteFirst)
    {
        // Removing from an empty or missing list is skipped, so calling with true after the list
        // has run out does nothing here.
        if (ifDeleteFirst && homeTipsBean != null && homeTipsBean.getData() != null && homeTipsBean.getData().size() > 0)
        {
            homeTipsBean.getData().remove(0);
        }
        // If the screen was destroyed or the response failed, nothing runs and the sequence stops
        // for good.
        if (ifAllowShowPop())
        {
            if (homeTipsBean != null && homeTipsBean.getData() != null && homeTipsBean.getData().size() > 0)
            {
                HomeTipsBean.DataBean dataBean = homeTipsBean.getData().get(0);
                // A null item or a tips_type of 0 or less is dropped and the next one is checked;
                // the recursion is at most as deep as the list is long.
                if (dataBean != null && dataBean.getTips_type() > 0)
                {
                    openItemPop(dataBean);
                } else
                {
                    startCheckNextHomePop(true);
                }
                return;
            }

            // Only reached once the data list is empty.
            if (homeTipsBean != null && homeTipsBean.getDataH5() != null && !TextUtils.isEmpty(homeTipsBean.getDataH5().getUrl()) && !ifShowH5Pop)
            {
                ifShowH5Pop = true;
                // The flag is already set, so this recursive call skips the web branch and goes on
                // to the guide or final branch.
                if (ARouterUtil.navigationImService() == null)
                {
                    startCheckNextHomePop(true);
                    return;
                }

                try
                {
                    // Logged as a display (operate type 1) before the context is chosen or the
                    // page opens.
                    addReport(homeTipsBean.getDataH5().getId(), homeTipsBean.getDataH5().getTipsLogId(), 1, 0);
                    Activity activity = AppManager.getAppManager().getTopActivity();
                    Context context = mContext;
                    if (activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity))
                    {
                        context = activity;
                    }

                    // If a game web page is on top, nothing is shown and the queue is left paused;
                    // finishAllPops is not called on this path.
                    if (context != null && "GameWebActivity".equals(context.getClass().getSimpleName()))
                    {
                        return;
                    }

                    // For tips_type 9 the page opens at most once per process, through the static
                    // flag; the queue is not advanced from here.
                    if (homeTipsBean.getDataH5().getTips_type() == 9)
                    {

                        if (!CommonConfigUtils.ifHasShowWolfH5Pop)
                        {
                            H5OtherOperateBean wolfH5OtherOperateBean = new H5OtherOperateBean();
                            ARouterUtil.navigationChatRoomService().openCommonH5Pop(context, homeTipsBean.getDataH5().getUrl(), wolfH5OtherOperateBean);
                        }
                        CommonConfigUtils.ifHasShowWolfH5Pop = true;

                        return;
                    }

                    // Carries the id and log id, and a dismiss callback that resumes the queue
                    // once the web popup closes.
                    H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                    h5OtherOperateBean.setId(homeTipsBean.getDataH5().getId());
                    h5OtherOperateBean.setTipsLogId(homeTipsBean.getDataH5().getTipsLogId());
                    h5OtherOperateBean.setDissmissH5Inter(() ->
                    {
                        startCheckNextHomePop(true);
                    });
                    ARouterUtil.navigationImService().openHomeH5Pop(context, homeTipsBean.getDataH5().getUrl(), h5OtherOperateBean);
                } catch (Exception e)
                {
                    // Any failure while opening continues the sequence; because ifShowH5Pop is
                    // already true, the next call skips the web branch.
                    startCheckNextHomePop(true);
                }
            }
            // 狼人指引弹窗，需检查弹窗是否可以展示
            else if (homeTipsBean != null && homeTipsBean.dataGuide != null && homeTipsBean.dataGuide.content != null && !homeTipsBean.dataGuide.content.isEmpty() && !isShowWolfInfoGuidePop
                    && WolfInfoGuideDialogFragment.isCanShowPop(homeTipsBean.dataGuide.popId))
            {
                // Reached only when the guide has content, has not been shown in this run, and
                // WolfInfoGuideDialogFragment.isCanShowPop allows its popId.
                Activity activity = AppManager.getAppManager().getTopActivity();
                Context context = mContext;
                if (activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity))
                {
                    context = activity;
                }
                // Set before showing so the dismissal's recursive call falls through to the final
                // branch instead of reopening the guide.
                isShowWolfInfoGuidePop = true;
                WolfInfoGuideDialogFragment guideDialogFragment = new WolfInfoGuideDialogFragment(context);
                guideDialogFragment.setData(homeTipsBean.dataGuide);
                guideDialogFragment.setOnDismissListener(dialog -> {
                    startCheckNextHomePop(true);
                });
                guideDialogFragment.showDialog("WolfInfoGuideDialogFragment");
                // 标记弹窗已展示
                WolfInfoGuideDialogFragment.recordPopShowCount(homeTipsBean.dataGuide.popId);
                return;
            } else
            {
                // The queue is exhausted here: new-user info is uploaded only if the stored
                // ifClickTeamList value is still false.
                if (!MmkvDataUtils.getInstance().readBoolean("ifClickTeamList", false))
                {
                    uploadNewUserInfo();
                }
                // Called once the queue runs out, after the final branch is reached.
                mInterFinishAllPops.finishAllPops();

                // For channel code 5007 the notice is fetched only when the stored checked version
                // equals the current version name; other channels always fetch it.
                String UMChannelCode = AppUtil.getUMChannelCode();
                String lastAppChecked = MmkvDataUtils.getInstance().readString("xiaomi_app_checked");
                if ("5007".equals(UMChannelCode))//小米渠道特殊处理
                {
                    String currentVersion = AppUtil.getVersionName();
                    if (lastAppChecked.equals(currentVersion))
                    {
                        getWolfAppNotice();
                    }
                } else
                {
                    getWolfAppNotice();
                }
            }

        }
    }

    /**
     * Uses the chat room service's gameUserReturn with a callback; the notice request runs only
     * when that callback fires, and every outcome ends in getInvitePop.
     */
    private void getWolfAppNotice()
    {
        if (ARouterUtil.navigationChatRoomService() != null)
        {
            //设置回游
            ARouterUtil.navigationChatRoomService().gameUserReturn(mHomeActivity, true, () ->
            {
                CommonServiceFactory.getInstance().createService(YueWanService.class)
                        .getWolfAppNotice()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<BaseBean2<WolfNoticeBean>>()
                        {
                            @Override
                            public void onNext(BaseBean2<WolfNoticeBean> baseBean2)
                            {
                                super.onNext(baseBean2);
                                // The response may come after the home screen is gone; in that
                                // case no popup is shown and the invite request is skipped.
                                if (mHomeActivity == null || mHomeActivity.isFinishing() || mHomeActivity.isDestroyed())
                                {
                                    return;
                                }
                                // A notice popup needs an ok result, a true has-notice flag and
                                // non-empty content; otherwise the invite request is made at once.
                                if (baseBean2.isOk() && baseBean2.data.getHasNotice() && !TextUtils.isEmpty(baseBean2.data.getContent()))
                                {
                                    BaseWolfNotifyPop baseWolfNotifyPop = new BaseWolfNotifyPop(mHomeActivity, baseBean2.data.getContent());
                                    baseWolfNotifyPop.showPopupWindow();
                                    baseWolfNotifyPop.setOnDismissListener(new BasePopupWindow.OnDismissListener()
                                    {
                                        @Override
                                        public void onDismiss()
                                        {
                                            // The invite request waits until the notice popup is
                                            // dismissed.
                                            getInvitePop();
                                        }
                                    });
                                } else
                                {
                                    getInvitePop();
                                }
                            }
                            @Override
                            public void onError(Throwable e)
                            {
                                super.onError(e);
                                getInvitePop();
                            }
                        });
            }
            );
        }
    }

    private void getInvitePop()
    {
        // The result only reaches CommonObserver's default handling; nothing here reads it.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getInvitePop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>()
                {
                    @Override
                    public void onNext(EmptyBean emptyBean)
                    {
                        super.onNext(emptyBean);
                    }
                });
    }

    /**
     * Chooses a popup from tips_type. Each branch either shows a popup whose dismissal or action
     * later calls startCheckNextHomePop(true), or calls it at once to skip the item. A branch that
     * needs a FragmentActivity shows nothing and does not advance when the context is not one.
     */
    private void openItemPop(HomeTipsBean.DataBean dataBean)
    {
        Activity activity = AppManager.getAppManager().getTopActivity();
        Context context = activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity) ? activity : mContext;
        // tips_type 1 with data: a confirm dialog for operates 11 and 12, or a text popup for any
        // other operate.
        if (dataBean.getTips_type() == 1 && dataBean.getData() != null)
        {
            // For operates 11 and 12 only Cancel advances the queue; Confirm leaves entering the
            // room or game to the router service and does not call startCheckNextHomePop here.
            if ((dataBean.getOperate() == 11 || dataBean.getOperate() == 12) && dataBean.getData().getOperate_info() != null)
            {
                HomeTipsBean.DataBean.Data.OperateInfo operateInfo = dataBean.getData().getOperate_info();

                int operate = dataBean.getOperate();

                if (context instanceof FragmentActivity)
                {
                    CommonMutiSureTextDialogFragment commonMutiSureTextDialogFragment = new CommonMutiSureTextDialogFragment(context, false,
                            new CommonMutiSureTextDialogFragment.BaseSureBack()
                            {
                                @Override
                                public void clickSure()
                                {
                                    try
                                    {
                                        if (operateInfo != null && ARouterUtil.navigationChatRoomService() != null)
                                        {
                                            // Operate 12 enters a chat room with the typeid and
                                            // channel name; operate 11 joins a game.
                                            if (operate == 12)
                                            {
                                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(operateInfo.getTypeid(), operateInfo.getChannel_name(), 0, true);
                                                joinInRoomBean.setLive(dataBean.getData().getOperate_info().getLive());
                                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(context, null, GsonUtil.toJson(joinInRoomBean));
                                            } else
                                            {

                                                // The join path depends on AppUtil.isNewJoinGame:
                                                // joinGame with JoinGameBean, or the older
                                                // onGameInfoCheck with a JSON JoinCocosRoomBean;
                                                // both cast context to Activity.
                                                if (AppUtil.isNewJoinGame()) {
                                                    // A room_id of 0 falls back to fid, and a game_type
                                                    // of 0 falls back to game_id; for example room_id 0
                                                    // with fid 5 sends 5 as the room.
                                                    ARouterUtil.navigationChatRoomService().joinGame((Activity) context, JoinGameBean.configGameEntryParams(operateInfo.getRoom_id() == 0 ? operateInfo.getFid() : operateInfo.getRoom_id()
                                                            , operateInfo.getCid()
                                                            , operateInfo.getGame_type() == 0 ? operateInfo.getGame_id() : operateInfo.getGame_type()).
                                                            isU3d(operateInfo.getIs_u3d()).
                                                            entranceType(41));
                                                } else {
                                                    JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(operateInfo.getRoom_id() == 0 ? operateInfo.getFid() : operateInfo.getRoom_id()
                                                            , operateInfo.getCid()
                                                            , operateInfo.getGame_type() == 0 ? operateInfo.getGame_id() : operateInfo.getGame_type()
                                                            , operateInfo.getGame_icon());
                                                    joinCocosRoomBean.setIs_u3d(operateInfo.getIs_u3d());
                                                    joinCocosRoomBean.setEntrance_type(41);
                                                    ARouterUtil.navigationChatRoomService().onGameInfoCheck((Activity) context, GsonUtil.toJson(joinCocosRoomBean), null, -1, true);
                                                }
                                            }
                                        }

                                    } catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void clickNo()
                                {
                                    // Cancel is the only button here that calls
                                    // startCheckNextHomePop.
                                    startCheckNextHomePop(true);
                                }
                            });
                    // A missing operate_info or empty message gives an empty dialog text.
                    commonMutiSureTextDialogFragment.updataUi(operateInfo == null || TextUtils.isEmpty(operateInfo.getMsg()) ? "" : operateInfo.getMsg()
                            , "取消", "确定");
                    commonMutiSureTextDialogFragment.showDialog("CommonMutiSureTextDialogFragment");
                }

            } else
            {
                // Reset before showing, so a flag left over from an earlier text popup cannot stop
                // this one's dismissal from advancing the queue.
                ifClickUniversalTextPop = false;
                if (context instanceof FragmentActivity)
                {
                    CommonMutiSureTextDialogFragment commonMutiSureTextDialogFragment = new CommonMutiSureTextDialogFragment(context, true, new CommonMutiSureTextDialogFragment.BaseSureBack()
                    {
                        @Override
                        public void clickSure()
                        {
                            // Operates 1 and 9 start recharge flows that advance the queue
                            // themselves, so the flag stops the dismissal from also advancing. For
                            // example, operate 2 leaves the flag false, so closing the popup shows
                            // the next item.
                            if (dataBean != null && (dataBean.getOperate() == 1 || dataBean.getOperate() == 9))
                            {
                                ifClickUniversalTextPop = true;
                            }
                            operateUniversal(dataBean);
                        }
                        // No action on cancel; the dismiss listener below handles advancing the
                        // queue.
                        @Override
                        public void clickNo()
                        {
                        }
                    });
                    if (dataBean != null && dataBean.getData() != null)
                    {
                        // Missing title, content or button text falls back to the built-in
                        // strings; the middle argument is passed empty.
                        commonMutiSureTextDialogFragment.updataUi(TextUtils.isEmpty(dataBean.getData().getTital()) ? "标题" : dataBean.getData().getTital()
                                , TextUtils.isEmpty(dataBean.getData().getContent()) ? "" : dataBean.getData().getContent()
                                , ""
                                , TextUtils.isEmpty(dataBean.getData().getButton()) ? "确定" : dataBean.getData().getButton());
                        commonMutiSureTextDialogFragment.showDialog("commonMutiSureTextDialogFragment");
                        commonMutiSureTextDialogFragment.setOnDismissListener(dialog ->
                        {
                            if (!ifClickUniversalTextPop)
                            {
                                startCheckNextHomePop(true);
                            }
                        });
                    }
                }
            }
        } else if (dataBean.getTips_type() == 2 && dataBean.getData() != null)
        {
            // The image popup follows the same flag rule as the text popup: only operates 1 and 9
            // stop the dismissal from advancing.
            ifClickUniversalPicPop = false;
            if (context instanceof FragmentActivity)
            {
                // The popup hands back the item whose action was picked; it is checked for null
                // before the operate is read.
                BaseUniversalPicDialogFragment baseUniversalPicDialogFragment = new BaseUniversalPicDialogFragment(context, dataBean, dataBean1 ->
                {
                    if (dataBean1 != null && (dataBean1.getOperate() == 1 || dataBean1.getOperate() == 9))
                    {
                        ifClickUniversalPicPop = true;
                    }
                    operateUniversal(dataBean1);
                });
                baseUniversalPicDialogFragment.showDialog("baseUniversalPicDialogFragment");
                baseUniversalPicDialogFragment.setOnDismissListener(dialog ->
                {
                    if (!ifClickUniversalPicPop)
                    {
                        startCheckNextHomePop(true);
                    }
                });
            }
        } else if (dataBean.getTips_type() == 3 && dataBean.getYouths() != null)//tips_type-=3的弹窗，点取消跳下一个
        {
            // True when verification is forced: force_tips 1 and card_auth not 1.
            boolean ifShow = (dataBean.getYouths().getForce_tips() == 1 && dataBean.getYouths().getCard_auth() != 1);

            // For channel code 5014 in the forced case, the verification dialog shows first, and
            // the youth dialog opens when it closes.
            if ("5014".equals(AppUtil.getUMChannelCode()) && ifShow)
            {
                boolean isClose = !(dataBean.getYouths().getForce_tips() == 1 && dataBean.getYouths().getCard_auth() != 1);//判断当前弹窗是否可关闭
                boolean isKnow = false;//底部按钮状态     true为确定按钮   false为实名认证按钮

                if (dataBean.getYouths().getCard_auth() == 1)
                {
                    isKnow = true;
                }

                UserVerifiedDialogFragment dialogFragment = new UserVerifiedDialogFragment(context, isClose);

                dialogFragment.showDialog("userVerifiedDialogFragment");
                boolean isClose2 = isClose;
                boolean isKnow2 = isKnow;
                dialogFragment.setOnDismissListener(dialog ->
                {
                    // Today is recorded only when the verification dialog closes, so the
                    // non-forced daily check sees that the prompt already ran.
                    String currentDay = TimeUtil.getBeijingNowTime("yyyyMMdd");
                    MmkvConfigUtils.getInstance().writeString("youth_day_time", currentDay);

                    // The verification dialog is already closed at this point; without a
                    // FragmentActivity the youth dialog is skipped and the queue stops.
                    if (!(context instanceof FragmentActivity))
                    {
                        return;
                    }

                    BaseYouthDialogFragment baseYouthDialogFragment = new BaseYouthDialogFragment(context, isClose2, isKnow2, dataBean.getYouths());
                    baseYouthDialogFragment.showDialog("baseYouthDialogFragment");
                    // The queue advances whichever button closes the youth dialog.
                    baseYouthDialogFragment.setSelfDismiss(ifSure ->
                    {
                        startCheckNextHomePop(true);
                    });

                });


            } else
            {
                String lastDay = MmkvConfigUtils.getInstance().readString("youth_day_time");

                String currentDay = TimeUtil.getBeijingNowTime("yyyyMMdd");

                // Skipped and advanced when the prompt is not forced and already ran today; a
                // forced prompt always shows.
                if (!ifShow && !TextUtils.isEmpty(lastDay) && lastDay.equals(currentDay))
                {
                    startCheckNextHomePop(true);
                    return;
                }

                // Recorded before showing, like the daily rule in initOperateOpenYouth.
                MmkvConfigUtils.getInstance().writeString("youth_day_time", currentDay);

                // Same closability rule as above; in the forced case the dialog cannot be closed.
                boolean isClose = !(dataBean.getYouths().getForce_tips() == 1 && dataBean.getYouths().getCard_auth() != 1);//判断当前弹窗是否可关闭
                boolean isKnow = false;//底部按钮状态     true为确定按钮   false为实名认证按钮

                if (dataBean.getYouths().getCard_auth() == 1)
                {
                    isKnow = true;
                }

                if (context instanceof FragmentActivity)
                {
                    BaseYouthDialogFragment baseYouthDialogFragment = new BaseYouthDialogFragment(context, isClose, isKnow, dataBean.getYouths());
                    baseYouthDialogFragment.showDialog("baseYouthDialogFragment");
                    boolean isClose2 = isClose;
                    baseYouthDialogFragment.setSelfDismiss(ifSure ->
                    {
                        // A true result opens the verification dialog and waits for it to close;
                        // any other result advances at once.
                        if (ifSure)
                        {
                            UserVerifiedDialogFragment dialogFragment = new UserVerifiedDialogFragment(context, isClose2);
                            dialogFragment.showDialog("userVerifiedDialogFragment");
                            dialogFragment.setOnDismissListener(dialog1 ->
                            {
                                startCheckNextHomePop(true);
                            });
                        } else
                        {
                            startCheckNextHomePop(true);
                        }

                    });
                }
            }

        } else if (dataBean.getTips_type() == 4 && dataBean.getFleets() != null && dataBean.getFleets().size() > 0)
        {
            // Only shown in a session entered from login; otherwise the item is dropped.
            if (!ifFromLogin)
            {
                startCheckNextHomePop(true);
                return;
            }
            HomeTeamListDialogFragment dialogFragment = new HomeTeamListDialogFragment();
            Bundle bundle = new Bundle();
            // Passed as a Serializable, so the list returned by getFleets must implement
            // Serializable or the cast throws.
            bundle.putSerializable("ListFleets", (Serializable) dataBean.getFleets());
            dialogFragment.setArguments(bundle);
            dialogFragment.setDismissBack(() -> startCheckNextHomePop(true));
            try
            {
                // commitAllowingStateLoss allows the commit after the activity state is saved; any
                // exception thrown while building or committing advances the queue.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(dialogFragment, "HomeTeamListDialogFragment");
                transaction.commitAllowingStateLoss();
            } catch (Exception e)
            {
                startCheckNextHomePop(true);
            }

        } else if (dataBean.getTips_type() == 5 && dataBean.getNewreg() != null && dataBean.getNewreg().getLists() != null && dataBean.getNewreg().getLists().size() > 0)
        {
            // The popup also receives the home activity; its dismissal advances the queue.
            BaseFirstRegisterPop baseFirstRegisterPop = new BaseFirstRegisterPop(context, dataBean.getNewreg(), mHomeActivity);
            baseFirstRegisterPop.showPopupWindow();
            baseFirstRegisterPop.setOnDismissListener(new BasePopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    startCheckNextHomePop(true);
                }
            });

        } else if (dataBean.getTips_type() == 6 && dataBean.getTeacher() != null && !TextUtils.isEmpty(dataBean.getTeacher().getMsg()))
        {
            // The message shows at most once per yyyyMMdd day, using the day_time key in the
            // config store.
            String lastDay = MmkvConfigUtils.getInstance().readString("day_time");
            String currentDay = TimeUtil.getBeijingNowTime("yyyyMMdd");

            if (TextUtils.isEmpty(lastDay) || !lastDay.equals(currentDay))
            {
                MmkvConfigUtils.getInstance().writeString("day_time", currentDay);
                if (context instanceof FragmentActivity)
                {

                    // This constructor takes the home activity in place of a button callback;
                    // advancing still comes only from dismissal.
                    CommonMutiSureTextDialogFragment commonMutiSureTextDialogFragment2 = new CommonMutiSureTextDialogFragment(context, false, mHomeActivity);
                    commonMutiSureTextDialogFragment2.updataUi(dataBean.getTeacher().getMsg(), "取消", "确定");
                    commonMutiSureTextDialogFragment2.showDialog("baseSureTextPop");
                    commonMutiSureTextDialogFragment2.setOnDismissListener(dialog ->
                    {

                        startCheckNextHomePop(true);

                    });
                }
            } else
            {
                startCheckNextHomePop(true);
            }

        } else if (dataBean.getTips_type() == 7)
        {
            // rechargeTypePop advances the queue itself when it has nothing to show or when its
            // request fails.
            rechargeTypePop();

        } else if (dataBean.getTips_type() == 8 && dataBean.getChats() != null && !TextUtils.isEmpty(dataBean.getChats().getIcon()) && !TextUtils.isEmpty(dataBean.getChats().getChannel_name()))
        {

            // Once-per-day gate using its own key in the data store, separate from the day_time
            // key above.
            String lastDay = MmkvDataUtils.getInstance().readString("day_time_room_pop");
            String currentDay = TimeUtil.getBeijingNowTime("yyyyMMdd");

            if (TextUtils.isEmpty(lastDay) || !lastDay.equals(currentDay))
            {
                MmkvDataUtils.getInstance().writeString("day_time_room_pop", currentDay);
                if (context instanceof FragmentActivity)
                {
                    BaseJumpChatRoomDialogFragment baseJumpChatRoomDialogFragment = new BaseJumpChatRoomDialogFragment(context, dataBean.getChats());
                    baseJumpChatRoomDialogFragment.showDialog("baseJumpChatRoomFragment");
                    baseJumpChatRoomDialogFragment.setOnDismissListener(dialog ->
                    {
                        startCheckNextHomePop(true);
                    });
                }

            } else
            {
                startCheckNextHomePop(true);
            }
        }else if(dataBean.getTips_type()== 12)
        {
            //协议提示弹窗
            BaseAddAgreementDialogFragment baseAddAgreementDialogFragment = new BaseAddAgreementDialogFragment(context);
            // The agreement dialog advances the queue when it is dismissed.
            baseAddAgreementDialogFragment.showDialog("BaseAddAgreementDialogFragment");
            baseAddAgreementDialogFragment.setOnDismissListener(dialog ->{
                startCheckNextHomePop(true);
            });
        }else if (dataBean.getTips_type() == 99)
        {
            //口令弹窗
            if (!TextUtils.isEmpty(dataBean.getStrCode()))
            {
                // strCode is passed to openHomeH5Pop as its URL; an empty code, a missing chat
                // room service or an exception while opening advances the queue at once.
                if (ARouterUtil.navigationChatRoomService() != null)
                {
                    try
                    {
                        // The dismiss callback logs and then advances the queue, so the web
                        // popup's close resumes the sequence.
                        H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                        h5OtherOperateBean.setDissmissH5Inter(() ->
                        {
                            Timber.e("口令弹窗 setDissmissH5Inter");
                            startCheckNextHomePop(true);
                        });
                        ARouterUtil.navigationImService().openHomeH5Pop(context, dataBean.getStrCode(), h5OtherOperateBean);
                    } catch (Exception e)
                    {
                        startCheckNextHomePop(true);
                    }
                } else
                {
                    startCheckNextHomePop(true);
                }
            } else
            {
                startCheckNextHomePop(true);
            }
        } else
        {
            // Unknown types, and known types whose required data is missing, are skipped.
            startCheckNextHomePop(true);
        }
    }

    /**
     *   处理操作
     *   operate：1 充值 2 打开网页 3 打开第三方链接 5 跳转新手专享限时特价 6 聊天室 7 道具活动弹窗
     *   8 代金券列表 9 充值支付弹窗 10 cocos房间
     */
    private void operateUniversal(HomeTipsBean.DataBean dataBean)
    {
        // Runs the action picked in a text or image popup, choosing by operate. Only the operate 1
        // and 9 flows call startCheckNextHomePop later; for the other operates, advancing is left
        // to the popup's dismiss listener.
        Activity activity = AppManager.getAppManager().getTopActivity();
        Context context = mContext;
        if (activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity))
        {
            context = activity;
        }

        // Recharge needs operate_info because rechargePop reads its id and price.
        if (dataBean != null && dataBean.getData() != null && dataBean.getData().getOperate_info() != null && dataBean.getOperate() == 1)//充值弹窗
        {
            rechargePop(dataBean);

        } else if (dataBean != null && dataBean.getOperate() == 2)//打开网页
        {
            if (ARouterUtil.navigationChatRoomService() != null)
            {
                ARouterUtil.navigationChatRoomService().startWebActivity(dataBean.getData().getOperate_info().getObj(), false);
            }

        } else if (dataBean != null && dataBean.getOperate() == 3)//打开浏览器
        {
            // Opens the obj string as a URI with ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(dataBean.getData().getOperate_info().getObj());
            intent.setData(content_url);

            context.startActivity(intent);

        } else if (dataBean != null && dataBean.getOperate() == 5)//跳转新手专享限时特价
        {

            Intent intent = new Intent(context, BeginnerPrice99Activity.class);
            context.startActivity(intent);

        } else if (dataBean != null && dataBean.getOperate() == 6)//跳转聊天室
        {
            if (ARouterUtil.navigationChatRoomService() != null)
            {
                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(context, null, GsonUtil.toJson(new JoinInRoomBean(dataBean.getData().getOperate_info().getTypeid(), dataBean.getData().getOperate_info().getChannel_name(), 0, true)));
            }

        } else if (dataBean != null && dataBean.getOperate() == 7)//道具活动弹窗
        {
            // This class's own subscriber ignores type 5, so the event only reaches other
            // subscribers.
            EvenHomePop evenHomePop = new EvenHomePop(5);
            EventBus.getDefault().post(evenHomePop);

        } else if (dataBean != null && dataBean.getOperate() == 8)//代金券列表
        {

            context.startActivity(new Intent(context, MyRedActivity.class));

        } else if (dataBean != null && dataBean.getOperate() == 9)//充值支付弹窗
        {
            // obj holds the recharge amount as text.
            openRechargePayPop(dataBean);

        } else if (dataBean != null && dataBean.getOperate() == 10)//cocos 房间
        {
            joinCocosRoom(dataBean);
        }
    }

    /**
     *   加入老房间
     */
    private void joinCocosRoom(HomeTipsBean.DataBean dataBean)
    {
        // Joins a game only for typeids 25, 32 and 36; any other typeid, missing data or missing
        // chat room service does nothing.
        Activity activity = AppManager.getAppManager().getTopActivity();
        Context context = mContext;
        if (activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity))
        {
            context = activity;
        }

        if (dataBean != null && dataBean.getData() != null && dataBean.getData().getOperate_info() != null)
        {
            if (dataBean.getData().getOperate_info().getTypeid() == 25 || dataBean.getData().getOperate_info().getTypeid() == 32 || dataBean.getData().getOperate_info().getTypeid() == 36)
            {
                // Stays -1 when the id is not numeric; for example an id of "abc" passes -1 to the
                // join call.
                int mGame_id = -1;
                try
                {
                    mGame_id = Integer.parseInt(dataBean.getData().getOperate_info().getId());
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                if (ARouterUtil.navigationChatRoomService() != null)
                {
                    // Both join paths cast context to Activity, so the chosen context must be an
                    // Activity.
                    if (AppUtil.isNewJoinGame())
                    {
                        ARouterUtil.navigationChatRoomService().joinGame((Activity) context, JoinGameBean.configGameEntryParams(-1
                                , mGame_id
                                , -1
                                , dataBean.getData().getOperate_info().getGame_type())
                                .entranceType(41));
                    } else {
                        JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(-1, mGame_id, -1, dataBean.getData().getOperate_info().getGame_type(), "");
                        joinCocosRoomBean.setEntrance_type(41);
                        ARouterUtil.navigationChatRoomService().onGameInfoCheck((Activity) context, GsonUtil.toJson(joinCocosRoomBean), null, -1, true);
                    }

                }

            }

        }

    }

    /**
     * Parses obj as a float amount: for example "6" gives 6.0; an empty value or a parse failure
     * skips to the next item.
     */
    private void openRechargePayPop(HomeTipsBean.DataBean dataBean)
    {
        String data = dataBean.getData().getOperate_info().getObj();
        if (!TextUtils.isEmpty(data))
        {
            try
            {
                // Reset before the popup opens, so only a pay choice made in this popup stops its
                // dismissal from advancing the queue.
                ifClickRechargePay2 = false;
                Activity activity = AppManager.getAppManager().getTopActivity();
                Context context = mContext;
                if (activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity))
                {
                    context = activity;
                }
                // A pay choice sets the flag and starts a payment whose outcome advances the
                // queue: type 1 calls weChatPay, type 2 calls serviceAlipay, and any other type
                // starts nothing.
                BaseRechargePayPop baseRechargePayPop = new BaseRechargePayPop(context, (payType, money, rule_id) ->
                {
                    ifClickRechargePay2 = true;
                    if (payType == 1)//微信
                    {
                        weChatPay(money, rule_id);
                    } else if (payType == 2)//支付宝
                    {
                        serviceAlipay(money, rule_id);
                    }
                }, 0);
                // The second amount is passed as 0.
                baseRechargePayPop.setData(Float.parseFloat(data), 0.0F);
                baseRechargePayPop.showPopupWindow();
                baseRechargePayPop.setOnDismissListener(new BasePopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        if (!ifClickRechargePay2)
                        {
                            startCheckNextHomePop(true);
                        }
                    }
                });

            } catch (Exception e)
            {
                startCheckNextHomePop(true);
            }

        } else
        {
            startCheckNextHomePop(true);
        }

    }

    /**
     *   依次询问是否回到未结束的战局
     */
    private void dealQuickJoinTableBean(List<GameRoomBean> gameRoomBeanList, int typeId)
    {
        // Asks one room at a time whether to go back to it; remove(0) changes the caller's list,
        // and null entries are skipped.
        if (gameRoomBeanList == null || gameRoomBeanList.isEmpty())
        {
            return;
        }
        GameRoomBean gameRoomBean = gameRoomBeanList.remove(0);
        if (gameRoomBean == null)
        {
            dealQuickJoinTableBean(gameRoomBeanList, typeId);
            return;
        }
        Activity activity = AppManager.getAppManager().getTopActivity();
        // Same context choice as elsewhere, written as one conditional expression.
        Context context = activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity) ? activity : mContext;
        CommonMutiSureTextDialogFragment commonMutiSureTextDialogFragment = new CommonMutiSureTextDialogFragment(context, false
                , new CommonMutiSureTextDialogFragment.BaseSureBack()
                {
                    @Override
                    public void clickSure()
                    {

                        // Position 1 rejoins a game, position 2 enters a chat room; any other
                        // position does nothing when confirmed.
                        if (gameRoomBean.getGame_position() == 1)
                        {
                            // Shows a loading dialog and stores the channel as JSON under
                            // teamFleetBean before leaving the chat room.
                            CommonDialog.show(context, "", false, null);
                            TeamFleetBean teamFleetBean = new TeamFleetBean(gameRoomBean.getChannel_name(), gameRoomBean.getCid(), "", typeId);
                            MmkvDataUtils.getInstance().writeString("teamFleetBean", new Gson().toJson(teamFleetBean));
                            if (ARouterUtil.navigationChatRoomService() != null)
                            {
                                // The chat room is exited before the game is joined.
                                ARouterUtil.navigationChatRoomService().exitChatRoom();
                                if (AppUtil.isNewJoinGame()) {
                                    ARouterUtil.navigationChatRoomService().joinGame(null, JoinGameBean.configGameEntryParams(gameRoomBean.getFid()
                                            , gameRoomBean.getCid()
                                            , gameRoomBean.getType()).isCheckRunGame(false).isU3d(gameRoomBean.getIs_u3d()));
                                } else {
                                    JoinCocosRoomBean joinCocosRoomBean = new JoinCocosRoomBean(gameRoomBean.getFid(), gameRoomBean.getCid(), gameRoomBean.getType(), gameRoomBean.getType_icon());
                                    joinCocosRoomBean.setIs_u3d(gameRoomBean.getIs_u3d());
                                    ARouterUtil.navigationChatRoomService().routerToCocosAppActivityFromRoom(GsonUtil.toJson(joinCocosRoomBean));
                                }
                            }
                        } else if (gameRoomBean.getGame_position() == 2)
                        {
                            if (ARouterUtil.navigationChatRoomService() != null)
                            {
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(context, null, GsonUtil.toJson(new JoinInRoomBean(gameRoomBean.getTypeid(), gameRoomBean.getChannel_name(), 0, true)));
                            }
                        }
                    }

                    // Declining moves on to the next room; confirming ends the prompts.
                    @Override
                    public void clickNo()
                    {
                        dealQuickJoinTableBean(gameRoomBeanList, typeId);
                    }
                });
        // Falls back to a fixed prompt when the room has no title.
        commonMutiSureTextDialogFragment.updataUi(TextUtils.isEmpty(gameRoomBean.getTitle()) ? "是否回到未结束战局" : gameRoomBean.getTitle(), "否", "是");
        commonMutiSureTextDialogFragment.showDialog("gameSureTextDialog");

    }

    /**
     * Requests a WeChat order. The amount is sent as text, so 6.0f becomes "6.0", and the mode is
     * 2003 when userWolfRechargeMode is on, otherwise 2001. rule_id is received but not sent.
     */
    private void weChatPay(float money, int rule_id)
    {
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .wxpay("json", "" + money, PlatformUtil.userWolfRechargeMode() ? 2003 : 2001, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>()
                {
                    @Override
                    public void onNext(AlipayRecharge mAlipayRecharge)
                    {
                        super.onNext(mAlipayRecharge);
                        // The loading dialog is closed before the result is read, on both success
                        // and error.
                        CommonDialog.cancelDialog();
                        // An intercepted response ends here without advancing the queue.
                        if (NetResponseInterceptorUtil.intercept(mAlipayRecharge))
                        {
                            return;
                        }
                        // Error 0 starts the client payment, and paywx's callbacks advance the
                        // queue.
                        if (mAlipayRecharge.getError() == 0)//成功
                        {
                            paywx(mAlipayRecharge.getData());
                        } else if (mAlipayRecharge.getError() == 8)
                        {
                            // For error 8 a missing data object only shows a toast; with data, the
                            // recharge tips popup shows, and neither case advances the queue.
                            if (mAlipayRecharge.getData() == null)
                            {
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(mAlipayRecharge.getError_msg()) ? mAlipayRecharge.getError_msg() : "支付失败");
                                return;
                            }
                            if (ARouterUtil.navigationChatRoomService() != null)
                            {
                                ARouterUtil.navigationChatRoomService().showRechargeTipsPop(mContext, mAlipayRecharge.getError_msg(), mAlipayRecharge.getData().getMoney());
                            }
                        } else
                        {
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(mAlipayRecharge.getError_msg()) ? mAlipayRecharge.getError_msg() : "支付失败");

                            // Any other error shows the server message, or a default, and moves to
                            // the next item.
                            startCheckNextHomePop(true);
                        }
                    }
                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        startCheckNextHomePop(true);
                    }
                });
    }

    /**
     * Does nothing when mContext was cleared; otherwise mContext is cast to Activity for the
     * payment.
     */
    private void paywx(AlipayRecharge.DataBean data)
    {
        if (mContext == null)
        {
            return;
        }
        PayManager.payWeChat((Activity) mContext, new WeChatPayData(data.getNoncestr()
                , data.getAppid()
                , data.getSign()
                , data.getPartnerid()
                , data.getPrepayid()
                , data.getTimestamp()
                , data.getPackageX()), new IPayCallback()
        {
            @Override
            public void onSuccess()
            {
                BaseToastUtils.getInstance().showToast("支付成功");

                startCheckNextHomePop(true);
            }

            @Override
            public void onFailure(int code, String error)
            {
                // Codes 9001 and 9002 get their own messages and any other code a generic one;
                // every result, success included, advances the queue.
                if (code == 9001)
                {
                    BaseToastUtils.getInstance().showToast("您没有安装微信...");
                } else if (code == 9002)
                {
                    BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...");
                } else
                {
                    BaseToastUtils.getInstance().showToast("支付失败请重试...");
                }
                startCheckNextHomePop(true);
            }
        });
    }


    /**
     * 服务端内部处理支付宝支付
     */
    private void serviceAlipay(float money, int rule_id)
    {
        // Requests an Alipay order; unlike the WeChat request it also sends rule_id, along with
        // the same 2003 or 2001 mode.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .aliapppay1("json", "" + money, PlatformUtil.userWolfRechargeMode() ? 2003 : 2001, 4, rule_id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>()
                {
                    @Override
                    public void onNext(AlipayBean mAlipayBean)
                    {
                        super.onNext(mAlipayBean);
                        CommonDialog.cancelDialog();
                        if (NetResponseInterceptorUtil.intercept(mAlipayBean))
                        {
                            return;
                        }
                        if (mAlipayBean.getError() == 0)//成功
                        {
                            payV2(mAlipayBean.data);
                        } else if (mAlipayBean.getError() == 8)
                        {
                            // For error 8 the amount comes from the money field of the data JSON;
                            // it stays empty when data is empty, is not JSON, or lacks the field.
                            String money = "";
                            if (!TextUtils.isEmpty(mAlipayBean.data))
                            {
                                try
                                {
                                    JSONObject jsonObject = new JSONObject(mAlipayBean.data);
                                    money = jsonObject.optString("money");
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            if (ARouterUtil.navigationChatRoomService() != null)
                            {
                                ARouterUtil.navigationChatRoomService().showRechargeTipsPop(mContext, mAlipayBean.getError_msg(), money);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(mAlipayBean.getError_msg()) ? "支付失败" : mAlipayBean.getError_msg());
                            startCheckNextHomePop(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        startCheckNextHomePop(true);

                    }
                });
    }

    public void payV2(String order)
    {
        if (mContext == null)
        {
            return;
        }
        // Does nothing when mContext was cleared; both success and failure advance the queue.
        PayManager.payAli((Activity) mContext, order, new IPayCallback()
        {
            @Override
            public void onSuccess()
            {
                BaseToastUtils.getInstance().showToast("支付成功");
                startCheckNextHomePop(true);
            }

            @Override
            public void onFailure(int code, String msg)
            {
                BaseToastUtils.getInstance().showToast("支付失败");
                startCheckNextHomePop(true);
            }
        });
    }

    /**
     *   请求下单，成功后打开充值支付弹窗
     */
    private void rechargePop(HomeTipsBean.DataBean dataBean)
    {
        // Orders by operate_info id; when the error is 0, opens the new pay popup (type 2) with
        // the item's price and the order id.
        CommonServiceFactory.getInstance().createService(YueWanService.class).getApiBuy(dataBean.getData().getOperate_info().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PopApiBean>()
                {
                    @Override
                    public void onNext(PopApiBean popApiBean)
                    {
                        super.onNext(popApiBean);
                        if (popApiBean != null && popApiBean.getError() == 0)
                        {
                            try
                            {
                                // A non-numeric order id, or an amount openRechargePayNewPop
                                // cannot parse, ends in the catch and advances the queue.
                                ifClickRechargePay = false;
                                openRechargePayNewPop(2, "" + dataBean.getData().getOperate_info().getPrice(), Integer.parseInt(popApiBean.getOrder_id()));
                            } catch (Exception e)
                            {
                                startCheckNextHomePop(true);
                            }

                        } else
                        {
                            startCheckNextHomePop(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        startCheckNextHomePop(true);
                    }
                });
    }

    /**
     *   首冲
     */
    private void rechargeTypePop()
    {
        // Checks first-recharge status using the stored udid and uuid2, and shows FirstStrokePop
        // only when the response has a popup image.
        Activity activity = AppManager.getAppManager().getTopActivity();
        Context context = mContext;
        if (activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity))
        {
            context = activity;
        }
        Context finalContext = context;
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .statusChongZhi("json", MmkvDataUtils.getInstance().readString("udid"), MmkvDataUtils.getInstance().readString("uuid2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<StatusChongBean>()
                {
                    @Override
                    public void onNext(StatusChongBean statusChongBean)
                    {
                        super.onNext(statusChongBean);
                        // Stored before the result is checked, so the success popup later reads
                        // whichever status came last.
                        mStatusChongBean = statusChongBean;
                        if (statusChongBean != null && statusChongBean.getError() == 0 && statusChongBean.getData() != null &&
                                !TextUtils.isEmpty(statusChongBean.getData().getImg_popup()))
                        {
                            img_result = statusChongBean.getData().getImg_result();
                            ifClickFirstStroke = false;
                            // Tapping the popup sets the flag and opens the new pay popup (type 1)
                            // with the rebate money and order id 0.
                            firstStrokePop = new FirstStrokePop(finalContext, statusChongBean.getData().getImg_popup(), () ->
                            {
                                ifClickFirstStroke = true;
                                openRechargePayNewPop(1, statusChongBean.getData().getRebate_money(), 0);
                            });
                            firstStrokePop.showPopupWindow();
                            firstStrokePop.setOnDismissListener(new BasePopupWindow.OnDismissListener()
                            {
                                @Override
                                public void onDismiss()
                                {
                                    // Closing without tapping advances the queue; after a tap, the
                                    // pay popup's flow decides when to advance.
                                    if (!ifClickFirstStroke)
                                    {
                                        startCheckNextHomePop(true);
                                    }
                                }

                            });

                        } else
                        {
                            startCheckNextHomePop(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        startCheckNextHomePop(true);
                    }
                });
    }

    /**
     * A pay choice posts EvenHomePop type 1 with the pay type, amount, rule id and popup type.
     * This class ignores type 1, so the queue only resumes through a later event of type 2, 3, 7
     * or 8, or through a dismissal without a choice.
     */
    private void openRechargePayNewPop(int popType, String money, int order_id)
    {
        try
        {
            // Reset here as well as in rechargePop, so the rechargeTypePop path also starts with a
            // cleared flag.
            ifClickRechargePay = false;
            Activity activity = AppManager.getAppManager().getTopActivity();
            Context context = mContext;
            if (activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity))
            {
                context = activity;
            }
            BaseRechargePayNewPop baseRechargePayPop = new BaseRechargePayNewPop(context, (payType, payMoney, rule_id) ->
            {
                ifClickRechargePay = true;
                EvenHomePop evenHomePop = new EvenHomePop(1, payType, payMoney, rule_id, popType);
                EventBus.getDefault().post(evenHomePop);
            }, order_id);
            // money must parse as a float; for example "" throws, which is caught below and
            // advances the queue.
            baseRechargePayPop.setData(Float.parseFloat(money), money, popType);
            baseRechargePayPop.showPopupWindow();
            baseRechargePayPop.setOnDismissListener(new BasePopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    if (!ifClickRechargePay)
                    {
                        startCheckNextHomePop(true);
                    }
                }
            });
        } catch (Exception e)
        {
            startCheckNextHomePop(true);
        }
    }

    /**
     * Runs after the type 2 event: asks the server whether the success popup may show, and shows
     * it with img_result if the error is 0; every other outcome advances the queue.
     */
    private void rechargePopDissmiss()
    {
        Activity activity = AppManager.getAppManager().getTopActivity();
        Context context = mContext;
        if (activity != null && !activity.isDestroyed() && !YouthUtil.curActivityIsYouthActivity(activity))
        {
            context = activity;
        }
        Context finalContext = context;
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .ifAllowShowSuccess("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>()
                {
                    @Override
                    public void onNext(ErrorMsgBean errorBean)
                    {
                        super.onNext(errorBean);
                        if (errorBean.getError() == 0)
                        {
                            try
                            {
                                // Tapping the success popup posts EvenHomePop type 4 tagged with
                                // the stored status cid parsed as an int; closing it advances the
                                // queue.
                                BaseFirstStrokeSuccessPop baseFirstStrokePop = new BaseFirstStrokeSuccessPop(finalContext, img_result, () ->
                                {

                                    if (mStatusChongBean != null && mStatusChongBean.getData() != null)
                                    {
                                        EvenHomePop evenHomePop = new EvenHomePop(4);
                                        evenHomePop.setTag(Integer.parseInt(mStatusChongBean.getData().getCid()));
                                        EventBus.getDefault().post(evenHomePop);
                                    }
                                });
                                baseFirstStrokePop.showPopupWindow();
                                baseFirstStrokePop.setOnDismissListener(new BasePopupWindow.OnDismissListener()
                                {
                                    @Override
                                    public void onDismiss()
                                    {
                                        startCheckNextHomePop(true);
                                    }
                                });

                            } catch (Exception e)
                            {
                                startCheckNextHomePop(true);
                            }

                        } else
                        {
                            startCheckNextHomePop(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        startCheckNextHomePop(true);
                    }
                });
    }

    /**
     * new regiter user ,upload info immediately
     */
    private void uploadNewUserInfo()
    {
        // Skipped once the home screen is gone; the result only reaches the observer's default
        // handling.
        if (mContext == null || mHomeActivity == null || mHomeActivity.isDestroyed())
        {
            return;
        }
        // Sends 4 as a fixed type, a 1 or 0 for whether each of two package names is installed,
        // and the version name.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .uploadNewUser("json", 4, AppInfoUtil.checkApkExist(mHomeActivity, "com.tencent.tmgp.sgame") ? 1 : 0, AppInfoUtil.checkApkExist(mHomeActivity, "com.tencent.tmgp.pubgmhd") ? 1 : 0, AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>()
                {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean)
                    {

                    }
                });
    }


    /**
     * All five checks must pass; because onDestroy clears mContext and mHomeActivity, popup
     * callbacks that fire after the screen is destroyed stop the sequence.
     */
    private boolean ifAllowShowPop()
    {
        if (mContext != null && mHomeActivity != null && !mHomeActivity.isDestroyed() && homeTipsBean != null && homeTipsBean.getError() == 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Delivered on the main thread. Type 2 leads to the first-recharge success check; types 3, 7
     * and 8 advance the queue; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenHomePop event)
    {
        if (event != null && event.getType() == 2)//微信充值
        {
            BaseToastUtils.getInstance().showToast("微信充值成功");

            rechargePopDissmiss();

        } else if (event != null && event.getType() == 3)
        {
            startCheckNextHomePop(true);
        } else if (event != null && event.getType() == 7)
        {
            startCheckNextHomePop(true);
        } else if (event != null && event.getType() == 8)
        {
            startCheckNextHomePop(true);
        }
    }

    /**
     * Drops the screen references, unregisters from EventBus and removes the pending 600 ms start.
     * homeTipsBean and the flags stay set until the next initHomePop.
     */
    public void onDestroy()
    {
        try
        {
            fragmentManager = null;
            mContext = null;
            mInterFinishAllPops = null;
            mHomeActivity = null;
            if (EventBus.getDefault().isRegistered(this.getInstance()))
            {
                EventBus.getDefault().unregister(this.getInstance());
            }

            // Removing with a null token clears every pending callback and message on this
            // handler.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e)
        {
        }
    }


    /**
     * Callback supplied by the host screen: ifOpenYouth receives the youth result of a successful
     * tips fetch, and finishAllPops is called when the queue runs out.
     */
    public interface InterFinishAllPops
    {
        void finishAllPops();

        void ifOpenYouth(boolean isOpenYouth);
    }


    /**
     * Builds a string map for the window_detail report; for example popupId 7, logId 3 and type 1
     * give id "7", tipsLogId "3" and type "1".
     */
    private void addReport(int popupId, int logId, int operateType, int reason)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + popupId);
        map.put("tipsLogId", "" + logId);
        map.put("type", "" + operateType);
        // reason is added only for operate type 3, so a type 1 report carries three keys.
        if (operateType == 3)
        {
            map.put("reason", "" + reason);
        }
        ReportEvenUtils.reportEven("window_detail", map);
    }
}
