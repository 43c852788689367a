package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamType10Bean;
import com.brarofen.chatroom.bean.UpMikeSuccessBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SoundMonitorPopManager;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.message.Type10Message;
import com.brarofen.socket.chatroom.message.Type11Message;
import com.brarofen.socket.chatroom.message.Type2Message;
import com.brarofen.socket.chatroom.message.Type3Message;
import com.brarofen.socket.chatroom.message.Type5Message;
import com.brarofen.socket.chatroom.message.Type9Message;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CreatTeamSocketBean mCreatTeamSocketBean;
    private CommonChatContract.View mView;
    private int mCurrentUid;
    private int mCid;
    private int mLive;
    private int mPtype;
    private String mChannel;
    private int mTypeID;
    private WebRoomDetailsBean mWebRoomDetailsBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type2Message(Type2Message event) {
        //上麦信息
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        UpMikeSuccessBean upMikeSuccessBean = GsonUtil.fromJson((String) event.obj3, UpMikeSuccessBean.class);

        // Type 28 rooms drop up-mic results for positions above 3, so there is no audio, UI or
        // broadcast change; type3Message applies the same filter to down-mic results.
        if (mTypeID == 28 && upMikeSuccessBean.getPosition() > 3) {
            return;
        }
        if (upMikeSuccessBean != null && upMikeSuccessBean.getCid() == mCid) {
            if (upMikeSuccessBean.getError() == 0) {
                if (mView.getState().upMicCountDown()) {
                    mView.cancelUpMikeTimer();
                }
                // The audio role is switched first, and the mute calls below then act on that new
                // role. In mLive 13/24 only the main singer stays unmuted. In other rooms a user
                // with a first fid other than -1 (outside type 31) is muted only when the button
                // reads "开麦", and everyone else is always muted.
                AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                
                if (13 == mLive || 24 == mLive){
                    if (!mView.getSeatView().isMainSinger(mCurrentUid)) {
                        AudioHelper.getInstance().muteSelf(mChannel, true);
                    }
                }else {
                    if (mView.getCurrFid(mCurrentUid)[0] != -1 && mTypeID != 31){
                        // The mute decision reads the visible mic button label, so changing the
                        // "开麦" text changes whether the user starts muted after going up on mic.
                        if (mView.getTVMikeStatus().getText().equals("开麦")){
                            AudioHelper.getInstance().muteSelf(mChannel, true);
                        }
                    }else {
                        AudioHelper.getInstance().muteSelf(mChannel, true);
                    }
                }
                // This uses the same checks as the mute step, and type 31 always leaves it false.
                // When it is true, the second button state becomes -2.
                boolean inMicqueue = false;
                if (mTypeID != 31) {
                    if (13 == mLive || 24 == mLive) {
                        inMicqueue = mView.getSeatView().isMainSinger(mCurrentUid);
                    } else {
                        inMicqueue = mView.getCurrFid(mCurrentUid)[0] != -1;
                    }
                }
                // Position 2 gives 0 and any other position gives -2. In mLive 25 this is
                // overridden by group type and team membership whatever the position, and
                // mWebRoomDetailsBean must already hold data there.
                int btn_up_mike_state = 0;
                if (upMikeSuccessBean.getPosition() == 2) {
                    btn_up_mike_state = 0;// 嘉宾 不显示
                } else {
                    btn_up_mike_state = -2;// 普通用户 隐藏
                }
                if (mLive == 25) {
                    if (mWebRoomDetailsBean.getData().getGroudType() == 0) {
                        if (mWebRoomDetailsBean.getData().isTeamMem()) {//在工会中
                            btn_up_mike_state = 0;// 嘉宾 不显示
                        } else {
                            btn_up_mike_state = -1;// 普通用户 显示
                        }
                    } else {
                        btn_up_mike_state = -1;// 普通用户 显示
                    }
                }
                mView.changeRoomBottomButtonState(0,
                        inMicqueue ? -2 : 0,
                        mTypeID == 28 ? -1 : 0,
                        mTypeID == 28 ? -2 : -1,
                        btn_up_mike_state);// 上下麦
                //上麦隐藏 排麦按钮
                if (mView.getState().showOrder()) {
                    mView.changeOrderState(false);
                    mView.changeOrderApplyListState(false);
                }

                // The broadcast is skipped in types 33 and 37, and in type 28 for any position
                // other than 1 or 2. type3Message repeats this exact condition, so the two must
                // change together.
                if (!(mTypeID == 33 || mTypeID == 37 || (mTypeID == 28 && upMikeSuccessBean.getPosition() != 1 && upMikeSuccessBean.getPosition() != 2))) {
                    // User info is fetched asynchronously, and the message is posted only from the
                    // success callback, so a failed lookup broadcasts nothing.
                    RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            // "30" with 0 is the up-mic broadcast, and the down-mic path sends
                            // "31" with 1.
                            UpDownMikeMsgBean upDownMikeMsgBean = new UpDownMikeMsgBean("30", 0, UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                            // Type 51, or type 5 with mLive 17/18, addresses specific uids derived
                            // from the cocos mute state. All other rooms leave the recipient list
                            // empty.
                            if (mTypeID == 51 || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                                upDownMikeMsgBean.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                            } else {
                                upDownMikeMsgBean.setTo("");
                            }
                            upDownMikeMsgBean.setVersion("1");
                            String upDownMikeMsgJson = GsonUtil.toJson(upDownMikeMsgBean);
                            SocketTextMsgBean textMsgBean = new SocketTextMsgBean(upDownMikeMsgJson);
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));

                        }
                    });
                }
            } else {
                // The server's error text is shown when present, otherwise a fixed fallback.
                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(upMikeSuccessBean.getError_msg()) ? "上麦失败" : upMikeSuccessBean.getError_msg());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type3Message(Type3Message event) {
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        UpMikeSuccessBean upMikeSuccessBean = GsonUtil.fromJson((String) event.obj3, UpMikeSuccessBean.class);
        if (upMikeSuccessBean != null && upMikeSuccessBean.getCid() == mCid && !(mTypeID == 28 && upMikeSuccessBean.getPosition() > 3)) {
            if (upMikeSuccessBean.getError() == 0) {

                SoundMonitorPopManager.getInstance().dismissPopView(mCurrentUid);
                // When position 2 leaves, the sound pop views of every host and guest are closed
                // too, not only the user's own.
                if (upMikeSuccessBean.getPosition() == 2) {//主持人下麦
                    List<Integer> uids = mView.getHostAndGuests();
                    if (uids != null && !uids.isEmpty()) {
                        for (int i = 0; i < uids.size(); i++) {
                            SoundMonitorPopManager.getInstance().dismissPopView(uids.get(i));
                        }
                    }
                }
                mView.closeUserVoiceAnimation(mCurrentUid);
                // This decides whether the audio role is dropped. A user still in a game team,
                // still in a started game, a main singer, or still holding a fid keeps the role
                // after leaving the mic.
                boolean hasUseAccredit = false;
                if (mTypeID == 51 || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                    hasUseAccredit = RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid);
                    if (!hasUseAccredit) {
                        hasUseAccredit = WebViewManager.Companion.getInstance().isJoinGameAndStart(mCurrentUid);
                    }
                } else {
                    if (mTypeID == 5 && (13 == mLive || 24 == mLive)){
                        hasUseAccredit = mView.getSeatView().isMainSinger(mCurrentUid);
                    }else {
                        hasUseAccredit = mTypeID != 31 && mView.getCurrFid(mCurrentUid)[0] != -1;
                    }
                }
                if (!hasUseAccredit) {//下麦没有使用授权，无权限
                    AudioHelper.getInstance().setSelfRole(mChannel, false);
                }
                // Mic PCM capture and screen sharing are stopped on every successful down-mic,
                // even when the audio role is kept.
                AudioPcmFileManager.getInstance().openMicOrClose(false);
                AudioHelper.getInstance().stopScreenCapture(mChannel, ChatUtil.getScreenShareUid(mCurrentUid), true);
                int btn_up_mike_state = -1;// 隐藏
                if (mLive == 25) {
                    if (mWebRoomDetailsBean.getData().getGroudType() == 0) {
                        if (mWebRoomDetailsBean.getData().isTeamMem()) {//在工会中
                            btn_up_mike_state = 0;// 嘉宾 不显示
                        } else {
                            btn_up_mike_state = -1;// 普通用户 显示
                        }
                    } else {
                        btn_up_mike_state = -1;// 普通用户 显示
                    }
                }
                // The third value is -1 for types 28, 33, 37 and 38. Otherwise it is 0 when the
                // state allows up-mic or the stored teacher flag is true.
                mView.changeRoomBottomButtonState(hasUseAccredit ? 0 : -1,
                        hasUseAccredit ? -2 : 0, //控制麦克风状态
                        mTypeID == 28 || mTypeID == 33 || mTypeID == 37 || mTypeID == 38 ? -1 : ((mView.getState().showUpMic() ||
                                MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false))
                                ? 0 : -1), //控制上麦显示
                        0, btn_up_mike_state);

                // Users who can assign orders see either the apply list (when the team-number row
                // shows) or the order button, never both.
                if (mView.getState().showOrder()) {
                    if (mView.getState().canAssignOrder()) {
                        if (mView.showRlNumTeam()) {
                            mView.changeOrderApplyListState(true);
                            mView.changeOrderState(false);
                        } else {
                            mView.changeOrderApplyListState(false);
                            mView.changeOrderState(true);
                        }
                    } else {
                        mView.changeOrderState(true);
                    }
                }

                // KTV playback stops only in types 41/42, and only for positions 3 or 4.
                if ((mTypeID == 41 || mTypeID == 42) && (upMikeSuccessBean.getPosition() == 3 || upMikeSuccessBean.getPosition() == 4)) {
                    KtvMusicPlayer.getInstance().stop();
                }

                if (!(mTypeID == 33 || mTypeID == 37 || (mTypeID == 28 && upMikeSuccessBean.getPosition() != 1 && upMikeSuccessBean.getPosition() != 2))) {
                    RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            UpDownMikeMsgBean upDownMikeMsgBean = new UpDownMikeMsgBean("31", 1, UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true));
                            if (mTypeID == 51 || (mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                                upDownMikeMsgBean.setTo(RoomUtils.getToUids(mTypeID, mLive, mCurrentUid, getCocosRoomMute()));
                            } else {
                                upDownMikeMsgBean.setTo("");
                            }
                            upDownMikeMsgBean.setVersion("1");
                            String upMikeMsgJson = GsonUtil.toJson(upDownMikeMsgBean);
                            SocketTextMsgBean textMsgBean = new SocketTextMsgBean(upMikeMsgJson);
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                        }
                    });
                }
                if (mTypeID == 5 && (mPtype != 5)) {
                    // This checks mView.getLive() rather than the cached mLive. mLive 4/5 block
                    // the jump only while no game has started.
                    boolean showPresent = !(mView.getLive() == 8 || mView.getLive() == 6 ||
                            (mView.getLive() == 13) || (mView.getLive() == 18) ||
                            (mView.getLive() == 24) || (mView.getLive() == 25) ||
                            ((mView.getLive() == 4 || mView.getLive() == 5) && !mView.getStartingGame()));
                    showPresent = showPresent && (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && !TextUtils.isEmpty(mWebRoomDetailsBean.getData().getPchannel()) && !getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH));
                    if (!showPresent) {
                        return;
                    }
                    // The flag is set before joining, so later down-mics in this room never
                    // trigger the jump again.
                    putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(), 0, true);
                    joinInRoomBean.setEntrance_type(17);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                }
                BGMNetPlayManager.getInstance().pausePlayingMusic();
            } else {

                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(upMikeSuccessBean.getError_msg()) ? "下麦失败" : upMikeSuccessBean.getError_msg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type5Message(Type5Message event) {
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        MikePersonsListBean mikePersonsListBean = GsonUtil.fromJson((String) event.obj3, MikePersonsListBean.class);
        // Results for another room, or with no data, are ignored.
        if (mikePersonsListBean.getCid() != mCid || mikePersonsListBean == null || mikePersonsListBean.getData() == null) {
            return;
        }

        // Types 7, 33, 37 and 38 only refresh the blind-date pop. Elsewhere the order list is
        // always updated, radio rooms update both queues, and the boss queue is refreshed only for
        // users who cannot assign orders.
        if (mTypeID == 7 || mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {
            mView.upBlindDatePop(2, mikePersonsListBean);
        } else {
            mView.updateMicOrder(mikePersonsListBean, 1);
            if (mView.getState().isRadio()) {
                mView.updateRadioBossQueue(mikePersonsListBean);
                mView.updateRadioQueue(mikePersonsListBean);
            } else {
                if (!mView.getState().canAssignOrder()) {
                    mView.updateBossQueue(mikePersonsListBean.getData());
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type9Message(Type9Message event) {//组队邀请列表
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        // The fleet-list flag is set before the cid check, so a list for another room still marks
        // it as received.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
        TeamListBean teamListBean = GsonUtil.fromJson((String) event.obj3, TeamListBean.class);
        if (teamListBean.getCid() != mCid) {
            return;
        }
        if (mView != null) {
            mView.setTeamData(teamListBean);
            processTeam(teamListBean, 9);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type10Message(Type10Message event) {//创建、申请队伍 ，审核通过反馈
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        TeamType10Bean teamType10Bean = GsonUtil.fromJson((String) event.obj3, TeamType10Bean.class);
        if (teamType10Bean.getCid() != mCid) {
            return;
        }


        if (teamType10Bean != null && teamType10Bean.getError() == 0) {
            // The fid is stored before any UI work, so later readers of MMKV_ROOM_TEAM_FID see the
            // new team.
            MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, teamType10Bean.getFid());
            // Outside type 31 the role is switched, and users who are not host or guest start
            // muted.
            if (mTypeID != 31) {
                AudioHelper.getInstance().setSelfRoleAfterTypeMessage(mChannel);
                if (!ifInHostOrGuests(mCurrentUid)) {
                    AudioHelper.getInstance().muteSelf(mChannel, true);
                }
            }
            // Types 30 and 31 send no up-mic broadcast on joining a team.
            if (mTypeID != 31 && mTypeID != 30) {
                sendUpDownMessage("30", 0);//上麦
            }
            // Only position 1 leads to a team-creation broadcast; see sendCreateTeamMessage.
            sendCreateTeamMessage(teamType10Bean);
            if (mTypeID == 10) {
                removeTeamFloat();
                // Type 10 shows only the fourth entry, and only for position 1.
                mView.getState().updataTeamBack(-1, -1, -1, teamType10Bean.getPosition() == 1 ? 0 : -1, 0, -1);
                if (mTypeID != 31) {
                    mView.changeRoomBottomButtonState(0, ifInHostOrGuests(mCurrentUid) ? -2 : 0, -2, -2, -2);
                }
            } else {
                removeTeamFloat();
                // Position 1 gets the fourth and sixth entries, and other positions get the fifth.
                // Type 47 hides the second entry.
                mView.getState().updataTeamBack(-1, mTypeID == 47 ? -1 : 0, -1, teamType10Bean.getPosition() == 1 ? 0 : -1, teamType10Bean.getPosition() != 1 ? 0 : -1, teamType10Bean.getPosition() != 1 ? -1 : 0);//添加创建队伍,退出队伍
                if (mTypeID != 31) {
                    mView.changeRoomBottomButtonState(0, ifInHostOrGuests(mCurrentUid) ? -2 : 0, -2, -2, -2);
                }
            }

        } else if (teamType10Bean != null && (teamType10Bean.getError() == 1 || teamType10Bean.getError() == 2) && !TextUtils.isEmpty(teamType10Bean.getError_msg())) {
            BaseToastUtils.getInstance().showToast(teamType10Bean.getError_msg());
        }
    }

    /**
     * Sends the "38" team-creation message, with an empty recipient list. Nothing is sent unless
     * mCreatTeamSocketBean was set beforehand and the position is 1. The fid comes from the server
     * reply, and the avatar and age come from the fetched user info.
     */
    private void sendCreateTeamMessage(TeamType10Bean teamType10Bean) {
        if (mView.getState() != null && mCreatTeamSocketBean != null && teamType10Bean != null && teamType10Bean.getPosition() == 1) {
            RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                    super.getUserInfoSuccess(chatUserInfo);
                    CreatTeamLolMsgBean.TeaminfoBean teamInfo = new CreatTeamLolMsgBean.TeaminfoBean("" + mCid, mCreatTeamSocketBean.getDesc(), mCreatTeamSocketBean.getAreaidStr(),
                            mCreatTeamSocketBean.getLevelidStr(), chatUserInfo.getAvatar(), "" + teamType10Bean.getFid());
                    teamInfo.setFleetnum(mCreatTeamSocketBean.getFleetnum());
                    teamInfo.setAge(chatUserInfo.getAge());
                    teamInfo.setLive(mCreatTeamSocketBean.getLive());
                    teamInfo.setMode(mCreatTeamSocketBean.getMode());

                    CreatTeamLolMsgBean creatTeamLolMsgBean = new CreatTeamLolMsgBean(UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true), "38", teamInfo);
                    creatTeamLolMsgBean.setVersion("1");
                    creatTeamLolMsgBean.setTo("");
                    String creatTeamLolMsgJson = GsonUtil.toJson(creatTeamLolMsgBean);
                    SocketTextMsgBean textMsgBean = new SocketTextMsgBean(creatTeamLolMsgJson);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type11Message(Type11Message event) {//组队推下麦
        if (event == null || event.obj3 == null || mView.getState() == null) {
            return;
        }
        String downMikeJson = (String) event.obj3;

        // This voice cleanup runs before the cid check, so it also happens for a kick from another
        // room.
        mView.closeUserVoiceInHostsOrTeam(mCurrentUid, 1);

        TeamType10Bean teamType10Bean = GsonUtil.fromJson(downMikeJson, TeamType10Bean.class);
        if (teamType10Bean.getCid() != mCid) {
            return;
        }
        if (teamType10Bean != null && teamType10Bean.getError() == 0) {


            // Hosts and guests keep their audio role after being pushed off a team seat.
            if (!ifInHostOrGuests(mCurrentUid)) {
                AudioHelper.getInstance().setSelfRole(mChannel, false);
            }

            // The team float follows BOOL_IN_TEAM, so that flag must be current before this
            // message arrives.
            if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                addTeamFloat();
            } else {
                removeTeamFloat();
            }
            if (mTypeID == 10) {
                mView.getState().updataTeamBack(-1, -1, -1,
                        -1, -1, -1);
            } else {
                // The first entry shows only when not in a team, the state allows creating, and
                // the type is not 47. The second entry shows when not in a team, except in type
                // 47.
                mView.getState().updataTeamBack((!getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) && mView.getState().showCreatBtn() && mTypeID != 47) ? 0 : -1,
                        !getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM) ? (mTypeID == 47 ? -1 : 0) : -1,
                        -1, -1, -1, -1);//显示组队
            }
            if (mTypeID != 31) {
                // Hosts and guests get -2/-2, and others get -1/0.
                mView.changeRoomBottomButtonState(ifInHostOrGuests(mCurrentUid) ? -2 : -1,
                        !ifInHostOrGuests(mCurrentUid) ? 0 : -2,
                        -2, -2, -2);
            }
            // As on joining, types 30 and 31 send no down-mic broadcast.
            if (mTypeID != 31 && mTypeID != 30) {
                sendUpDownMessage("31", 1);//下麦
            }
        }
    }

}
