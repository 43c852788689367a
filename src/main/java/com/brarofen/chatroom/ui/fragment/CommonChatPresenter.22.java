package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.RoomVideoHandleBean;
import com.brarofen.chatroom.bean.TeamStatusBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomDriveTimeBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean;
import com.brarofen.chatroom.pop.BaseInviteBrideAndGroomPop;
import com.brarofen.chatroom.pop.BaseMarryFinishPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Presenter for the common chat room. It routes EventBus events and network results to the view.
 * mTypeID and mLive select which branch applies in several methods.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;

    private WebRoomDetailsBean mWebRoomDetailsBean;

    private int mTypeID;//房间类型
    private int mCid;
    private int mLive;
    private int mCurrentUid;
    private String mChannel;


    //显示任务的小红点
    private void showTaskRedRoundIcon(boolean show) {
        try {
            mView.showTaskRedRoundIcon(show);
            // Persisted state is touched only when the requested flag differs from the stored
            // complete_state, so repeated calls with the same flag cause no MMKV writes. Any
            // exception in this method is swallowed, and by then the view call above has already
            // run.
            if ((mWebRoomDetailsBean.getData().getComplete_state() == 1) != show) {
                if (mWebRoomDetailsBean != null) {
                    mWebRoomDetailsBean.getData().setComplete_state(show ? 1 : 0);
                }
                // The MMKV copy of the room details is kept in step with the in-memory bean, so
                // later reads of MMKV_ROOM_DETAILS see the same complete_state. The stored JSON is
                // parsed, patched and written back whole. An empty stored string skips the write.
                String roomDetailStr = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                if (!TextUtils.isEmpty(roomDetailStr)) {
                    WebRoomDetailsBean roomDetailsBean = GsonUtil.fromJson(roomDetailStr, WebRoomDetailsBean.class);
                    roomDetailsBean.getData().setComplete_state(show ? 1 : 0);
                    MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(roomDetailsBean));
                }
            }
        } catch (Exception e) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventVolcAudioStream(BaseEvenTagBean baseEvenTagBean) {
        if (baseEvenTagBean != null) {
            // Tag 6555 finishes the room before any message string is checked, so it takes
            // precedence over every string-keyed event.
            if (baseEvenTagBean.getTag() == 6555) {
                mView.finishChatRoom(true);
            } else {
                // All remaining events are told apart by their message string. getValue() carries
                // the user id or fleet id for the branches that need one.
                if (baseEvenTagBean.getMessageStr() != null && "unsubscribeAudioStream".equals(baseEvenTagBean.getMessageStr())) {
                    int remoteId = baseEvenTagBean.getValue();
                    if (mView != null) {
                        mView.closeUserVoiceAnimation(remoteId);
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "openMic".equals(baseEvenTagBean.getMessageStr())) {
                    if (mView != null) {
                        mView.openVoice(false);
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "showNativeRoomPet".equals(baseEvenTagBean.getMessageStr())) {
                    if (mView != null) {
                        mView.getSeatView().openRoomPetH5();
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "showNativeRoomPet".equals(baseEvenTagBean.getMessageStr())) {
                    if (mView != null) {
                        mView.getSeatView().openRoomPetH5();
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "screenShareFloatViewClick".equals(baseEvenTagBean.getMessageStr())) {
                    if (mView != null) {
                        // uid stays -1 for the plain click tags 1, 2, 3, 10 and 11. Only tags 100
                        // and 120 take a remote uid from getValue(). An unmatched tag still
                        // reports, with an empty event name.
                        String clickStr = "";
                        int uid = -1;
                        if (1 == baseEvenTagBean.getTag()) {
                            clickStr = "screenSmall";
                        } else if (2 == baseEvenTagBean.getTag()) {
                            clickStr = "screenBig";
                        } else if (3 == baseEvenTagBean.getTag()) {
                            clickStr = "screenFull";
                        } else if (10 == baseEvenTagBean.getTag()) {
                            clickStr = "screenZoom";
                        } else if (11 == baseEvenTagBean.getTag()) {
                            clickStr = "screenUnZoom";
                        } else if (100 == baseEvenTagBean.getTag()) {
                            uid = baseEvenTagBean.getValue();
                            clickStr = "screenReceived";
                        } else if (120 == baseEvenTagBean.getTag()) {
                            // On close, the screen-share icon is hidden with -1 as the uid before
                            // the close is reported.
                            if (mView.getSeatView() != null) {
                                mView.getSeatView().showScreenShareIcon(-1, false);
                            }
                            uid = baseEvenTagBean.getValue();
                            clickStr = "screenClose";
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("remoteUid", uid);
                            mView.addReport(clickStr, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "showNewUserDetailPop".equals(baseEvenTagBean.getMessageStr())) {
                    int tipUid = baseEvenTagBean.getValue();
                    // No detail pop is shown for ids of 0 or below, or for the current user.
                    if (tipUid > 0 && tipUid != mCurrentUid) {
                        mView.showInfoView(tipUid, false, false, 0, -1, -1, -1);
                    }
                } else if (baseEvenTagBean.getMessageStr() != null && "teacherCardClick".equals(baseEvenTagBean.getMessageStr())) {
                    int fleetid = baseEvenTagBean.getValue();
                    try {
                        JSONObject clickTeacherJson = new JSONObject();
                        clickTeacherJson.put("fleet_id", fleetid);
                        mView.addReport("click_card", clickTeacherJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    BaseInviteBrideAndGroomPop baseInviteBrideAndGroomPop;
    BaseMarryFinishPop baseMarryFinishPop;


    private void clickStepInMarryRoon(NextStepBean nextStepBean) {
        // Only a response with error 0 acts on the step. Type 1 opens the invite pop and type 2
        // opens the finish pop; other types do nothing. A showing pop of the same kind is
        // dismissed before its replacement opens, so two copies never stack.
        if (nextStepBean != null && nextStepBean.getError() == 0) {
            if (nextStepBean.getData() != null && nextStepBean.getData().getType() == 1) {
                if (baseInviteBrideAndGroomPop != null && baseInviteBrideAndGroomPop.isShowing()) {
                    baseInviteBrideAndGroomPop.dismiss();
                }
                baseInviteBrideAndGroomPop = new BaseInviteBrideAndGroomPop(mView.getContext(), mCid, nextStepBean.getData());
                baseInviteBrideAndGroomPop.showPopupWindow();
            } else if (nextStepBean.getData() != null && nextStepBean.getData().getType() == 2) {
                if (baseMarryFinishPop != null && baseMarryFinishPop.isShowing()) {
                    baseMarryFinishPop.dismiss();
                }
                baseMarryFinishPop = new BaseMarryFinishPop(mView.getContext(), mCid, nextStepBean);
                baseMarryFinishPop.showPopupWindow();
            }
        }
    }


    @Override
    public void voiceRemoteBack(int mRemoteUid) {
        // The current user's own stream is never muted here.
        if (mCurrentUid != mRemoteUid) {
            boolean isInWheat = mView.ifInHostOrGuests(mRemoteUid);
            boolean teamSame = mView.ifInSameTeam(mRemoteUid);
            // Type 51 rooms, and type 5 rooms with live 17 or 18, let remote users stay audible if
            // they are in a game team or in a started game as well as seated. Other rooms let
            // seated users, screen-share uids and same-team users stay audible instead. In both
            // cases muting happens only while the BOOL_SOCKET_WHEAT_LIST flag is set.
            if (mTypeID == 51
                    || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                boolean isInGameTeamTypeId51 = RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mRemoteUid);
                boolean isInGameAndStart = WebViewManager.Companion.getInstance().isJoinGameAndStart(mRemoteUid);
                if (getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST) && !(isInWheat || isInGameTeamTypeId51 || isInGameAndStart)) {
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, mRemoteUid, true);
                }
            } else {
                if (!ChatUtil.checkScreenShareUid(mRemoteUid) && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST) && !isInWheat && !teamSame) {
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, mRemoteUid, true);
                }
            }
        }
    }

    @Override
    public void voiceLocalBack() {
        if (mView != null) {
            // The local user drops to the audience role only when they are neither seated as host
            // or guest nor in a team.
            if (!mView.ifInHostOrGuests(mCurrentUid) && !mView.ifInTeam(mCurrentUid)) {
                AudioHelper.getInstance().setSelfRole(mChannel, false);
            }
        }
    }


    @Override
    public TeamStatusBean getTeamStatusByUid(int currUid, int teamCount) {
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null)
            return mView.getSeatView().getTeamStatusByUid(mTypeID, mCurrentUid, getWebRoomDetailsBean().getData().getFleetnum());
        else return new TeamStatusBean(0);
    }


    @Override
    public void joinFleetTeam(int fid, int position, int state) {
        // Type 27 rooms add a fixed 1 and the current team seat count to the join. Every other
        // type uses the short form. Both post the same "setfleet" socket message through EventBus.
        if (mTypeID == 27) {
            JoinTeamBean bean = new JoinTeamBean(mCid, fid, mCurrentUid, state, position, 1, mView.getSeatView().getCurrentTeamSeatNum());
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
        } else {
            JoinTeamBean bean = new JoinTeamBean(mCid, fid, mCurrentUid, state, position);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
        }
    }


    //获取点歌的所有数据
    public void getOrderSongAllData(int cid, String singerUid, int page) {
        // Requests a page of 10 songs. The loading dialog is cancelled on both success and error.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                getOrderSongAllData("json", cid, singerUid, page, 10, 4).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseBean1<RoomSongBean>>() {
                    @Override
                    public void onNext(BaseBean1<RoomSongBean> bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        // A failed response toasts the server's error_msg and leaves the view
                        // unchanged.
                        if (bean != null && bean.isOk()) {
                            if (mView != null)
                                mView.returnRoomSongData(bean.data);
                            return;
                        }
                        BaseToastUtils.getInstance().showToast(bean.error_msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        //数据异常
                        BaseToastUtils.getInstance().showToast("歌单数据获取失败");
                    }
                }
        );
    }

    //点歌请求
    public void orderSongRequest(String songId, int cid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                orderSongRequest("json", songId, cid, 4).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 bean) {
                        super.onNext(bean);
                        // Both outcomes toast the server's error_msg, so the server text serves as
                        // both the success and the failure message.
                        if (bean.isOk()) {
                            BaseToastUtils.getInstance().showToast(bean.error_msg);
                        } else {
                            BaseToastUtils.getInstance().showToast(bean.error_msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }


    //点击祝福按钮
    public void weddingBlessing(int cid, int uid, String keyStr) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                weddingBlessing(cid).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 bean) {
                        super.onNext(bean);
                        BaseToastUtils.getInstance().showToast(bean.error_msg);
                        // The value under keyStr is cleared when the blessing is rejected or the
                        // request errors. It therefore only survives an accepted blessing.
                        if (!bean.isOk()) {
                            MmkvDataUtils.getInstance().writeString(keyStr, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MmkvDataUtils.getInstance().writeString(keyStr, "");
                    }
                }
        );
    }

    //获取管理员1v1队伍列表
    public void getAdminUser1v1TeamList(int cid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                getAdminUser1v1TeamList(cid).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseResp<List<AdminUserTeamResp>>>() {
                    @Override
                    public void onNext(BaseResp<List<AdminUserTeamResp>> bean) {
                        super.onNext(bean);
                        // A code of 0 with non-null data is the only case that updates the view.
                        if (null != bean && bean.getCode() == 0 && bean.getData() != null) {
                            mView.updateDataAdminUser1v1TeamList(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }

    //获取爱心进度条
    public void getWeddingBlessProgress(int cid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                getWeddingBlessProgress(cid).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseBean1<TypeId33Type42.DataBean>>() {
                    @Override
                    public void onNext(BaseBean1<TypeId33Type42.DataBean> bean) {
                        super.onNext(bean);
                        if (bean.isOk()) {
                            if (mView != null) {
                                if (bean.data != null) {
                                    mView.updateHeartProgress(bean.data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }


    public void runFleetAgain() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                runFleetAgain(mCid).compose(RxUtil.io_main()).subscribe(
                new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        //请求接口，返回的error为0，则为正常
                        String strText = (bean.getError() == 0) ? "开车成功" : "再来一局失败，需要解散后重新创建车队";
                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(bean.getError_msg()) ? bean.getError_msg() : strText);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("服务异常，稍后再次尝试");
                    }
                }
        );
    }


    public void reportOpenMicStatus(boolean b) {
        // Mic state is reported only for type 5 rooms with live 13 or 24, with open sent as 1 and
        // closed as 2. The response is not used.
        if (mTypeID == 5 && (mLive == 13 || mLive == 24)) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).
                    reportWheat(mCid, b ? 1 : 2).compose(RxUtil.io_main()).subscribe(
                    new CommonObserver<ErrorMsgBean>() {
                        @Override
                        public void onNext(ErrorMsgBean bean) {
                            super.onNext(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }
            );
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomVideoHandleBean roomVideoHandleBean) {
        if (roomVideoHandleBean != null) {
            // Handle type 0 opens chat, 1 opens the gift panel, 2 opens the contact list for this
            // room type, 5 reloads the video room info and 6 sets screen-share state 4. Other
            // types are ignored.
            if (roomVideoHandleBean.getHandleType() == 0) {
                mView.clickChat(null, false);
            } else if (roomVideoHandleBean.getHandleType() == 1) {
                clickGiftIcon(new OpenGiftParameterBean(false));
            } else if (roomVideoHandleBean.getHandleType() == 2) {
                mView.openContactListDialog(mTypeID);
            } else if (roomVideoHandleBean.getHandleType() == 5) {
                getVideoRoomInfo(false);
            } else if (roomVideoHandleBean.getHandleType() == 5) {
                getVideoRoomInfo(false);
            } else if (roomVideoHandleBean.getHandleType() == 6) {
                mView.screenShareState(4);
            }
        }
    }

    //显示房间上车和下车的信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomDriveTimeBean roomDriveTimeBean) {
        if (roomDriveTimeBean != null) {
            // Message type 28 carries the drive time bean into the chat list.
            ChatMessageBean chatMessageBean = new ChatMessageBean(28);
            chatMessageBean.setRoomDriveTimeBean(roomDriveTimeBean);
            mView.addMessage(chatMessageBean);
        }
    }

    //判断是否是房间老板
    public boolean isRoomBoss() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            WebRoomDetailsBean.DataBean dataBean = mWebRoomDetailsBean.getData();
            // Returns true only when the current user is in neither the waiter id list nor the
            // room's host ids. It also returns false while the room details are not loaded.
            if (dataBean.getWaiter_ids().contains("" + mCurrentUid) || ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, dataBean.getAnchor_ids()))
                return false;
            else return true;
        }
        return false;
    }


    private boolean isSupportTrumpet(int type_id) {
        // Only type ids 7, 30, 32 and 39 support the trumpet.
        if (type_id == 7 || type_id == 30 || type_id == 32 || type_id == 39) return true;
        return false;
    }

}
