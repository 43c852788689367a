package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.BaseTextSinglePop;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.utils.GameEnterUtils;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private int mTypeID;
    private String mChannel;
    private int mLive;
    private int mPtype;
    private int mCurrentUid;

    private int mEnterType;//来源
    private boolean mSameRoomChanged;

    private int videoRoomHostUid;//视频房主持人

    private GiftListBean mGiftListBean;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private RoomExtraBean mRoomExtraBean;
    private CommonChatContract.View mView;


    /**
     * 获取房间信息
     */
    @Override
    public void getWebRoomDetails() {
        // After a same-room switch the cached details are reused only if they belong to this
        // channel, so a stale cache from another room is ignored. mChannel must be non-null here.
        if (mSameRoomChanged && mWebRoomDetailsBean == null) {
            String json = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
            WebRoomDetailsBean bean = GsonUtil.fromJson(json, WebRoomDetailsBean.class);
            if (bean != null && bean.getData() != null && mChannel.equals(bean.getData().getChannel())) {
                mWebRoomDetailsBean = bean;
            }
        }
        // Cached details go straight to initRoom and skip every check in the network callback
        // below.
        if (mWebRoomDetailsBean != null) {
            initRoom();
        } else {
            ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_" + mChannel);
            NetUtils.getRoomDetails(mChannel, new NetUtils.RoomDetailInter() {
                @Override
                public void success(WebRoomDetailsBean webRoomDetailsBean) {
                    // The response can arrive after the activity is gone. In that case it is
                    // logged and dropped.
                    if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
                        ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_Activity已经被回收");
                        return;
                    }
                    if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null || webRoomDetailsBean.getError() != 0) {
                        if (webRoomDetailsBean != null) {
                            mWebRoomDetailsBean = webRoomDetailsBean;
                        }
                        errorBackRoom(true, webRoomDetailsBean.getError_msg());
                        ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_" + webRoomDetailsBean.getError_msg());
                        return;
                    }
                    //如果该频道为巡检房间，需要将自己加入管理员列表用于逻辑处理
                    if (webRoomDetailsBean.getData().getIs_patrol() == 1) {
                        List<Integer> list = webRoomDetailsBean.getData().getAdmin_user();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(mCurrentUid);
                        webRoomDetailsBean.getData().setAdmin_user(list);
                    }
                    mWebRoomDetailsBean = webRoomDetailsBean;
                    //如果是账号失效，移除该界面并交给拦截器处理
                    int errorCode = mWebRoomDetailsBean == null ? 0 : mWebRoomDetailsBean.getError();
                    if (errorCode == -1006) {
                        AppManager.getAppManager().removeActivity(mView.getActivity());
                        NetResponseInterceptorUtil.intercept(mWebRoomDetailsBean);
                    }
                    //判断房间信息是否跟现房间一致
                    WebRoomDetailsBean.DataBean dataBean = mWebRoomDetailsBean.getData();
                    // A uid above 800000000 is treated as an expired account: the room is left
                    // with a toast and EvenTagBean(5004) is posted.
                    if (dataBean.getUid() > 800000000) {
                        errorBackRoom(true, "账号失效，请重新登录后再重新进房");
                        EventBus.getDefault().post(new EvenTagBean(5004));
                        ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_账号失效，请重新登录后再重新进房");
                        return;
                    }
                    // Only access == 1 may enter. Otherwise a single custom toast is shown and
                    // errorBackRoom runs without its own toast.
                    if (dataBean.getAccess() != 1) {
                        BaseToastUtils.getInstance().showToast("您暂无权限进去房间");
                        errorBackRoom(false, "");
                        ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_您暂无权限进去房间");
                        return;
                    }
                    // typeIdChanged ends true only when both the type id and the channel match the
                    // server data. A type-5 room whose live mode differs, or a local type-5 room
                    // the server reports with live 11, never counts as a match.
                    boolean typeIdChanged = mTypeID == dataBean.getTypeid() ? true : false;
                    boolean channelChanged = TextUtils.equals(mChannel, dataBean.getChannel()) ? true : false;
                    typeIdChanged = typeIdChanged && channelChanged;
                    if (dataBean.getTypeid() == 5 && mLive != dataBean.getLive()) {
                        typeIdChanged = false;
                    }
                    if (mTypeID == 5 && dataBean.getLive() == 11) {
                        typeIdChanged = false;
                    }
                    // On a mismatch this screen is finished and the room is entered again using
                    // the server's type, channel and live mode. The original entrance type is kept
                    // for ordinary rooms.
                    if (!typeIdChanged) {
                        mView.getActivity().finish();
                        if (dataBean.getTypeid() == 5 && dataBean.getLive() == 11) {//自己类型是游戏房，跳转游戏界面
                            // fleetid is passed as gameId and gameid as gameRoomId. Keep this
                            // pairing when changing the arguments.
                            int gameId = dataBean.getGame_info().getFleetid();
                            int gameRoomId = dataBean.getGame_info().getGameid();
                            int teamId = dataBean.getCid();
                            // Both entry paths skip authentication. Only the newer path also turns
                            // off the running-game check.
                            if (AppUtil.isNewJoinGame()) {
                                JoinGameUtils.joinGame(mView.getActivity(),
                                        JoinGameBean.configGameEntryParams(gameId, teamId, gameRoomId).isCheckRunGame(false).isSkipAuthenticate(true));
                            } else {
                                JoinGameBean joinGameBean = new JoinGameBean(gameId, teamId, gameRoomId);
                                joinGameBean.setIgnoreAuthrntication(true);
                                GameEnterUtils.onGameInfoCheck(mView.getActivity(), joinGameBean, null, -1, false);
                            }
                        } else {
                            JoinInRoomBean bean2 = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel(), 0, false);
                            bean2.setEntrance_type(mEnterType);
                            bean2.setLive(dataBean.getLive());
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean2);
                        }
                        ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_房信息不匹配,重新切换了房");
                        return;
                    }
                    ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Success_" + mChannel + "_initRoom()");
                    initRoom();
                }

                @Override
                public void failure() {
                    // The failure is logged before the destroyed check, so it is recorded even
                    // when the screen is already gone.
                    ApmDotHelper.dotUserPath("RoomModule", "Even_Get_WebInfo_Fail_" + mChannel + "_NetFailure");
                    if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) return;
                    errorBackRoom(true, "");
                }
            });
        }
    }


    /**
     * 获取房间信息失败退出房间
     */
    private void errorBackRoom(boolean ifToast, String toast) {
        if (mView != null && mView.getActivity() == null || mView.getActivity().isDestroyed()) {
            return;
        }
        if (ifToast) {
            showNetworkError(mView, toast);
        }
        // For error -5 or 3 with a non-empty parent channel, the user is sent back to the parent
        // room with entrance type 17 instead of just closing the screen. The flag is set before
        // the join so other exit paths do not join again.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && (mWebRoomDetailsBean.getError() == -5 || mWebRoomDetailsBean.getError() == 3) && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) {
            putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
            JoinInRoomBean bean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
            bean.setEntrance_type(17);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
        } else {
            mView.getActivity().finish();
        }
    }


    /**
     * socket连接
     */
    private void connectSocket(WebRoomDetailsBean bean) {
        //连接socket
        if (bean != null && !(mTypeID == 5 && mLive == 14)) {
            RoomSocketService.getInstance().startService(mWebRoomDetailsBean);
        }
    }


    /**
     * 点击退出房间
     */
    @Override
    public void backClick() {
        if (mTypeID == 5 && mLive == 14) {
            chooseFloatWindow();
            return;
        }
        // The confirm-and-leave-team flow applies only to type-5 rooms, or rooms whose parent type
        // is 5, and only once both the extra and detail beans are loaded. Everything else goes to
        // the float-window choice.
        if (!(mTypeID == 5 || mPtype == 5) || mRoomExtraBean == null || mWebRoomDetailsBean == null) {
            chooseFloatWindow();
            return;
        }
        if (mLive == 17 || mLive == 18) {//如果是在游戏中给提示确认是否要退出房间
            BaseSureTextPop presentRemindTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    teamBackClick(false);
                }

                @Override
                public void clickNo() {
                }
            });
            presentRemindTextPop.updataUi("温馨提示",
                    "您正在游戏中，确定离开吗", "取消",
                    "确定");
            presentRemindTextPop.showPopupWindow();
        } else if (mLive == 10 && !(isHost()) && mWebRoomDetailsBean.getData() != null && 1 == mWebRoomDetailsBean.getData().getIs_system_fleet()) {
            //观众在游戏中进行中退出房间时，给出确认弹窗
            BaseSureTextPop presentRemindTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    outTeamFromType5(true);
                }

                @Override
                public void clickNo() {
                }
            });
            presentRemindTextPop.updataUi("退出提醒",
                    "离开房间后将无法与房间内小姐姐组队一起玩了，确定要离开吗？", "取消",
                    "确定");
            presentRemindTextPop.showPopupWindow();
        } else {
            teamBackClick(false);
        }
    }

    /**
     * 退出当前房间
     */
    @Override
    public void teamBackClick(boolean fromsetting) {
        // New fleet mode, fleet type 1, current user seated as host or guest. A guest leaves the
        // team. The host may leave only when the uid list has at most one entry, and then returns
        // to the parent room.
        if (mView.getSeatView() != null && mView.getSeatView().isNewFleetMode() && getFleetType() == 1 && mView.ifInHostOrGuests(mCurrentUid)) {
            //新车队模式下麦上玩家退出房间
            if ((mView.getHostUid() != mCurrentUid)) {
                outTeamFromType5(true);
            } else {
                if (mView.getAllUid().size() > 1) {
                    BaseToastUtils.getInstance().showToast(mView.getContext().getResources().getString(R.string.chatroom_str_leave_after_server));
                } else {
                    // BOOL_PRESENT_FINISH makes the parent-room join happen once, even on repeated
                    // back clicks.
                    if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                        putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                        JoinInRoomBean bean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
                        bean.setEntrance_type(17);
                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
                    }
                }
            }

        } else {
            // A singer in live 6 only gets a notice and cannot leave until stepping off the
            // singing seat.
            if (mView.getLive() == 6 && mView.getSeatView() != null && mView.getSeatView().isSinger(mCurrentUid)) {//如果是演唱类型下麦上歌手不能直接关掉按钮
                showSingerBackConfirmDialog();
            } else if (mView.getLive() == 10 && fromsetting) {
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                    outTeamFromType5(true);
                }
            } else if ((mView.getLive() == 22 || mView.getLive() == 23) && mView.getSeatView() != null) {
                mView.getSeatView().leaveGame();
            } else {
                if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                    // With no parent channel to return to, type 5 live 15 leaves the team instead
                    // of joining an empty channel.
                    if (mTypeID == 5 && mLive == 15 && TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel())) {
                        outTeamFromType5(true);
                    } else {
                        putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                        JoinInRoomBean bean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
                        bean.setEntrance_type(17);
                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
                    }
                }
            }
        }
    }


    /**
     * 演唱房歌手下麦确认弹窗
     */
    private void showSingerBackConfirmDialog() {
        BaseTextSinglePop singlePop = new BaseTextSinglePop(mView.getContext(), null);
        singlePop.updataUi("您正在演唱，请下演唱位后离开", "确定");
        singlePop.showPopupWindow();
    }

    @Override
    public void onDestroy() {
        // Any exception from clearing the handler is swallowed so the EventBus unregister below
        // still runs.
        try {
            if (handlerPresenter != null) {
                handlerPresenter.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 点击送礼图标
     */
    @Override
    public void clickGiftIcon(OpenGiftParameterBean barBean) {
        // Without a gift list, clicking loads the gift data instead of opening the dialog.
        if (mGiftListBean != null) {
            Map<Integer, Integer> filterMap = new HashMap<>();
            List<ChatUserInfo> useris = new ArrayList<>();
            List<String> unLocalUids = new ArrayList<>();
            List<Integer> allUid = null;
            // The recipient source depends on the room: auction uids for type 28, host and guests
            // for type 31 or live 16, all seated uids otherwise.
            if (mTypeID == 28) {
                allUid = mView.getAuctionRoomAllGiftUids();
            } else if (mTypeID == 31 || mLive == 16) {
                allUid = mView.getHostAndGuests();
            } else {
                allUid = mView.getAllUid();
            }
            if(mTypeID == 29){
                if(allUid == null){
                    allUid = new ArrayList<>();
                }
                // The video host is added only when known (> 0) and not already listed.
                if(videoRoomHostUid > 0 && !allUid.contains(videoRoomHostUid)){
                    allUid.add(videoRoomHostUid);
                }
            }

            if (mTypeID == 46) {
                if(allUid == null){
                    allUid = new ArrayList<>();
                }
                List<Integer> userIds = WebViewManager.Companion.getInstance().getAllWebGameUid();
                if (userIds != null && userIds.size() > 0) {
                    allUid.addAll(userIds);
                }
            }

            // Game rooms add in-game team members and web-game players, so the same uid may appear
            // more than once here.
            if (mTypeID == 51 || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                Set<Integer> inGameTeam = RoomListEvenBusUtils.getInstanse().getInGameTeamListTypeId51();
                if (allUid == null) {
                    allUid = new ArrayList<>();
                }
                if (inGameTeam != null && inGameTeam.size() > 0) {
                    allUid.addAll(inGameTeam);
                }
                List<Integer> userIds = WebViewManager.Companion.getInstance().getAllWebGameUid();
                if (userIds != null && userIds.size() > 0) {
                    allUid.addAll(userIds);
                }
            }
            if (allUid != null) {
                // The current user is skipped and duplicates are dropped. Users already in the
                // joined map are used directly, and the rest are fetched in one request. For
                // example, [self, 7, 7, 9] with 7 joined gives useris [info 7] and unLocalUids
                // ["9"].
                for (Integer i : allUid) {
                    if (i == mCurrentUid) {
                        continue;
                    }
                    if (RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey("" + i)) {
                        if (!filterMap.containsKey(i)) {
                            filterMap.put(i, i);
                            useris.add(RoomUsersHelp.getInstance().getUsersJoinedMap().get("" + i));
                        }
                    } else {
                        if (!filterMap.containsKey(i)) {
                            filterMap.put(i, i);
                            unLocalUids.add("" + i);
                        }
                    }
                }
            }
            if (unLocalUids.size() > 0) {
                CommonDialog.show(mView.getContext(), "加载中...", false, null);
                RoomUtils.getUsersInfo(StringUtils.joinToString(unLocalUids), false, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(List<ChatUserInfo> users) {
                        super.getUserInfoSuccess(users);
                        CommonDialog.cancelDialog();
                        // Fetched users are appended after the locally known ones, so local users
                        // come first in the dialog.
                        useris.addAll(users);
                        mView.openGiftDialog(useris, barBean);
                    }
                });
            } else {
                mView.openGiftDialog(useris, barBean);
            }
        } else {
            getGiftData(true);
        }
    }

}
