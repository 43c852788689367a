package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ChatRoomActivitysBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.GoRunFleetBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the common chat room screen. Room type (mTypeID, mPtype) and live mode (mLive)
 * decide which exit, fleet and video paths run.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private int mPtype;
    private GiftListBean mGiftListBean;
    private int videoRoomHostUid;
    private String mCookieStr;
    private int mTypeID, mLive, mCurrentUid;
    private int mCid;
    private WebRoomDetailsBean mWebRoomDetailsBean;



    @Override
    public void outTeam(boolean jiesan) {
        if (mTypeID==5||mPtype==5){
            // With live 4 or 5 and jiesan false, a host or guest in a running game must confirm
            // first. A user who is prepared is stopped until they cancel preparation.
            if ((mView.getLive() == 4 || mView.getLive() == 5) && !jiesan) {
                if (mView.getStartingGame()&&mView.ifInHostOrGuests(mCurrentUid)){
                    BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                        @Override
                        public void clickSure() {
                            outTeamFromType5(true);
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
                    baseSureTextPop.updataUi("温馨提示","您确定要离开嘛？当前游戏尚未结束","取消","确定");
                    baseSureTextPop.showPopupWindow();
                    return;
                }
                if (mView.isGamePrepare()) {
                    BaseToastUtils.getInstance().showToast("请先取消准备！");
                    return;
                }
            }
            // Reached when jiesan is true, the room is not in live 4 or 5, or neither guard
            // applies.
            outTeamFromType5(true);
        }else {
            // Relies on getCurrFid returning at least two entries. The last JoinTeamBean argument
            // is 2 when the second entry is -1, otherwise 1.
            int[] fids = mView.getCurrFid(mCurrentUid);
            JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, fids[0], mCurrentUid, -1, fids[1] == -1 ? 2 : 1);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
        }
    }

    private void outTeamFromType5(boolean down) {
        if (down) {
            downWeat();
        }
        // The exit runs 500 ms after downWeat, and does nothing if room details were never loaded.
        handlerPresenter.postDelayed(() -> {
            if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
                return;
            }
            // BOOL_PRESENT_FINISH is checked and then set, so repeated calls within the delay
            // leave the room at most once. openResetVideoRoomPop sets the same flag before it
            // rejoins.
            if (getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                return;
            }
            putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
            // A type 5 room with mLive 15 and an empty pchannel has no parent channel to rejoin,
            // so the room is closed and the activity is finished instead.
            if (mTypeID == 5 && mLive == 15 && TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) {
                FloatWindowUtils.getInstance().loginOutRoom();
                mView.getActivity().finish();
                return;
            }
            // Otherwise the user is sent to the parent channel (ptype, pchannel) with entrance
            // type 17.
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
            joinInRoomBean.setEntrance_type(17);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
        }, 500);
    }

    private void showFloatWindow() {
        // Room status is saved before the activity finishes. The in-app float window is closed
        // before the float window is shown.
        saveRoomStatu();
        mView.getActivity().finish();
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        FloatWindowUtils.getInstance().showFloatWindow();
    }

    private void changeVoiceUi(int uidStatus, List<AudioVolumeBean> speakers, int totalVolume) {
        mView.changeVoiceUi(uidStatus, speakers, totalVolume);
    }

    private void sendUpDownMessage(final String type, final int updown) {
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                UpDownMikeMsgBean upDownMikeMsgBean = new UpDownMikeMsgBean(type, updown,
                        UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                // A recipient list is set only for type 51 rooms and for type 5 rooms with mLive
                // 17 or 18. All others get an empty to field.
                if (mTypeID == 51 || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                    upDownMikeMsgBean.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                } else {
                    upDownMikeMsgBean.setTo("");
                }
                upDownMikeMsgBean.setVersion("1");
                String messageStr = GsonUtil.toJson(upDownMikeMsgBean);
                SocketTextMsgBean socketTextMsgBean = new SocketTextMsgBean(messageStr);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketTextMsgBean));
            }
        });
    }

    /**
     * 当前登录用户是否为主持
     */
    @Override
    public boolean isHost() {
        // False while no view is attached.
        if (mView == null) {
            return false;
        }
        return mView.getHostUid() == mCurrentUid;
    }

    @Override
    public boolean isAuctionGuest() {
        if (mView == null) {
            return false;
        }
        return mView.isAuctionGuest();
    }



    @Override
    public boolean ifAdminUser(int uid) {
        // Returns false while room details or the admin list are missing or empty. Each listed uid
        // is compared with mCurrentUid.
        if (getWebRoomDetailsBean() == null || getWebRoomDetailsBean().getData() == null
                || getWebRoomDetailsBean().getData().getAdmin_user() == null
                || getWebRoomDetailsBean().getData().getAdmin_user().size() <= 0) {
            return false;
        }
        for (int i = 0; i < getWebRoomDetailsBean().getData().getAdmin_user().size(); i++) {
            if (getWebRoomDetailsBean().getData().getAdmin_user().get(i) == mCurrentUid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean ifSpeAdminUser(int uid) {
        // Follows the same rule as ifAdminUser, over the special admin list.
        if (getWebRoomDetailsBean() == null || getWebRoomDetailsBean().getData() == null
                || getWebRoomDetailsBean().getData().getAdmin_spe_user() == null
                || getWebRoomDetailsBean().getData().getAdmin_spe_user().size() <= 0) {
            return false;
        }
        for (int i = 0; i < getWebRoomDetailsBean().getData().getAdmin_spe_user().size(); i++) {
            if (getWebRoomDetailsBean().getData().getAdmin_spe_user().get(i) == mCurrentUid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean ifOperateUser() {
        // True only when room details are loaded and is_patrol is 1.
        return getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null && getWebRoomDetailsBean().getData().getIs_patrol() == 1;
    }

    public boolean ifInOtherHost() {
        // The whole list is scanned even after a match. The result is true if any entry equals
        // mCurrentUid, and false while no view or list is present.
        if (mView == null || mView.getOtherHostsUid() == null) {
            return false;
        }
        boolean ifInOtherHost = false;
        for (int i = 0; i < mView.getOtherHostsUid().size(); i++) {
            if (mView.getOtherHostsUid().get(i) == mCurrentUid) {
                ifInOtherHost = true;
            }
        }
        return ifInOtherHost;
    }

    private void getActivitysInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getChatRoomActivitys("json", mCid, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatRoomActivitysBean>() {
                    @Override
                    public void onNext(ChatRoomActivitysBean chatRoomActivitysBean) {
                        super.onNext(chatRoomActivitysBean);

                        // Delivered on the main thread, so the view can be updated directly.
                        mView.setActivityInfo(chatRoomActivitysBean);
                    }
                });
    }




    public GiftListBean getGiftListBean() {
        return mGiftListBean;
    }

    public WebRoomDetailsBean getWebRoomDetailsBean() {
        return mWebRoomDetailsBean;
    }


    @Override
    public String getCookieStr() {
        return mCookieStr;
    }


    @Override
    public void goTeam() {
        if (mView.getSeatView().ifIsLiveTeam()) {
            XXPermissions.with((AppCompatActivity) mView.getContext())
                    .permission(Permission.CAMERA)
                    .permission(Permission.RECORD_AUDIO)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_CAMERA))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Both camera and microphone must be granted. A partial grant only
                            // shows a toast, and no fleet request is sent.
                            if (all) {
                                int[] fids = mView.getCurrFid(mCurrentUid);
                                // Needs room details to be loaded, because getData() is
                                // dereferenced without a check.
                                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                                        .runFleet(mCid, fids[0], getWebRoomDetailsBean().getData().getSocketPort())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<GoRunFleetBean>() {

                                    @Override
                                    public void onNext(final GoRunFleetBean goRunFleetBean) {
                                        super.onNext(goRunFleetBean);
                                        if (goRunFleetBean == null || goRunFleetBean.getError() != 0) {
                                            BaseToastUtils.getInstance().showToast(goRunFleetBean != null && !TextUtils.isEmpty(goRunFleetBean.getError_msg()) ? goRunFleetBean.getError_msg() : "发车失败");
                                            return;
                                        }
                                        //发送人的信息
                                        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                                            @Override
                                            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                                super.getUserInfoSuccess(chatUserInfo);
                                                sendAgaroToTeam(chatUserInfo, goRunFleetBean);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                            } else {
                                BaseToastUtils.getInstance().showToast("直播模式必须使用相机权限和麦克风权限");
                            }
                        }
                    });
            return;
        }
        int[] fids = mView.getCurrFid(mCurrentUid);
        // Type 5 rooms with fleet type 1 send fid 0 instead of the user's current fid.
        if (mTypeID == 5 && getFleetType() == 1) {
            fids[0] = 0;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .runFleet(mCid, fids[0], getWebRoomDetailsBean().getData().getSocketPort())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<GoRunFleetBean>() {

            @Override
            public void onNext(final GoRunFleetBean goRunFleetBean) {
                // On success, the current user's info is fetched before sendAgaroToTeam so the
                // team message carries the sender's details.
                super.onNext(goRunFleetBean);
                // Falls back to a generic failure toast when the reply is null or carries no
                // message.
                if (goRunFleetBean == null || goRunFleetBean.getError() != 0) {
                    BaseToastUtils.getInstance().showToast(goRunFleetBean == null || TextUtils.isEmpty(goRunFleetBean.getError_msg()) ? "发车失败" : goRunFleetBean.getError_msg());
                    return;
                }
                //发送人的信息
                RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        sendAgaroToTeam(chatUserInfo, goRunFleetBean);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取视频房的信息
     */
    public void getVideoRoomInfo(boolean isReset) {
        // Only video rooms (type 29 or 45) with a positive cid are queried.
        if (mCid <= 0 || !(mTypeID == 29 || mTypeID == 45)) {
            return;
        }
        // Match rooms (is_match 1) read the competition schedule and other rooms read the live
        // state. Both results go through updateCompetitionSchedule, and a not-ok or empty reply is
        // ignored.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getIs_match() == 1) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .getCompetitionSchedule(mCid)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<BaseBean1<CompetitionScheduleBean>>() {

                        @Override
                        public void onNext(final BaseBean1<CompetitionScheduleBean> videoRoomStatuBean) {
                            if (videoRoomStatuBean == null || !videoRoomStatuBean.isOk() || videoRoomStatuBean.data == null) {
                                return;
                            }
                            updateCompetitionSchedule(videoRoomStatuBean.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .getLiveState(mCid)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<BaseBean1<CompetitionScheduleBean>>() {

                        @Override
                        public void onNext(final BaseBean1<CompetitionScheduleBean> videoRoomStatuBean) {
                            if (videoRoomStatuBean == null || !videoRoomStatuBean.isOk() || videoRoomStatuBean.data == null) {
                                return;
                            }
                            updateCompetitionSchedule(videoRoomStatuBean.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
        //获取直播流信息
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getVideoStreamStatus(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1<VideoStreamBean>>() {
                    @Override
                    public void onNext(final BaseBean1<VideoStreamBean> videoStreamBean) {
                        // The stream status request runs alongside the schedule request. Only a
                        // failed, not-ok or empty stream reply opens the reset pop, and only when
                        // isReset is true.
                        if (videoStreamBean == null || !videoStreamBean.isOk() || videoStreamBean.data == null) {
                            if (isReset) {
                                openResetVideoRoomPop();
                            }
                            return;
                        }
                        updateVideoStreamStatus(videoStreamBean.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isReset) {
                            openResetVideoRoomPop();
                        }
                    }
                });
    }

    public void openResetVideoRoomPop() {
        if (mView.getContext() == null ||
                mView.getActivity() == null ||
                mView.getActivity().isFinishing()) {
            return;
        }
        // clickSure retries the same fetch with the reset flag set, so each failed retry reopens
        // this pop. clickNo leaves the room.
        BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                if (mTypeID == 5) {
                    getSmallVideoRoomInfo(true);
                } else {
                    getVideoRoomInfo(true);
                }
            }

            @Override
            public void clickNo() {
                if (mTypeID == 5) {
                    // Type 5 leaves by rejoining the parent channel like outTeamFromType5, but at
                    // once and without checking the flag first.
                    putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH,true);

                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
                    joinInRoomBean.setEntrance_type(17);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                } else {
                    mView.setLoginOutRoom();
                }
            }
        });
        // The arguments are title, message, then the labels for the clickNo and clickSure buttons,
        // matching the pairing in outTeam.
        baseSureTextPop.updataUi("提示", "视频房间信息获取初始化错误", "退出房间", "重新刷新");
        baseSureTextPop.showPopupWindow();

    }

    private boolean ifHasInVideoRoomDefaultOpenVoice = false;

    private void getSmallVideoRoomInfo(boolean isFail) {
        // Runs only for type 5 rooms with a positive cid whose room details report live 2. mLive
        // is not consulted here.
        if (mTypeID != 5 || mCid <= 0 || mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null
                || mWebRoomDetailsBean.getData().getLive() != 2) {
            return;
        }
        //获取直播流信息
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getVideoStreamStatus(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1<VideoStreamBean>>() {
                    @Override
                    public void onNext(BaseBean1<VideoStreamBean> videoStreamBean) {
                        super.onNext(videoStreamBean);
                        if (videoStreamBean == null || !videoStreamBean.isOk() || videoStreamBean.data == null) {
                            if (videoStreamBean != null && !TextUtils.isEmpty(videoStreamBean.error_msg)) {
                                BaseToastUtils.getInstance().showToast(videoStreamBean.error_msg);
                            }
                            if (isFail) {
                                openResetVideoRoomPop();
                            }
                            return;
                        }
                        // The stream is cached before the view update, so getVideoStreamBean and
                        // videoRoomDefaultOpenVoice see the new value.
                        mVideoStreamBean = videoStreamBean.data;
                        updateVideoStreamStatus(videoStreamBean.data);
                        videoRoomDefaultOpenVoice();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isFail) {
                            openResetVideoRoomPop();
                        }
                    }
                });
    }

    private VideoStreamBean mVideoStreamBean;

    @Override
    public VideoStreamBean getVideoStreamBean() {
        return mVideoStreamBean;
    }

    /**
     * 当前用户为主持且首次取到流时 默认开麦
     */
    private void videoRoomDefaultOpenVoice() {
        // Runs at most once per presenter, because the flag is set on the first non-null stream
        // even when the voice toggle is not clicked. It is skipped for non-hosts and when
        // pListType is 2. Room details are read without a null check, relying on the check in
        // getSmallVideoRoomInfo.
        if (ifHasInVideoRoomDefaultOpenVoice || mView.getHostUid() != mCurrentUid || mWebRoomDetailsBean.getData().getpListType() == 2) {
            return;
        }
        if (mVideoStreamBean != null) {
            ifHasInVideoRoomDefaultOpenVoice = true;
            // The voice toggle is clicked only when the stream is a terminal stream or has no
            // recommended URL.
            if (mVideoStreamBean.isTerminalStream() || mVideoStreamBean.videoStreamAddress() == null || TextUtils.isEmpty(mVideoStreamBean.videoStreamAddress().getUrl_recommend())) {
                mView.clickOpenOrCloseVoice();
            }
        }
    }

    private void updateVideoStreamStatus(VideoStreamBean data) {
        mView.updateVideoStreamStatus(data);
    }

    private void updateCompetitionSchedule(CompetitionScheduleBean data) {

        // Only a positive narrator uid replaces videoRoomHostUid. Otherwise the previous value
        // stays.
        if (data.getDefult() != null && data.getDefult() != null && data.getDefult().getNarrator_uid() > 0) {
            videoRoomHostUid = data.getDefult().getNarrator_uid();
        }
        mView.updateCompetitionSchedule(data);
    }

    @Override
    public void upVideoHostUid(final int uid) {
        // Uids of zero or below are ignored, so the previous host uid is kept.
        if (uid > 0) {
            videoRoomHostUid = uid;
        }
    }

}
