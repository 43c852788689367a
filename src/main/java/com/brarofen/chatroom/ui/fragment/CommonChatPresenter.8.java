package com.brarofen.chatroom.ui.fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.CommonConfigUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.RoomTipsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.pop.BaseInvitePop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.views.BaseDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private CommonChatContract.View    mView;
    private int                        mCurrentUid;
    private int                        mLive;
    private int                        mTypeID;
    private int                        mCid;
    private WebRoomDetailsBean         mWebRoomDetailsBean;

    /**
     * Fetches room tips for mCid and looks only at the first entry. Tips type 3 with a pack shows
     * the newcomer gift pack. Any other entry with a URL opens as an H5 popup only when is_h5 is
     * 1. Errors and empty data show nothing.
     */
    private void openNewcomerGiftPack() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getRoomTips("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<RoomTipsBean>() {
                    @Override
                    public void onNext(RoomTipsBean roomTipsBean) {
                        super.onNext(roomTipsBean);
                        if (roomTipsBean != null && roomTipsBean.getError() == 0) {
                            if (roomTipsBean.getData() != null && roomTipsBean.getData().size() > 0) {
                                final RoomTipsBean.DataBean bean = roomTipsBean.getData().get(0);

                                if (bean != null && bean.getTips_type() == 3 && bean.getPack() != null) {
                                    final RoomTipsBean.DataBean.PackBean pack = bean.getPack();
                                    // The height is multiplied by 1.0 so the ratio is computed in
                                    // floating point, not integer division; a 600×400 pack image
                                    // passes 1.5.
                                    mView.showNewcomerGiftPack(pack.getPic(), (float) (pack.getHeight() * 1.0 / pack.getWidth()), pack.getMoney(), pack.getId(), pack.getBuy_type());
                                } else {
                                    if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                                        if (bean.getIs_h5() == 1) {
                                            if (bean.getTips_type() == 9) {
                                                // The flag is static, so a tips_type 9 popup shows
                                                // at most once per process, across rooms; it is set
                                                // to true even when the popup was skipped.
                                                if (!CommonConfigUtils.ifHasShowWolfH5Pop)
                                                    new BaseCommonH5Pop(mView.getContext(), bean.getUrl(),new H5OtherOperateBean()).showPopupWindow();
                                                CommonConfigUtils.ifHasShowWolfH5Pop = true;
                                            } else {
                                                new BaseCommonH5Pop(mView.getContext(), bean.getUrl(),new H5OtherOperateBean()).showPopupWindow();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Shows the daily recharge popup only when a picture is returned and is_pay is not 1.
     */
    private void getIsPlayApp() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .isPayapp("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<PlayAppBean>() {
                    @Override
                    public void onNext(PlayAppBean playAppBean) {
                        super.onNext(playAppBean);
                        // A response that arrives after the activity is gone is dropped before
                        // anything is scheduled.
                        if (mView.getActivity() == null || mView.getActivity().isDestroyed()){
                            return;
                        }
                        if (playAppBean != null && playAppBean.getData() != null && !TextUtils.isEmpty(playAppBean.getData().getPic()) && playAppBean.getData().getIs_pay() != 1) {
                            // The popup waits getSleep() seconds, converted to milliseconds (sleep
                            // 3 posts after 3000 ms).
                            handlerPresenter.postDelayed(() -> {
                                // This runs only after the delay, so the view is checked again
                                // here rather than relying on the earlier activity check.
                                if(mView!=null){
                                    mView.showDailyRechargePop(playAppBean);
                                }
                            },playAppBean.getData().getSleep() * 1000);

                        }
                    }
                });
    }

    /**
     * Uses the view's live value rather than mLive; true only for type 5 with live 2.
     */
    @Override
    public boolean isGameStreamLiveSmallRoom() {
        if(mView == null){
            return false;
        }
        if(mTypeID == 5
                && mView.getLive() == 2){
            return true;
        }
        return false;
    }

    @Override
    public void chooseFloatWindow() {
        // In types 41/42 a real singer gets the confirm dialog first and never reaches the
        // permission check.
        if ((mTypeID == 41 || mTypeID == 42)
                && mView.getSeatView().isTruthSinger(mCurrentUid)) {
            //房间类型41/42且自己是真唱歌手时先弹确认框
            showSingerBackConfirmDialog();
        } else {
            boolean canHasFloatWindow = Settings.canDrawOverlays(mView.getContext());
            if (!canHasFloatWindow) {
                //没有悬浮窗权限
                if (FloatWindowUtils.getInstance().isNeedRequestSystemFlowWindow()) {
                    // The flag is cleared before the dialog opens, so only the first overlay-less
                    // attempt asks for permission; later ones go straight to the in-app float
                    // window and close the room.
                    FloatWindowUtils.getInstance().setIsNeedRequestSystemFlowWindow(false);
                    requeFloatPermission(true);
                } else {
                    //展示悬浮窗
                    saveRoomStatu();
                    FloatWindowUtils.getInstance().showFloatWindowInApp();
                    FloatWindowUtils.getInstance().hideFloatWindow(true);
                    mView.getActivity().finish();
                }
            } else {
                showFloatWindow();
            }
        }
    }

    /**
     * Asks for the system overlay permission. Button 1 opens the overlay settings. Any other
     * button closes the room into the in-app float window when ifCloseRoom is true.
     */
    public void requeFloatPermission(boolean ifCloseRoom) {
        final BaseDialog dialog = new BaseDialog(mView.getContext(), R.style.base_dialog);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setContent("开启系统悬浮窗");
        dialog.setBtnTexts((view, which, extra) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if(which == 1){
                // Opening the overlay settings can throw when no activity handles the intent; a
                // toast then tells the user to grant it manually.
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + mView.getContext().getPackageName()));
                    mView.getActivity().startActivityForResult(intent, 100);
                }catch (Exception e){
                    e.printStackTrace();
                    BaseToastUtils.getInstance().showToast("无法开启悬浮窗权限，请在权限管理中打开悬浮窗权限");
                }
                // After opening system settings the room stays open, and ifCloseRoom is not
                // applied.
                return;
            }

            if (ifCloseRoom) {
                saveRoomStatu();
                FloatWindowUtils.getInstance().showFloatWindowInApp();
                FloatWindowUtils.getInstance().hideFloatWindow(true);
                mView.getActivity().finish();
            }
        }, "取消", "去开启");
    }


    /**
     * Dispatches a seat click. uid > 0 is an occupied seat and opens user info or actions.
     * Otherwise it is an empty seat and the click tries to take it. Every rejection shows a toast
     * and returns.
     */
    @Override
    public void seatClick(final SeatClickBean seatClickBean) {
        View v = seatClickBean.getView();
        int fid = seatClickBean.getFid();
        int uid = seatClickBean.getUid();
        boolean isHost = seatClickBean.isHost();
        boolean ifOrderUser = seatClickBean.isBoss();
        boolean ifMysterMan = seatClickBean.isMysteryMan();
        //1主持 2麦上用户
        int mikeStatu = 2;
        if (isHost) {
            mikeStatu = 1;
        } else {
            mikeStatu = 2;
        }
        if (uid > 0) {
            int position = seatClickBean.getPosition();
            if (mTypeID == 25 && fid > 0) {
                //展示个人信息
                mView.showInfoView(uid, false, false, 0, fid,position,-1);
            } else if (uid == mCurrentUid) {
                mView.showUnderWheatView(fid, uid, isHost,position);
            } else if (fid == -1) {
                if ((mTypeID == 33 || mTypeID == 37) && ifMysterMan) {
                    ChatUserInfo chatUserInfo = new ChatUserInfo();
                    chatUserInfo.setFace(1);
                    chatUserInfo.setNickname("神秘人");
                    chatUserInfo.setUid(uid);
                    mView.showItemMysteryUserInfo(chatUserInfo);
                } else {
                    // In chorus rooms only positions 0–3 allow invite and get status 2; later
                    // positions get status 0.
                    if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                        boolean ifInvit = position < 4;
                        int clickMikeUserStatu = 0;
                        if(position < 4) {
                            clickMikeUserStatu = 2;
                        }
                        mView.showInfoView(uid, isHost(), ifInvit, clickMikeUserStatu, -1,position,-1);
                    } else {
                        boolean canShwoT;
                        // Square small rooms take the kick permission from the bean; every other
                        // room allows it.
                        if (RoomConditionUtils.isSquareSmallRoom(mLive)) {
                            canShwoT = seatClickBean.isCanShwoT();
                        } else {
                            canShwoT = true;
                        }
                        mView.showInfoView(uid, isHost(), canShwoT, 2, -1,position,-1);
                    }
                }
            } else {
                // Team seats allow management only for the host or a member of the same fleet (fid
                // > 0).
                if (isHost() || (getCurrFid() > 0 && getCurrFid() == fid)) {
                    mView.showInfoView(uid, isHost(), true, 1, -1,position,-1);
                } else {
                    mView.showInfoView(uid, isHost(), false, 1, -1,position,-1);
                }
            }
        } else {
            // In type 5 rooms with live 17/18, a user currently in a web game cannot take any
            // seat.
            if (mTypeID == 5 && (mLive == 17
                    || mLive == 18)) {
                List<Integer> game_uids = WebViewManager.getInstance().getAllWebGameUid();
                if (game_uids != null && game_uids.size() > 0 && game_uids.contains(mCurrentUid)) {
                    if (isHost) {
                        BaseToastUtils.getInstance().showToast("您正在游戏中,无法上主持位");
                    } else {
                        BaseToastUtils.getInstance().showToast("您正在游戏中,无法上嘉宾位");
                    }
                    return;
                }
            }

            // Empty chorus seats beyond position 3 cannot be taken by clicking.
            if (RoomConditionUtils.isChorusRoom(mTypeID) && seatClickBean.getPosition() > 3) {
                return;
            }
            // Admin accounts cannot go on mic unless ifOperateUser() is true.
            if ((ifSpeAdminUser(mCurrentUid) || ifAdminUser(mCurrentUid)) && !ifOperateUser()) {
                BaseToastUtils.getInstance().showToast("巡查号不可以上麦");
                return;
            }
            if (mTypeID == 41 || mTypeID == 42 || mTypeID == 57
                    || mTypeID == 58) {
                if (isHost) {
                    // fid -2 is the create-team seat, so it is excluded here and a click on it
                    // does nothing in these room types.
                    if (fid < 0 && fid != -2) {
                        if (getCurrFid() > 0) {
                            BaseToastUtils.getInstance().showToast("您已在其他车队");
                            return;
                        } else {
                            //自己点击上主持位
                            onHost(uid, true);
                        }
                    }
                } else {
                    if (mView.getState() == null || mView.getState().isRadio() || mView.getState() == null) {
                        return;
                    }
                    // Seats taken directly without applying: 41 at positions 3–4, 42 at 3–7, all
                    // of 57, and 58 except position 2.
                    if (mTypeID == 41 && (seatClickBean.getPosition() == 3 || seatClickBean.getPosition() == 4)){
                        waiterDirectToWheat(seatClickBean.getPosition());
                        return;
                    }

                    if(mTypeID == 42 && seatClickBean.getPosition() >= 3 && seatClickBean.getPosition() <= 7){
                        waiterDirectToWheat(seatClickBean.getPosition());
                        return;
                    }

                    if(mTypeID == 57 || (mTypeID == 58 && seatClickBean.getPosition() != 2)) {
                        waiterDirectToWheat(seatClickBean.getPosition());
                        return;
                    }

                    // Other seats apply to join, and the countdown starts only when the button
                    // state allows a request.
                    if (mView.ifAllowUpMikeBtnStatu()) {
                        doJoinHostOther();
                        mView.startUpMikeTime();
                    }
                }
            } else {
                int curr_fid = getCurrFid();
                // Clicking an empty seat in one's own fleet only lets a team leader invite, and
                // only when invite is 1.
                if (curr_fid > 0 && fid > 0 && curr_fid == fid) {
                    if (ifTeamLeader()) {
                        if (mView.getSeatView().getInvite() == 1) {
                            new BaseInvitePop(v.getContext(), mCid, curr_fid,0);
                            //邀请Pop
                        }
                    }
                } else {
                    // The fleet-wide invite, with fid 0, needs type 5 in new fleet mode, game type
                    // 0, fleet type 1, an enabled team invite and the current user as host.
                    if (mTypeID == 5 && mView.getSeatView().isNewFleetMode() && mWebRoomDetailsBean.getData().getGame_type() == 0
                            && mView.getSeatView().getFleetTeamInvite() == 1 && isHost() && mWebRoomDetailsBean.getData().getFleet_type() == 1) {
                        new BaseInvitePop(v.getContext(), mCid, 0,0);
                    } else {
                        if (isHost) {
                            if (fid > 0) {
                                if (curr_fid > 0) {
                                    BaseToastUtils.getInstance().showToast("您已在其他车队");
                                    return;
                                }
                                if (isHost()) {
                                    BaseToastUtils.getInstance().showToast("您已经在主持位");
                                    return;
                                }
                                // Non-leaders are blocked from the captain seat when the VIP4 flag
                                // is set.
                                if (!isLeader()) {
                                    if (mView.getState().getVip4CreateTeamFlag()) {
                                        BaseToastUtils.getInstance().showToast("vip4级以上才可以上队长位哦");
                                        return;
                                    }
                                }

                                JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, mikeStatu);
                                // Joining a fleet is posted as a "setfleet" socket event instead
                                // of a direct request.
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                            } else {
                                if (fid == -2) {
                                    creatItemTeam();
                                } else {
                                    // A hall captain in type 5 live 18 takes the host seat at once
                                    // via "setwheat" with status 2, skipping onHost.
                                    if (mTypeID == 5 && mLive == 18 && mWebRoomDetailsBean.getData().isHallCaptain()) {
                                        //自己上主持位
                                        TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 2, mCid, 0);
                                        teacherUpMikeBean.setTypeid(mTypeID);
                                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                                    } else {
                                        if (curr_fid > 0) {
                                            BaseToastUtils.getInstance().showToast("您已在其他车队");
                                            return;
                                        }
                                        onHost(uid, true);
                                    }
                                }
                            }
                        } else {
                            if (fid > 0) {
                                if (curr_fid > 0) {
                                    BaseToastUtils.getInstance().showToast("您已在其他车队");
                                    return;
                                }
                                if (isHost()) {
                                    BaseToastUtils.getInstance().showToast("您已经在主持位");
                                    return;
                                }
                                if (mTypeID == 27) {
                                    // Type 27 adds a 1 and the current team seat count to the join
                                    // request.
                                    JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, mikeStatu, 1,mView.getSeatView().getCurrentTeamSeatNum());
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                                } else {
                                    JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, fid, mCurrentUid, 0, mikeStatu);
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                                }
                            } else {
                                if (fid == -2) {
                                    creatItemTeam();
                                } else {
                                    // Rooms with no host (uid -1) reject mic requests, except live
                                    // 13 and live 25.
                                    if ((mView.getHostUid() == -1 && 13 != mLive) && 25 != mLive) {
                                        BaseToastUtils.getInstance().showToast("暂无主持人");
                                        return;
                                    }
                                    // Live 13 lets the current host also request a guest seat.
                                    if (isHost() && 13 != mLive) {
                                        BaseToastUtils.getInstance().showToast("您已经在主持位");
                                        return;
                                    }
                                    if (mView.getState() != null) {
                                        // In radio state the click goes to clickShouhu instead of
                                        // a mic request.
                                        if (mView.getState().isRadio()) {
                                            clickShouhu(v);
                                            return;
                                        }
                                        if (!mView.getState().canUpWeat()) {
                                            BaseToastUtils.getInstance().showToast("活动厅不能申请上麦");
                                            return;
                                        }
                                        // Boss seats open ordering, except in type 28, where they
                                        // only show a toast.
                                        if (ifOrderUser) {
                                            if (mTypeID == 28) {
                                                BaseToastUtils.getInstance().showToast("暂无用户");
                                                return;
                                            } else {
                                                clickOrder();
                                            }
                                        } else {
                                            if (mView.isWeat(mCurrentUid)) {
                                                BaseToastUtils.getInstance().showToast(mTypeID == 5 ? "您已在麦位～" : "您当前已经在其他嘉宾位");
                                            } else {
                                                if (mView.getState() != null) {
                                                    // Rooms that seat guests directly, and live 25 with
                                                    // a non-zero group type, always go to seat 3
                                                    // regardless of the clicked position.
                                                    if (mView.getState().directToWaiter() || (mLive == 25 && getWebRoomDetailsBean().getData().getGroudType() != 0)) {
                                                        waiterDirectToWheat(3);
                                                    } else {
                                                        // Type 38 positions 0 and 1 are taken directly;
                                                        // other seats must apply.
                                                        if (mTypeID == 38
                                                                && (seatClickBean.getPosition() == 0 || seatClickBean.getPosition() == 1)) {
                                                            waiterDirectToWheat(seatClickBean.getPosition());
                                                        } else if(mView.ifAllowUpMikeBtnStatu()){
                                                            doJoinHostOther();
                                                            mView.startUpMikeTime();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
