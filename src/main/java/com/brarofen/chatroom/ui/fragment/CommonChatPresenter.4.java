package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.ActivitysDataBean;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.AuctionRoomUserState;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ChatRoomActivitysBean;
import com.brarofen.chatroom.bean.DouyinH5Bean;
import com.brarofen.chatroom.bean.GameSelfCreateBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.RoomTrumpet;
import com.brarofen.chatroom.bean.Trumpet;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.YingXinInfo;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.ktvmusic.KtvYSDRoomInitManager;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.seatview.Type28SeatView;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.TrumpetQueueManager;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.socket.chatroom.message.Type5Message;
import java.util.List;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private GiftListBean mGiftListBean;
    private GameSelfCreateBean mGameCreatBean;
    private RoomExtraBean mRoomExtraBean;
    private int mPtype;
    private int mCurrentUid;
    private int mCid;//房间id
    private String mChannel;//频道名
    private int mTypeID;//房间类型
    private int mLive;//房间子类型
    private boolean mSameRoomChanged;//是否是同一个房间
    private boolean mFloatWindowOpen;//是否开启了小窗口
    /**
     * When true, initRoom skips audio profile setup, the KTV channel and the newcomer gift.
     */
    private boolean mInitByPageResume = false;
    private int pGameId;
    private boolean supportTrumpet;

    public boolean isAdminUserNormalOrSpec() {
        return ifAdminUser(mCurrentUid) || ifSpeAdminUser(mCurrentUid);
    }

    // 存在管理员以上身份 并且 进入的是对应房间
    public boolean isNeedAdminUser1v1Inspect() {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
            return false;
        }
        // Type 5 rooms never show the inspection, even when the server ptype is 25, 32 or 44.
        if (mTypeID == 5) {
            return false;
        }
        // The room qualifies when either the local type id or the server ptype is 25, 32 or 44.
        // The user must also be a normal or special admin.
        int ptype = mWebRoomDetailsBean.getData().getPtype();
        return (mTypeID == 25 || mTypeID == 32 || mTypeID == 44 || ptype == 32 || ptype == 44
                || ptype == 25) && isAdminUserNormalOrSpec();
    }

    private void getYingXinInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getYingXinInfo(mCid, mTypeID)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<YingXinInfo>() {
                    @Override
                    public void onNext(YingXinInfo yingXinInfo) {
                        // A status above 0 turns the entry on, and status 2 also sets the second
                        // flag. An error code, missing data or status 0 turns both off. A network
                        // error leaves the state unchanged.
                        if (yingXinInfo != null && yingXinInfo.getError() == 0
                                && yingXinInfo.getData() != null && yingXinInfo.getData().getStatus() > 0) {
                            mView.changeYingXinState(true,
                                    yingXinInfo.getData().getStatus() == 2 ? true : false);
                        } else {
                            mView.changeYingXinState(false, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void activityH5Douyin() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getDouyinH5Pop("json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<DouyinH5Bean>() {
                    @Override
                    public void onNext(DouyinH5Bean bean) {
                        if (bean != null && bean.getError() == 0 && bean.getData() != null) {
                            if (bean.getData().getIs_show() == 1) {
                                // The server gives the delay in seconds, so a time of 3 waits 3000
                                // ms. The view and activity are checked again after the delay
                                // because the page may have finished in the meantime.
                                handlerPresenter.postDelayed(() -> {
                                    if (mView.getContext() != null && mView.getActivity() != null &&
                                            !mView.getActivity().isFinishing()) {
                                        // The flag is set only when the pop is really shown, so
                                        // initRoom skips the request for the rest of the process.
                                        RoomUtils.ifHasShowDouyinH5Pop = true;
                                        H5OtherOperateBean operateBean = new H5OtherOperateBean();
                                        BaseCommonH5Pop baseCommonH5Pop = new BaseCommonH5Pop(mView.getContext(),
                                                bean.getData().getH5Url(), operateBean);
                                        baseCommonH5Pop.showPopupWindow();
                                    }
                                }, bean.getData().getTime() * 1000);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private String getLiveHostUid() {
        if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
            return null;
        }
        // Live 5, 6 and 8 return the manager id as text. Other rooms return the first anchor id,
        // or null when there are no anchors.
        if (mView.getLive() == 5 || mView.getLive() == 6 || mView.getLive() == 8) {//1v1或者1v多 拿管理员id
            return mWebRoomDetailsBean.getData().getRoom_manage() + "";
        }
        List<String> anchorId = mWebRoomDetailsBean.getData().getAnchor_ids();
        if (anchorId != null && anchorId.size() > 0) {
            return anchorId.get(0);
        }
        return null;
    }

    /**
     * 获取 接单 or 拼车 按钮
     */
    @Override
    public String getOrderBtnStr() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            // The server label is used only when it is non-empty and at most two characters long.
            // Otherwise the default label is returned.
            if (!TextUtils.isEmpty(mWebRoomDetailsBean.getData().getOrder_btn() ) && mWebRoomDetailsBean.getData().getOrder_btn().length() <= 2){
                return mWebRoomDetailsBean.getData().getOrder_btn();
            }
        }
        return "开黑";
    }

    @Override
    public boolean getCocosRoomMute() {
        // Only type 51 rooms, and type 5 rooms with live 17 or 18, read the server mute flag. All
        // other rooms report not muted, and missing details also give false.
        if (mTypeID == 51) {
        } else if (mTypeID == 5 && (mLive == 17 || mLive == 18)) {
        } else {
            return false;
        }
        return mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null ? mWebRoomDetailsBean.getData().isMute_room_message() : false;
    }

    public boolean getShowSendWxCode() {
        return mWebRoomDetailsBean.getData().isWxCode();
    }

    /**
     * 拍卖 获取队列状态
     */
    @Override
    public AuctionRoomUserState getTypePaiMai(int uid) {
        BaseSeatView seatView = mView.getSeatView();
        // Auction states apply only to Type28SeatView, and any other seat view gives NORMAL. The
        // waiting-auction check runs first, so it wins when both match.
        if (seatView instanceof Type28SeatView) {
            Type28SeatView view = (Type28SeatView) seatView;
            if (view.isWaitAuctionUser(uid)) {
                return AuctionRoomUserState.AUCTION_WHEAT;
            } else if (view.isCanWaitingAuction(uid)) {
                return AuctionRoomUserState.AUCTION_WAITING_WHEAT;
            }
        }
        return AuctionRoomUserState.NORMAL;
    }

    @Override
    public void hostAuctionStartAction() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .hostAuctionStartAction(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 response) {
                        super.onNext(response);
                        // The server message is shown whatever the result. A null body or a
                        // network error shows the generic failure text.
                        if (response != null) {
                            if (response.isOk()) {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            } else {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }

    @Override
    public void hostAuctionEndAction() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .hostAuctionEndAction(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 response) {
                        super.onNext(response);
                        // The server message is shown whatever the result. A null body or a
                        // network error shows the generic failure text.
                        if (response != null) {
                            if (response.isOk()) {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            } else {
                                BaseToastUtils.getInstance().showToast(response.error_msg);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }

    @Override
    public void joinTeamAdminUser(AdminUserTeamResp data) {
        // Does nothing when the channel name is null. A live of 0 is shown as 10. The new room is
        // joined as type 5 with entrance type 19, and the current activity then finishes so the
        // old room page closes.
        if (data.getChannel_name() != null) {
            int showLive = data.getLive();
            if (showLive == 0) {
                showLive = 10;
            }
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, data.getChannel_name(), 0, true);
            joinInRoomBean.setLive(showLive);
            joinInRoomBean.setEntrance_type(19);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            mView.getActivity().finish();
        }
    }

    /**
     * Needs both the room details and the extra data, and returns without effect if either is
     * missing. mSameRoomChanged marks a re-init of the same room after rotation: cached
     * activities, gifts, type 5 message and game bean are reused, and one-time work is skipped.
     * mFloatWindowOpen and mInitByPageResume skip audio profile and KTV channel setup.
     */
    private void initRoom() {
        if (mWebRoomDetailsBean == null || mRoomExtraBean == null) {
            return;
        }
        WebRoomDetailsBean.DataBean bean = mWebRoomDetailsBean.getData();
        // mPtype, mCid and pGameId must be set here, before the steps below that read them.
        mPtype = bean.getPtype();
        mCid = bean.getCid();
        pGameId = bean.getPgameid();

        ChatRoomToolHelper.saveRoomInfo(mWebRoomDetailsBean);
        AudioHelper.getInstance().setTencentUseOldMaxVolumeMode(mWebRoomDetailsBean.getData().isTencentUseOldMaxVolumeMode());

        MmkvDataUtils.getInstance().readBoolean("userNewUserInfoView", mWebRoomDetailsBean.getData().getUseNewMsgUserInfoView());
        MmkvDataUtils.getInstance().writeBoolean("usePkNewUpdate", mWebRoomDetailsBean.getData().isUsePkNewUpdate());

        mView.setRoomDetails(mRoomExtraBean,mWebRoomDetailsBean);
        if (bean.getRecordBean() != null && bean.getRecordBean().getRecord_config() != null && bean.getRecordBean().is_record()) {
            AudioPcmFileManager.getInstance().initData(bean.getRecordBean().is_record(), mCid,
                    bean.getPcid(), bean.getRecordBean().getRecord_config().getOpen_voice_sec(),
                    bean.getRecordBean().getRecord_config().getSection_max_sec());
        } else {
            AudioPcmFileManager.getInstance().release();
        }
        mView.hindRoomLoading();
        getWheatList();//获取麦上的用户数据
        // The publish permission check is skipped for game ids 15, 19, 21 and 24.
        if (pGameId != 15 && pGameId != 19 && pGameId != 21 && pGameId != 24) {
            checkPublish(false);//检查发布权限
        }
        if (!mInitByPageResume && !mFloatWindowOpen) {//横竖屏切换不加入频道,小窗口模式不加入频道
            AudioHelper.getInstance().setProfile(mChannel, bean.getAsmr());
            KtvMusicPlayer.is_bgm = -1;
            KtvMusicPlayer.getInstance().setCurrentRoomChannel(mChannel);
        }
        // A same-room rotation only rebinds socket events. A fresh entry loads fan group data for
        // non-type-5 rooms and connects the socket directly for type 5.
        if (mSameRoomChanged) {//同一个房间切换横竖屏
            initSocketEven();
        } else {
            if (mTypeID != 5) {
                getFleetUsersData();//获取房间用户的粉丝团数据
            } else {
                connectSocket(mWebRoomDetailsBean);
            }
        }
        if (mTypeID == 31 || (mTypeID == 5 && mView.getLive() == 1)) {
            AudioHelper.getInstance().initVideoRoom(mChannel, mWebRoomDetailsBean);
        }
        sendNotice();
        mView.initTopThreeView(mCid);
        // In Agora YSD chorus rooms the channel join waits until the music content center has
        // initialised, and a failure finishes the activity without joining. The audio frame
        // observer is removed before that init starts. All other rooms join at once.
        if (RoomConditionUtils.isAgoraYsdChorusRoom(mTypeID, mLive)) {
            AudioRtcEngineHandlerHelper.getInstance().removeAudioFrameObserver();
            KtvYSDRoomInitManager.getInstance().initOnlyYsdMusicContentCenterEx(mView.getContext(), new KtvYSDRoomInitManager.YsdKtvInitBack() {
                @Override
                public void onSuccess() {
                    joinChannel();
                    mView.joinChannelAfterSeatView(mCid);
                }

                @Override
                public void onFail() {
                    mView.getActivity().finish();
                }
            });
        } else {
            joinChannel();
        }
        List<ActivitysDataBean> list = ChatRoomUtils.getTheConcreteList(RoomCacheKey.MAP_ROOM_ACTIVITYS_LIST, ActivitysDataBean.class);
        if (mSameRoomChanged && list != null) {//同一个房间切换横竖屏,并且页面没有被杀死的时候走这里
            ChatRoomActivitysBean activitysBean = new ChatRoomActivitysBean();
            activitysBean.setData(list);
            activitysBean.setError(0);
            mView.setActivityInfo(activitysBean);
        } else {
            getActivitysInfo();
        }

        GiftListBean pGiftListBean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_GIFT_DATA, GiftListBean.class);
        if (mSameRoomChanged && pGiftListBean != null) {//同一个房间切换横竖屏,并且页面没有被杀死的时候走这里
            mGiftListBean = pGiftListBean;
        } else {
            loadGiftData();
        }
        if (mView.getState() != null && mView.getState().isRadio()) {
            getRadioOrderListData();
        }
        getEmotion();
        // The bind-phone check counts as needed when the key was never written, and runs only on a
        // fresh entry.
        if (MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, true) && !mSameRoomChanged) {
            getCurrentData();
        }
        Type5Message type5Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE5_MESSAGE, Type5Message.class);
        if (mSameRoomChanged && type5Message != null) {//同一个房间切换横竖屏,并且页面没有被杀死的时候走这里
            type5Message(type5Message);
        } else {
            getOrderListData();
        }


        // The top-up check runs only on a fresh entry, and only when the stored yyyyMMdd day is
        // empty or differs from today's Beijing date. This limits the request to once per calendar
        // day.
        if (!mSameRoomChanged) {
            String mmkvTime = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_OPEN_TOPUP_POP_TIME);
            String currentTime = TimeUtil.getBeijingNowTime("yyyyMMdd");
            if (TextUtils.isEmpty(mmkvTime) || !currentTime.equals(mmkvTime)) {
                getIsPlayApp();
            }
        }
        // The newcomer gift opens only on a real first entry, not on rotation, resume or in float
        // window mode.
        if (!mFloatWindowOpen && !mSameRoomChanged && !mInitByPageResume) {//是第一次启动房间
            openNewcomerGiftPack();//打开新手礼包
        }
        if (pGameId == 19) {
            getGameCatBoomCreatInfo();
        } else if (pGameId == 15) {
            GameSelfCreateBean tmpGameSelfCreateBean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_GAME_SEL_CREATE_BEAN, GameSelfCreateBean.class);
            if (mSameRoomChanged && tmpGameSelfCreateBean != null) {
                mGameCreatBean = tmpGameSelfCreateBean;
            } else {
                getGameNewCreateInfo(1);
            }
        }
        // Waiter ids are trimmed and compared with the current uid as text. A match turns on the
        // task entry and the leader flag. Later matches set the same flags again.
        for (int i = 0; i < bean.getWaiter_ids().size(); i++) {
            String uid = bean.getWaiter_ids().get(i).trim();
            if (uid.equals("" + mCurrentUid)) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK, true);
                putBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER, true);
            }
        }

        mView.setOrderBtnStr(getOrderBtnStr());

        // Type 5 rooms always hide the task entry, overriding a waiter match found above.
        if (mTypeID == 5) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK, false);
            onAnyOnResume();
        }

        putBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST, ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, bean.getAnchor_ids()));//一号位的房主判断
        if (mView.getState() != null && mView.getState().canAssignOrder()) {
            setAssignOrderState();
        }
        // The task panel opens only when the task flag is set, ptype is not 5, and the type is not
        // 5, 7, 18 or 47.
        if (getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK) && mPtype != 5) {
            if (mTypeID != 5 && mTypeID != 7 && mTypeID != 18 && mTypeID != 47) {
                mView.changeTaskState(true);
                getTaskType(false);
            }
        }
        if (RoomConditionUtils.ifMuteHostsIcon(mTypeID, mView.getLive(), mView.getState().ifHideRoomRule()) || mPtype == 5) {
            mView.hindConfessionLayout();//隐藏我要告白
        }
        if (mTypeID == 0) {
            NetUtils.addOddsMac(DeviceUtils.getNewMac());
        }
        canshouTaskByNewpersion();
        if (!mSameRoomChanged) {
            RoomUtils.getNewcomerRecommendationInter(pushNewcomerRecommendationInter -> {
                mView.showNewcomerRecommendationPop(pushNewcomerRecommendationInter.getData());
            });
        }
        // Reconnect is requested for types 25, 32, 36, 44, 46 and 51, and for type 5 with live 17
        // or 18.
        if (mTypeID == 25 || mTypeID == 32 || mTypeID == 36
                || mTypeID == 44 || mTypeID == 46 ||
                mTypeID == 51) {
            getGameReconnect();
        } else if (mTypeID == 5 && (mLive == 17 || mLive == 18)) {
            getGameReconnect();
        }
        if (!mFloatWindowOpen && !mSameRoomChanged) {
            ChatRoomUtils.startKeepLifeService(mView.getActivity(), bean.getTitle());//开启房间之前的保活服务
        }
        AtRoomUserHelper.getInstance().setIdAndInit(mCid, mCurrentUid, bean.getAt() == 1);//@消息开关
        getVideoRoomInfo(true);//多人音视频
        if (isGameStreamLiveSmallRoom()) {//小玩推流
            getSmallVideoRoomInfo(true);
        }
        // The Douyin pop is requested only for channel code "600", and only until it has been
        // shown once.
        if (AppUtil.getUMChannelCode().equals("600") && !RoomUtils.ifHasShowDouyinH5Pop) {//渠道600的抖音Pop
            activityH5Douyin();
        }
        if (!mSameRoomChanged) {
            getYingXinInfo();//英信活动
        }
        mView.adminUser1v1ButtonVisible(isNeedAdminUser1v1Inspect());//admin用户点击指派1v1询问
        mView.updateRoomPet(bean.getPet());

        // 判断.是否开启了游轮喇叭
        supportTrumpet = bean.getTrumpet() == null || bean.getTrumpet().is_support_trumpet();
        if (supportTrumpet) {
            updateRoomTrumpet(bean.getTrumpet());
        } else {
            mView.isShowRoomTrumpetEntry(false);
            TrumpetQueueManager.clearTrumpetQueue();
        }

        showTaskRedRoundIcon(bean.getComplete_state() == 1);
        getCaptainSignNotice();
    }

    /**
     * 更新游轮喇叭数据
     *
     * @param trumpet 游轮喇叭实体类
     */
    private void updateRoomTrumpet(RoomTrumpet trumpet) {
        if (trumpet != null && trumpet.getShow_trumpet_entry()) {
            mView.isShowRoomTrumpetEntry(true);
        } else {
            mView.isShowRoomTrumpetEntry(false);
        }
        // A non-null queue replaces the whole global queue before the animation starts. A null
        // queue leaves the existing entries in place.
        if (trumpet != null && trumpet.getTrumpet_queue() != null) {
            List<Trumpet> trumpets = trumpet.getTrumpet_queue();
            TrumpetQueueManager.clearTrumpetQueue();
            TrumpetQueueManager.addTrumpet(trumpets);
            mView.triggerTrumpetAnimQueue();
        }
    }

    /**
     * 新增游轮喇叭消息
     */
    private void appendTrumpetQueue(Trumpet trumpet) {
        // A trumpet with its switch off hides the entry and clears the whole queue instead of
        // being added. With the switch on it is appended without clearing.
        if (trumpet.getSwitch()) {
            TrumpetQueueManager.addTrumpet(trumpet);
        } else {
            mView.isShowRoomTrumpetEntry(false);
            TrumpetQueueManager.clearTrumpetQueue();
        }
    }
}
