package com.brarofen.chatroom.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private int mCid, mCurrentUid, mTypeID, mLive, mPtype;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private CommonChatContract.View mView;
    private String mChannel;
    private boolean mInitByPageResume = false;
    private boolean mFloatWindowOpen;
    private String platForm = "";

    private void type1Logic(MikePersonsBean bean) {
        // Recorded before the null check, so a seat list update is marked as received even when
        // bean is null.
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
        Map<Integer, MikePersonsBean.DataBean> map = ChatUtil.mikeBean2Map(bean);
        Map<Integer, Integer> mapPosition = ChatUtil.mikeBean3Map(bean);

        // 不在麦上的主持人和嘉宾：按是否同队静音，并移除其游戏扩展view
        List<Integer> hostAndGuests = mView.getHostAndGuests();
        if (hostAndGuests != null  && RoomConditionUtils.ifNeedMuteHostsVoice(mTypeID)) {
            for (int i = 0; i < hostAndGuests.size(); i++) {
                if (!mapPosition.containsKey(hostAndGuests.get(i))){
                    // Off-seat hosts and guests are muted unless they are in the current user's
                    // team. Their game extend view is removed so it does not outlive the seat.
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hostAndGuests.get(i), !mView.ifInSameTeam(hostAndGuests.get(i)));
                    if (mView.getSeatView() != null){
                        mView.getSeatView().removeRoomGameExtendView(hostAndGuests.get(i));
                    }
                }
            }
        }

        if (bean != null) {
            boolean findInWheat = false;
            int mSeatNumber = -1;
            boolean findInSpec = false;

            if (bean.getData() != null && bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    // findInSpec also implies findInWheat. If the current uid appears more than
                    // once, the last entry decides mSeatNumber.
                    if (bean.getData().get(i).getPosition() == 2 && bean.getData().get(i).getUid() == mCurrentUid) {
                        findInSpec = true;
                    }
                    if (bean.getData().get(i).getUid() == mCurrentUid) {
                        findInWheat = true;
                        mSeatNumber = bean.getData().get(i).getPosition();
                    }
                }
            }

            if (findInWheat) {
                ChatRoomUtils.saveGuideAnim(4);
                //拿到seatIndex 放入全局变量中
                AudioPcmFileManager.getInstance().updateSeatIndex(mSeatNumber);
            }

            if (findInSpec && !platForm.equals("124")) {
                mView.changeTaskState(false);
                if (getWebRoomDetailsBean().getData().getAnchor_task_icon() == 1 && getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK)) {
                    mView.getCommonChatTeamStatusView().setRightTask(true);
                }
            } else {
                mView.getCommonChatTeamStatusView().setRightTask(false);
                // The task entry is offered only outside ptype 5 and room types 5, 7, 18 and 47.
                if (getBoolsMapValue(RoomValueKey.B.BOOL_SHOW_TASK) && mPtype != 5 && mTypeID != 5 && mTypeID != 7 && mTypeID != 18 && mTypeID != 47) {
                    mView.changeTaskState(true);
                }
            }
            // The song control is shown only to users who hold no seat.
            mView.changeSongState(!findInWheat);

            if (mTypeID == 5) {
                if (getFleetType() == 1) {
                    mView.getSeatView().setFleetType(1);
                }
                // The seat mic is opened automatically only on first load (BOOL_FIRST_LOAD_T5
                // unset) and never when coming back from the float window.
                if (!mFloatWindowOpen && mView.getLive() != 2
                        && mWebRoomDetailsBean.getData().getpListType() != 2
                        && mWebRoomDetailsBean.getData().getGame_type() != 1
                        && !getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5)
                        && !RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(),
                        mWebRoomDetailsBean.getData().getLive())
                ) {
                    mView.getSeatView().setMicOpen(true);
                }
            }

            mView.setSeatData(bean);

            if (mTypeID == 5) {
                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                    if (mView.getLive() == 3 || (mView.getLive() == 10
                            && !isAdminUserNormalOrSpec()
                            && mWebRoomDetailsBean.getData().getIs_system_fleet() == 0)) {
                        // For live 3, or live 10 for a non-admin in a non-system fleet, the user
                        // leaves the team when fewer than 2 seats are filled or they hold none.
                        // This does not happen once BOOL_PRESENT_FINISH is set.
                        if ((map.size() < 2 || !findInWheat) && !getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                            outTeamFromType5(true);
                        }
                    } else if (mView.getLive() == 2) {
                        // For live 2, the holder of key 2 gets voice opened by default. If key 2
                        // is empty, the room is rejoined once with entrance type 17.
                        if (map.size() != 0 && map.containsKey(2) && map.get(2) != null) {
                            if (map.get(2).getUid() == mCurrentUid) {
                                videoRoomDefaultOpenVoice();
                            }
                        } else {
                            if (!getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) {
                                // The flag is set before the join so that further seat updates
                                // with an empty key 2 do not start more joins; it also blocks the
                                // team exit checks in this method from then on.
                                putBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH, true);
                                JoinInRoomBean bean1 = new JoinInRoomBean(mWebRoomDetailsBean.getData().getPtype(), mWebRoomDetailsBean.getData().getPchannel(),
                                        0, true);
                                bean1.setEntrance_type(17);
                                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean1);
                            }
                        }
                    } else if (mPtype != 5 && mView.getLive() != 18 && mView.getLive() != 14 && mView.getLive() != 13
                            && mView.getLive() != 23 && mView.getLive() != 24 && mView.getLive() != 25
                            && mView.getLive() != 10 && mView.getLive() != 8 && mView.getLive() != 6 && mView.getLive() != 5
                            && (map.size() == 0 || !map.containsKey(2) || map.get(2) == null)
                            && mLive != 22 && (!RoomConditionUtils.isSquareSmallRoom(mLive) || mWebRoomDetailsBean.getData().getTeam_stage() <= 1)
                            && !getBoolsMapValue(RoomValueKey.B.BOOL_PRESENT_FINISH)) { //主持位无人时离开队伍
                        // The toast is shown once per BOOL_LEAVE_TOAST flag, but outTeam(true)
                        // still runs on every update that meets the condition above.
                        if (!getBoolsMapValue(RoomValueKey.B.BOOL_LEAVE_TOAST)) {
                            putBoolsMapValue(RoomValueKey.B.BOOL_LEAVE_TOAST, true);
                            BaseToastUtils.getInstance().showToast("当前房间主持人已离开");
                        }
                        outTeam(true);
                    }
                }
            }

            if (RoomConditionUtils.ifNeedMuteHostsVoice(mTypeID)) {
                Iterator<Integer> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer i = iterator.next();
                    int uid = map.get(i).getUid();
                    boolean mute = true;
                    if (getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE)) {
                        mute = false;
                    } else {
                        // With host voice reception off, seated users from other teams are muted
                        // and same-team users stay audible.
                        mute = !mView.ifInSameTeam(uid);
                    }
                    AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, uid, mute);

                    if (mView.getActivity() instanceof  BaseActivity){
                        // Screen share audio is touched only while the float view is visible and
                        // never for the user's own uid. The stream stays muted only if the user
                        // muted that share and is not set to receive host voice.
                        if (!((BaseActivity) mView.getActivity()).checkScreenShareFloatViewGone() && uid != mCurrentUid) {
                            boolean mMuteScreenShareAudio = ((BaseActivity) mView.getActivity()).getScreenShareAudioVioceMute(ChatUtil.getScreenShareUid(uid));
                            AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel, ChatUtil.getScreenShareUid(uid), false, mMuteScreenShareAudio && !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE));
                        }
                    }
                }
            } else if (!(5 == mTypeID && 23 == mLive)) {
                Iterator<Integer> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    Integer i = iterator.next();
                    int uid = map.get(i).getUid();
                    boolean receiveHostsVoice = getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE);
                    // Unlike the branch above, team membership plays no part here. Every seated
                    // uid is muted exactly when BOOL_RECEIVE_HOSTS_VOICE is unset.
                    boolean mute = !receiveHostsVoice;
                    // && binds tighter than ||, so this is "chorus room, or type 5 with live 13 or
                    // 24"; the chorus check alone is enough to enter the branch.
                    if (RoomConditionUtils.isChorusRoom(mTypeID) || 5 == mTypeID && (13 == mLive || 24 == mLive)) {
                        // 合唱类房间：仅腾讯合唱房或自己在麦上时才设置
                        if (RoomConditionUtils.isTencentYsdChorusRoom(mTypeID, mLive) || findInWheat) {
                            AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, uid, mute);
                        }
                    } else {
                        AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, uid, mute);
                    }

                    if (mView.getActivity() instanceof  BaseActivity){
                        if (!((BaseActivity) mView.getActivity()).checkScreenShareFloatViewGone() && uid != mCurrentUid) {
                            boolean mMuteScreenShareAudio = ((BaseActivity) mView.getActivity()).getScreenShareAudioVioceMute(ChatUtil.getScreenShareUid(uid));
                            AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel, ChatUtil.getScreenShareUid(uid), false, mMuteScreenShareAudio && !receiveHostsVoice);
                        }
                    }
                }
            }


            // Type 28 decides the public role by the auction rule; every other type uses host or
            // guest membership.
            boolean setRolePublic;
            if (mTypeID == 28) {
                setRolePublic = ifAllowAudioInAuctionRoom(mCurrentUid);
            }else {
                setRolePublic = mView.ifInHostOrGuests(mCurrentUid);
            }
            // Role setup runs at most once per BOOL_SETROLE_T1 flag and never when the page is
            // rebuilt from the float window or from a page resume. A user who becomes host or
            // guest later in the session does not get the role here.
            if (setRolePublic && !mFloatWindowOpen && !mInitByPageResume && !getBoolsMapValue(RoomValueKey.B.BOOL_SETROLE_T1)) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SETROLE_T1, true);
                if (!RoomConditionUtils.isZegoChorusRoom(mTypeID)){
                    AudioHelper.getInstance().setSelfRole(mChannel, true);
                }
                boolean muteself = false;
                // muteself is true only for a chorus room when the current user holds no seat, and
                // it suppresses the muteSelf call below rather than triggering it.
                if (RoomConditionUtils.isChorusRoom(mTypeID) && mSeatNumber == -1) {
                    muteself = true;
                }
                // Self-mute is applied only when the user is outside the same team, muteself is
                // false and live is not 16; otherwise the role changes but the microphone state is
                // left as is.
                if (!mView.ifInSameTeam(mCurrentUid) && !muteself && mLive != 16) {
                    AudioHelper.getInstance().muteSelf(mChannel, true);
                }
            }

            // -2 leaves the mic view value at its default. It changes to -1 or 0 only once, on the
            // first update after the float window or a page resume, copied from BOOL_OPOEN_VOICE.
            int bottomMicViewstatus = -2;
            if ((mFloatWindowOpen || mInitByPageResume) && !getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T1)) {
                putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T1, true);
                if (getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE)) {
                    bottomMicViewstatus = -1;
                } else {
                    bottomMicViewstatus = 0;
                }
            }
            int mBottomButtonGameViewStatus = -1;
            if (mTypeID != 28) {
                if (!mView.getState().showUpMic()) {
                    if (33 == mTypeID || 37 == mTypeID || 38 == mTypeID) {
                        if (setRolePublic) {
                            mBottomButtonGameViewStatus = 0;
                        } else {
                            mBottomButtonGameViewStatus = -1;
                        }
                    } else {
                        //老师身份
                        if (MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER, false) || setRolePublic) {
                            mBottomButtonGameViewStatus = 0;
                        } else {
                            mBottomButtonGameViewStatus = -2;
                        }
                    }
                } else {
                    if (!mView.getState().isRadio()) {
                        mBottomButtonGameViewStatus = 0;
                    } else {
                        mBottomButtonGameViewStatus = -2;
                    }
                }
            } else {
                mView.changeRoomSlideAuctionButtonState(isHost());
                // In type 28, seat 0, seat 2 or no seat gives 0; any other seat gives -1.
                if (mSeatNumber == 0 || mSeatNumber == 2 || mSeatNumber == -1) {
                    mBottomButtonGameViewStatus = 0;
                } else {
                    mBottomButtonGameViewStatus = -1;
                }
            }

            // Type 5 uses fixed button states except for live 13, 24 and 25. For live 17 and 18,
            // members of the game team get the same buttons as hosts and guests.
            if (mTypeID == 5 && 13 != mLive && 24 != mLive && 25 != mLive) {
                if (17 == mLive || 18 == mLive) {
                    if (setRolePublic || RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid)) {
                        mView.changeRoomBottomButtonState(0, bottomMicViewstatus, -1, -2, -1);
                    } else {
                        mView.changeRoomBottomButtonState(-1, -1, -1, -1, -1);
                    }
                } else {
                    if (mView.ifInHostOrGuests(mCurrentUid)) {
                        mView.changeRoomBottomButtonState(0, bottomMicViewstatus, -1, -2, -1);
                    } else {
                        mView.changeRoomBottomButtonState(-1, -1, -1, -1, -1);
                    }
                }
            } else if (mTypeID != 29) {
                int mBtnHidVisibile = -1;
                if (setRolePublic) {
                    mBtnHidVisibile = -1;
                } else {
                    mBtnHidVisibile = 0;
                }

                int mBtnGameVisibile = -1;
                if (31 == mTypeID) {
                    if (setRolePublic) {
                        mBtnGameVisibile = 0;
                    } else {
                        mBtnGameVisibile = -1;
                    }
                } else {
                    if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                        if (mSeatNumber == -1) {
                            mBtnHidVisibile = 0;
                        }
                        if (setRolePublic && mSeatNumber != -1) {
                            mBtnGameVisibile = 0;
                        } else {
                            mBtnGameVisibile = -1;
                        }
                    } else if (mTypeID == 51 ) {
                        if (setRolePublic || RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid)) {
                            mBtnGameVisibile = 0;
                        } else {
                            mBtnGameVisibile = -1;
                        }
                    } else {
                        if (setRolePublic || mView.ifInTeam(mCurrentUid)) {
                            mBtnGameVisibile = 0;
                        } else {
                            mBtnGameVisibile = -1;
                        }
                    }
                }
                int mBtnChrysanthemumVisibile = -1;
                if (mView.getHostUid() == mCurrentUid && 13 != mLive && 24 != mLive) {
                    mBtnChrysanthemumVisibile = 0;
                } else {
                    mBtnChrysanthemumVisibile = -1;
                }

                // Live 25 replaces the host-based value: only team members see it, and only when
                // GroudType is 0.
                if (mLive == 25) {
                    if (mWebRoomDetailsBean.getData().getGroudType() == 0) {
                        if (mWebRoomDetailsBean.getData().isTeamMem()) {
                            mBtnChrysanthemumVisibile = 0;
                        } else {
                            mBtnChrysanthemumVisibile = -1;
                        }
                    } else {
                        mBtnChrysanthemumVisibile = -1;
                    }
                }

                mView.changeRoomBottomButtonState(
                        mBtnGameVisibile,
                        bottomMicViewstatus,
                        mBottomButtonGameViewStatus,
                        mBtnHidVisibile,
                        mBtnChrysanthemumVisibile);
            }


            if (mView.getState().showOrder()) {
                if (mView.getState().canAssignOrder()) {
                    if (setRolePublic) {
                        mView.changeOrderState(false);
                        mView.changeOrderApplyListState(false);
                    } else {
                        if (mView.showRlNumTeam()) {
                            mView.changeOrderApplyListState(true);
                            mView.changeOrderState(false);
                        } else {
                            mView.changeOrderApplyListState(false);
                            mView.changeOrderState(true);
                        }
                    }
                } else {
                    mView.changeOrderState(!setRolePublic);
                }

            }


            if (mTypeID == 5 || mPtype == 5) {
                if (!mFloatWindowOpen && !mInitByPageResume) {
                    if (!getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5) && mView.getLive() != 2 &&
                            mView.getLive() != 5 && mWebRoomDetailsBean.getData().getpListType() != 2 &&
                            mWebRoomDetailsBean.getData().getGame_type() != 1
                            && !(mView.getLive() == 10 && isAdminUserNormalOrSpec())
                            && !RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(), mWebRoomDetailsBean.getData().getLive())
                    ) {
                        // The flag is set before clickOpenOrCloseVoice() so that this automatic
                        // voice toggle fires once per room load, not on every seat update.
                        putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T5, true);
                        mView.clickOpenOrCloseVoice();
                    }
                }

                int fleet_layout = -1;
                // For these live values the VIP button is always hidden, and no match, fleet or
                // try-again views are set up.
                if (mView.getLive() == 2 || mView.getLive() == 3 || mView.getLive() == 4 ||
                        mView.getLive() == 5 || mView.getLive() == 6 || mView.getLive() == 8 ||
                        mView.getLive() == 10 || mView.getLive() == 13 || mView.getLive() == 24
                        ) {
                    mView.getState().getVipBtnView().setVisibility(View.GONE);
                } else {
                    if ((mLive == 0 || mLive == 25 || RoomConditionUtils.isSquareSmallRoom(mLive)) &&
                            mView.ifInHostOrGuests(mCurrentUid) && mView.getHostUid() != mCurrentUid && getFleetType() == 0) {
                        if (RoomConditionUtils.isSquareSmallRoom(mLive) && mWebRoomDetailsBean.getData().getTeam_stage() > 1) {
                            mView.getState().getVipBtnView().setVisibility(View.GONE);
                        } else {
                            mView.getState().getVipBtnView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        mView.getState().getVipBtnView().setVisibility(View.GONE);
                    }

                    if (RoomConditionUtils.isSquareSmallRoom(mLive) && mView.ifInHostOrGuests(mCurrentUid) && mView.getHostUid() == mCurrentUid) {
                        if (mWebRoomDetailsBean.getData().getTeam_stage()>1) {
                            mView.getState().getFlTeamMatch().setVisibility(View.GONE);
                            mView.updateTeamMatchCutDown(0);
                        }else {
                            if (getFleetType() == 0) {
                                mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (mLive == 25 && mWebRoomDetailsBean.getData().getGroudType() == 2) {
                        mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                        mView.updateTeamMatchCutDown(0);
                    } else {
                        mView.getState().getFlTeamMatch().setVisibility(View.GONE);
                        mView.updateTeamMatchCutDown(0);
                    }

                    // Fleet type 1 shows the start-car status view and sets fleet_layout to 0.
                    // Other fleet types show the try-again view and leave fleet_layout at -1.
                    if (mView.getHostUid() == mCurrentUid && mLive != 25 && mLive != 17 && mLive != 18 && mPtype != 5) {
                        if (getFleetType() == 1) {
                            mView.addFleetFacheStatusView(mWebRoomDetailsBean.getData().getGame_type());
                            fleet_layout = 0;
                        } else {
                            mView.addFleetTryAgainView(mWebRoomDetailsBean.getData().getGame_type());
                        }
                    }
                }

                removeTeamFloat();

                boolean show = false;

                if(mPtype == 5){
                    show = mWebRoomDetailsBean.getData().is_warband_game_fleet();
                }else{

                    if (mView.getLive() != 8 && mView.getLive() != 6 && mView.getLive() != 5 && mView.getLive() != 10
                            && mView.getLive() != 13 && mView.getLive() != 18 && mView.getLive() != 24
                            && mView.getLive() != 25){
                        show = true;
                    }else {
                        show = false;
                    }

                    // Once team_stage passes 1, live 21 and square small rooms hide the host apply
                    // entry.
                    if ((21 == mLive || RoomConditionUtils.isSquareSmallRoom(mLive)) && mWebRoomDetailsBean.getData().getTeam_stage() > 1){
                        show = false;
                    }

                }

                // Team stage counts as closed for live 23 and 22, and for live 21 once team_stage
                // is above 1.
                boolean teamStageOpen = 23 != mLive && 22 != mLive
                        && (21 != mLive || mWebRoomDetailsBean.getData().getTeam_stage() <= 1);

                int affection_layout = -1;
                if (mTypeID == 5 && mView.getLive() == 10 && mView.getHostUid() == mCurrentUid) {
                    affection_layout = 0;
                }

                int leave_layout = 0;
                // Java binds && tighter than ||, so this reads as (host, live not 25, and either
                // show or a live outside that list) or the team stage is closed. A closed team
                // stage therefore hides the leave entry (-1) for every user, host or not.
                if (mView.getHostUid() == mCurrentUid && mLive != 25 && (show
                        || mView.getLive() != 8 && mView.getLive() != 6 && mView.getLive() != 5 && mView.getLive() != 10
                        && mView.getLive() != 13 && mView.getLive() != 24) || !teamStageOpen) {
                    leave_layout = -1;
                }

                int master_apply_layout = -1;
                if (mView.getHostUid() == mCurrentUid && show) {
                    master_apply_layout = 0;
                }

                mView.getState().updataTeamBack(
                        -1,
                        affection_layout,
                        -1,
                        fleet_layout,
                        leave_layout,
                        master_apply_layout
                );

                if (1 == mView.getLive()) {
                    sendLive1UserList();
                }
            }

            if (mTypeID == 7
                    || mTypeID == 33
                    || mTypeID == 37
                    || mTypeID == 38) {
                mView.upBlindDateBottomBtn();
            }

            //邀请按钮
            if (mTypeID == 5 && mView.getLive() != 5 && mView.getLive() != 10
                    && mView.getLive() != 6 && mView.getLive() != 8
                    && mView.getLive() != 13 && mView.getLive() != 24
                    && mWebRoomDetailsBean.getData().getGame_type() != 0
                    && mView.getSeatView().getFleetTeamInvite() == 1 && isHost()) {
                mView.setYaoQingBtnVisiable(true);
            } else if (mTypeID == 5 && (mView.getLive() == 5 || mView.getLive() == 6
                    || mView.getLive() == 8 || mView.getLive() == 13 || mView.getLive() == 24) && isHallCaptain()) {
                mView.setYaoQingBtnVisiable(true);
            } else {
                mView.setYaoQingBtnVisiable(false);
            }

            /*
            部分房型根据是否在队伍中控制队伍浮层
             */
            if (mTypeID == 32 || mTypeID == 33 || mTypeID == 37 || mTypeID == 38 || mTypeID == 39 || mTypeID == 44 || mTypeID == 46 || mTypeID == 48 || mTypeID == 51) {
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                    //队伍浮层
                    addTeamFloat();
                } else {
                    //remove浮层
                    removeTeamFloat();
                }
            }

            /*
            婚礼房,首次时主持人或新人再请求一次婚礼数据
             */
            if (mTypeID == 38 && !getBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T1_MARRY)
                    && getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)) {
                // The flag is consumed even when the user is not host, bride or groom, so the
                // wedding data request is tried only on the first update after the wedding stage
                // init.
                putBoolsMapValue(RoomValueKey.B.BOOL_FIRST_LOAD_T1_MARRY, true);
                if (isHost() || mView.getSeatView().getBrideUid() == mCurrentUid || mView.getSeatView().getBridegRoomUid() == mCurrentUid) {
                    sendMarryState();
                }
            }

            //有主持人时主持人默认开启麦克风
            mView.activeHostOpenMic();

            // The all-seat emoji icon is shown whenever an icon is present and the platform is not
            // "124".
            if (!TextUtils.isEmpty(getAllWheatIcon()) && !PlatformUtil.getPlatform().equals("124")) {
                mView.allWheatEmojiIcon(isHost(), getAllWheatIcon());
            }

            if (findInSpec) {
                if (mView.getSeatView() != null) {
                    mView.getSeatView().getScreenShareListData();
                }
            }

            // The on-seat pendant is fetched only when there were no hosts or guests before this
            // update.
            if (hostAndGuests == null || hostAndGuests.size() == 0){
                if (mView.getSeatView() != null) {
                    mView.getSeatView().getOnWheatPendant(mCid);
                }
            }
        }
    }

}
