package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.bean.CaptainBean;
import com.brarofen.chatroom.bean.ErrorCodeMessageBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.TaskTypeBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid33Type106Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type157Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type30Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type107Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RadioGuardBean;
import com.brarofen.chatroom.bean.message.RoomAnnouncementBean;
import com.brarofen.chatroom.bean.message.RoomRedMsg;
import com.brarofen.chatroom.bean.message.RoomTextBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.RedBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type26;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.CommonNetUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.KtvHandlerHelper;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the room chat list. It keeps the room state, parses socket JSON into
 * ChatMessageBean values with a type code (1 notice, 2 text, 4 enter, 5 up-mike, 7 and 8 or 9 red
 * packets, 19 lottery, 36 game system) and passes them to the view.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    /**
     * When true, joinChannel skips audio init.
     */
    private boolean mInitByPageResume = false;

    private CommonChatContract.View mView;

    private int mTypeID;
    private int mCid;
    private int mCurrentUid;
    private boolean mFloatWindowOpen;
    private boolean mSameRoomChanged;
    private int mLive;
    private RoomExtraBean mRoomExtraBean;
    private String mChannel;
    private int mEnterType;

    private WebRoomDetailsBean mWebRoomDetailsBean;

    @Override
    public void wolfTeamJoinInGame(boolean fromMatch, int room_type, int room_id, String cap_uid, String uid) {
        ChatRoomService roomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        Observable<ErrorCodeMessageBean> observable = null;
        // A match join goes by room_type, otherwise by room_id. Success shows nothing. A non-zero
        // error shows the server message, or the default text when that is empty.
        if (fromMatch) {
            observable = roomService.meteRoomByTeamMatch(room_type, cap_uid, uid);
        } else {
            observable = roomService.meteRoomByTeamRoomId(room_id, cap_uid, uid);
        }
        if (observable != null) {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorCodeMessageBean>() {
                        @Override
                        public void onNext(ErrorCodeMessageBean errorMsgBean) {
                            super.onNext(errorMsgBean);
                            if (errorMsgBean == null) {
                                BaseToastUtils.getInstance().showToast("加入失败");
                                return;
                            }
                            if (errorMsgBean.getError() != 0) {
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "加入失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("网络异常，加入失败");
                        }
                    });
        }
    }

    /*************** room cache start ******************/

    /**获取任务*/
    @Override
    public void getTaskType(boolean fromClick) {
        // The loading dialog is shown only for a click. It is cancelled in updateTaskDate or in
        // onError, again only when fromClick.
        if (fromClick) {
            CommonDialog.show(mView.getContext(), "", false, null);
        }
        TaskTypeBean taskTypeBean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TASK_TYPE, TaskTypeBean.class);
        // A cached task type is reused only for an automatic call after a same-room change.
        // Setting ifAudoShowNewTaskPop to true first makes updateTaskDate skip the automatic
        // popup, so the switch does not pop the task again. A click always refetches.
        if (!fromClick && mSameRoomChanged && taskTypeBean != null) {
            ChatRoomUtils.ifAudoShowNewTaskPop = true;
            updateTaskDate(fromClick, taskTypeBean);
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getTaskType(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<TaskTypeBean>() {
                    @Override
                    public void onNext(TaskTypeBean taskTypeBean) {
                        super.onNext(taskTypeBean);
                        // The response is cached under MAP_TASK_TYPE so a later same-room change
                        // can skip this request.
                        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_TASK_TYPE, taskTypeBean);

                        updateTaskDate(fromClick, taskTypeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (fromClick) {
                            CommonDialog.cancelDialog();
                        }
                    }
                });
    }

    public void updateTaskDate(boolean fromClick, TaskTypeBean taskTypeBean) {
        if (fromClick) {
            CommonDialog.cancelDialog();
        }
        if (taskTypeBean != null) {
            if (fromClick) {
                // showtab 1 or 2 opens the task popup, and 2 passes ifTeacher as true. On a click,
                // an empty url shows an error toast instead. Any other showtab opens room task tab
                // 1.
                if (taskTypeBean.getShowtab() == 1 || taskTypeBean.getShowtab() == 2) {
                    if (TextUtils.isEmpty(taskTypeBean.getUrl())) {
                        BaseToastUtils.getInstance().showLongToast("队长任务数据异常");
                        return;
                    }
                    showNewTaskPop(taskTypeBean.getShowtab() == 2, taskTypeBean.getUrl());
                } else {
                    mView.showRoomTask(1);
                }
            } else {
                // The automatic path needs a non-empty url, showtab 1 or 2, and the flag still
                // false. It then sets the flag, so the popup shows at most once while the flag
                // stays true.
                if (!ChatRoomUtils.ifAudoShowNewTaskPop && !TextUtils.isEmpty(taskTypeBean.getUrl())) {
                    if (taskTypeBean.getShowtab() == 1 || taskTypeBean.getShowtab() == 2) {
                        ChatRoomUtils.ifAudoShowNewTaskPop = true;
                        showNewTaskPop(taskTypeBean.getShowtab() == 2, taskTypeBean.getUrl());
                    }

                }
            }

        }
    }

    private void showNewTaskPop(boolean ifTeacher, String url) {
        mView.showCaptainTrainerTaskPop(ifTeacher, url);
    }

    /*************** room cache end ******************/

    private void canshouTaskByNewpersion() {
        if (mWebRoomDetailsBean != null) {
            int mCanshouId = mWebRoomDetailsBean.getData().getGuidance_task();
            if (getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK)) {
                if (mCanshouId > 0) {
                    // 1 is written before the view is told, so once it is stored the new-person
                    // task is never shown again from here, even if showing it fails.
                    int isShowTask = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_SHOW_NEW_PERSON);
                    if (isShowTask < 1) {
                        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SHOW_NEW_PERSON, 1);
                        mView.shouNewpersionTask();
                    }
                }
            }
        }
    }

    private void joinChannel() {
        if (mWebRoomDetailsBean == null || mRoomExtraBean == null) {
            return;
        }
        // Audio init runs only on a fresh entry, not from the float window, a same-room change or
        // a page resume. Only when initAudioInRoom returns 0 do the first-join setup and the
        // volume indication run.
        if (!mFloatWindowOpen && !mSameRoomChanged && !mInitByPageResume) {
            if (AudioHelper.getInstance().initAudioInRoom(mChannel, mWebRoomDetailsBean) == 0) {
                // BOOL_FIRST_Join_AGORA is set before the rest, so the room info refetch and mic
                // volume setup run only once while the flag stays true.
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_Join_AGORA)) {
                    putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_Join_AGORA, true);
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {
                        regetRoomInfo();
                    }
                    // The stored mic volume defaults to 100 when absent. Anything outside 100..300
                    // falls back to 150: 50 and 320 both become 150, while 200 is kept.
                    int mMicVolume = MmkvConfigUtils.getInstance().readInt("room_voice_location", 100);
                    if (mMicVolume < 100 || mMicVolume > 300)
                        mMicVolume = 150;
                    AudioHelper.getInstance().adjustRecordingSignalVolume(mChannel, mMicVolume);
                }
                AudioHelper.getInstance().enableAudioVolumeIndication(mChannel, mLive);
            }
        }
        // These lines run on every entry path, including those that skipped init. The playback
        // volume is always reset to 100 and the audio handler registered again for this channel.
        AudioHelper.getInstance().adjustVolumeToInitialValue(mChannel, 100);
        AudioHandlerHelper.getInstance().setAudioHandler(mChannel, 2, audioHandlerAbstract);

        // KTV rooms also register the KTV audio handler, with the same handler object as the
        // normal audio path.
        if (RoomConditionUtils.isKtvRoom(mWebRoomDetailsBean.getData().getTypeid(), mWebRoomDetailsBean.getData().getLive())) {
            //KTV房间
            KtvHandlerHelper.getInstance().setKtvAudioHandler(2, mTypeID, audioHandlerAbstract, mWebRoomDetailsBean.getData().getLive());
        }

    }


    private void sendNotice() {
        // A description that is empty after trimming adds no notice. The untrimmed text is what
        // gets shown.
        if (!TextUtils.isEmpty(mWebRoomDetailsBean.getData().getDesc().trim())) {
            ChatMessageBean chatMessageBean = new ChatMessageBean(1);
            RoomAnnouncementBean roomAnnouncementBean = new RoomAnnouncementBean(mWebRoomDetailsBean.getData().getDesc());
            chatMessageBean.setRoomAnnouncementBean(roomAnnouncementBean);
            mView.addMessage(chatMessageBean);
        }
    }

    private void getGameReconnect() {
        CommonNetUtils.getGameReconnect(mView.getActivity(), mCid, mEnterType);
    }

    private void getCaptainSignNotice() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getCaptainSignNotice("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CaptainBean>() {
                    @Override
                    public void onNext(CaptainBean captainBean) {
                        super.onNext(captainBean);
                        // The room task tab opens only on error 0 with is_sign 0.
                        if (captainBean != null && captainBean.getError() == 0) {
                            if (captainBean.getData().getIs_sign() == 0 && mView != null)
                                mView.showRoomTask(1);
                        }
                    }
                });
    }

    private void getRoomGuardList() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getRoomGuardList(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                });
    }

    //获取主任务数据
    private void getMainTaskInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .userDailyActivityFlushSocket(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                    }
                });
    }


    /**
     * 公聊消息
     */
    private void addTextMessage(String json) {
        try {
            // Chat messages are ignored while the active view is showing, and so are empty
            // payloads.
            if (mView.getShowActiveView() || TextUtils.isEmpty(json))
                return;
            AppTypeid36Bean appTypeid36Bean = GsonUtil.fromJson(json, AppTypeid36Bean.class);
            // The message is dropped when it belongs to another cid, lacks data or user info, or
            // its uid is 800000000 or more. A uid that is not numeric makes parseInt throw, and
            // the catch below drops it silently too.
            if (appTypeid36Bean == null || appTypeid36Bean.getData() == null || appTypeid36Bean.getCid() != mCid || appTypeid36Bean.getData().getUserinfo() == null || Integer.parseInt(appTypeid36Bean.getUid()) >= 800000000)
                return;
            TextMsgBean textMsgBean = appTypeid36Bean.getData();
            SocketUserInfo chatUserInfo = appTypeid36Bean.getData().getUserinfo();

            // With Cocos room mute on, in typeid 5 with live 17 or 18 or in typeid 51, a member of
            // a game team sees only messages from game team members.
            if ((mTypeID == 5 && (mLive == 17 || mLive == 18)) || mTypeID == 51) {
                if (getCocosRoomMute()) {
                    if (RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid)) {
                        if (!RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(chatUserInfo.getUid())) {
                            return;
                        }
                    }

                }
            }

            if (chatUserInfo == null || TextUtils.isEmpty(chatUserInfo.getNickname()))
                return;
            ChatMessageBean chatMessageBean = new ChatMessageBean(2);
            // Top-message permission builds a text bean carrying duration and background. Without
            // it the text is plain and never pinned.
            if (chatUserInfo.getTopMsg() != null && chatUserInfo.getTopMsg().isHasPermission()) {
                RoomTextBean roomTextBean = new RoomTextBean(textMsgBean.getMessage(), true, chatUserInfo.getTopMsg().getDuration(), chatUserInfo.getTopMsg().getBackground().getApp(), chatUserInfo.getTopMsg().getBackground().getAppIcon());
                chatMessageBean.setRoomTextBean(roomTextBean);
            } else {
                RoomTextBean roomTextBean = new RoomTextBean(textMsgBean.getMessage());
                chatMessageBean.setRoomTextBean(roomTextBean);
            }
            chatMessageBean.setChatUserInfo(chatUserInfo);
            chatMessageBean.setSeedion_id(textMsgBean.getSessionid());
            chatMessageBean.setSafeMsg(textMsgBean.getSafe_msg());
            chatMessageBean.setUniqid(textMsgBean.getUniqid());
            //设置高亮
            chatMessageBean.setAtUsers(textMsgBean.isPermitHighLight(), textMsgBean.getAtUsers());
            if (mView.getState() != null && mView.getState().isRadio())
                chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));
            mView.addMessage(chatMessageBean);
            // Bullet screens are sent only for typeids 29, 30, 45, 51 and 5. The message is still
            // added to the list for every typeid.
            if ( mTypeID == 29 || mTypeID == 30 || mTypeID == 45|| mTypeID == 51|| mTypeID==5) {
                mView.returnBulletScreens(textMsgBean);
            }

            // For a highlighted @ message, the bottom status is refreshed when the list is
            // scrolled up, and the sender is passed to the @ user list.
            if (textMsgBean.isPermitHighLight()) {
                //是否自动滑倒
                if (!mView.isLastItemVisible()) {
                    mView.flushMsgBottomStatu(false, 2, false);
                }
                AtRoomUserHelper.getInstance().updateAtUserBeanList(chatUserInfo.getUid(), false);
            }
            // Only text with top-message permission and a positive delay is also pinned as a
            // sticky message.
            if (chatMessageBean.getRoomTextBean().isHasPermission() && chatMessageBean.getRoomTextBean().getDelayedTime() > 0) {
                mView.addStickyMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }

    /*
     * type id 36 type 157
     */
    private void addGameSystemMessage(String json) {
        if (mView.getShowActiveView() || TextUtils.isEmpty(json))
            return;
        AppTypeid36Type157Bean appTypeid36Type157Bean = GsonUtil.fromJson(json, AppTypeid36Type157Bean.class);
        if (appTypeid36Type157Bean != null) {
            if (appTypeid36Type157Bean.getData() != null && !TextUtils.isEmpty(appTypeid36Type157Bean.getData().getContent())) {
                // A game system message is added only when its content is non-empty. No cid check
                // is made here.
                ChatMessageBean chatMessageBean = new ChatMessageBean(36);
                chatMessageBean.setSystemTextMsgBean(appTypeid36Type157Bean.getData());
                mView.addMessage(chatMessageBean);
            }
        }
    }

    /**
     * 进入房间消息
     */
    private void addEnterRoomMessage(SocketUserInfo chatUserInfo, String brand_url, float brand_ratio) {
        if (mView.getShowActiveView() || chatUserInfo == null || TextUtils.isEmpty(chatUserInfo.getNickname()))
            return;
        try {
            ChatMessageBean chatMessageBean = new ChatMessageBean(4);
            chatMessageBean.setChatUserInfo(chatUserInfo);
            chatMessageBean.setBrand_url(brand_url);
            chatMessageBean.setBrand_ratio(brand_ratio);
            if (mView.getState() != null && mView.getState().isRadio())
                chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));

            mView.addMessage(chatMessageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A user who is not logged in is shown as an enter message whose nickname is "游客" plus the
     * uid.
     */
    private void addUnLoginEnterRoomMessage(int mUid) {
        if (mView.getShowActiveView())
            return;
        SocketUserInfo userInfo = new SocketUserInfo();
        userInfo.setUid(mUid);
        userInfo.setNickname("游客" + mUid);
        ChatMessageBean chatMessageBean = new ChatMessageBean(4);
        chatMessageBean.setChatUserInfo(userInfo);
        mView.addMessage(chatMessageBean);
    }

    /**
     * 上麦消息
     * type id 36 type 30
     */
    private void addUpMikeMessage(String json) {
        try {
            // Up-mike messages are never shown in typeid 33 or 37 rooms.
            if (mTypeID == 33 || mTypeID == 37 || mView.getShowActiveView())
                return;
            AppTypeid36Type30Bean appTypeid36Type30Bean = GsonUtil.fromJson(json, AppTypeid36Type30Bean.class);
            if (appTypeid36Type30Bean != null && appTypeid36Type30Bean.getData() != null && appTypeid36Type30Bean.getCid() == mCid) {
                UpDownMikeMsgBean upDownMikeMsgBean = appTypeid36Type30Bean.getData();
                SocketUserInfo chatUserInfo = upDownMikeMsgBean.getUserinfo();
                if (chatUserInfo == null || TextUtils.isEmpty(chatUserInfo.getNickname()))
                    return;
                ChatMessageBean chatMessageBean = new ChatMessageBean(5);
                chatMessageBean.setChatUserInfo(chatUserInfo);
                chatMessageBean.setUpDownMikeMsgBean(upDownMikeMsgBean);
                if (mView.getState() != null && mView.getState().isRadio())
                    chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));

                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 领取红包
     * type id 33 type 106
     */
    private void addAcceptRedPacket(String json) {
        try {
            if (mView.getShowActiveView())
                return;
            AppTypeid33Type106Bean appTypeid33Type106Bean = GsonUtil.fromJson(json, AppTypeid33Type106Bean.class);
            if (appTypeid33Type106Bean != null && appTypeid33Type106Bean.getData() != null && appTypeid33Type106Bean.getCid() == mCid) {
                RedBean redBean = appTypeid33Type106Bean.getData();
                if (redBean.getUserinfo() == null || TextUtils.isEmpty(redBean.getUserinfo().getNickname()))
                    return;
                ChatMessageBean chatMessageBean = new ChatMessageBean(7);
                chatMessageBean.setChatUserInfo(redBean.getUserinfo());
                chatMessageBean.setRedBean(redBean);
                if (mView.getState() != null && mView.getState().isRadio())
                    chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));

                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 红包
     * type id 37 type 107
     */
    private void addReceiptRedPackets(String json) {

        try {
            if (mView.getShowActiveView()) {
                return;
            }
            AppTypeid37Type107Bean appTypeid36Type107Bean = GsonUtil.fromJson(json, AppTypeid37Type107Bean.class);
            if (appTypeid36Type107Bean != null && appTypeid36Type107Bean.getData() != null && appTypeid36Type107Bean.getCid() == mCid) {
                RoomRedMsg redMsg = appTypeid36Type107Bean.getData();
                SocketUserInfo chatUserInfo = redMsg.getUserinfo();
                if (chatUserInfo == null || TextUtils.isEmpty(chatUserInfo.getNickname()))
                    return;
                // best equal to 1 gives message type 9, any other value gives 8.
                int type = redMsg.getBest() == 1 ? 9 : 8;
                ChatMessageBean chatMessageBean = new ChatMessageBean(type);
                chatMessageBean.setChatUserInfo(chatUserInfo);
                chatMessageBean.setRoomRedMsg(redMsg);
                if (mView.getState() != null && mView.getState().isRadio())
                    chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 房间抽奖结果广播
     * type id 33 type 26
     */
    private void addLotteryMessage(String json) {
        try {
            if (mView.getShowActiveView()) {
                return;
            }
            TypeId33Type26 chatTextBean = GsonUtil.fromJson(json, TypeId33Type26.class);
            if (chatTextBean != null && chatTextBean.getData() != null) {
                SocketUserInfo chatUserInfo = chatTextBean.getData().getUserInfo();
                if (chatUserInfo == null || TextUtils.isEmpty(chatUserInfo.getNickname()))
                    return;
                ChatMessageBean chatMessageBean = new ChatMessageBean(19);
                chatMessageBean.setLotteryBean(chatTextBean.getData());
                chatMessageBean.setChatUserInfo(chatUserInfo);
                if (mView.getState() != null && mView.getState().isRadio())
                    chatMessageBean.setRadioGuardBean(new RadioGuardBean(mCid, mView.getHostUid() == -1 ? 0 : mView.getHostUid(), mCurrentUid));
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception ignored) {
        }
    }

}
