package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.abs.PopClickInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.ApplyGuestSeatMsgBean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseRoomToastPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the common chat room. It turns clicks into socket messages posted on the EventBus,
 * or into popups on mView. Most branches depend on mTypeID.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter{

    private CommonChatContract.View mView;

    private int mCurrentUid;
    private String mCookieStr;
    private HasGoTeamBean mHasGoTeamBean;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private int mTypeID;
    private int mCid;

    /*
     * 点击聊天室信息中的 创建车队 开单地  的按钮
     * */
    void clickTeamMessage(final ChatMessageBean bean) {
        final CreatTeamLolMsgBean msgCreatTeamBean;
        if (mView.getSeatView().getHostUid() == mCurrentUid) {
            BaseToastUtils.getInstance().showToast("\u60a8\u5df2\u7ecf\u5728\u4e3b\u6301\u4f4d");
            return;
        }
        // A team counts as current only when fid is positive, fleet type is 0 and the channel is
        // non-empty. The result is stored under BOOL_IN_TEAM so the reads below see this click's
        // value.
        if (mHasGoTeamBean != null
                && mHasGoTeamBean.getFid() > 0
                && mHasGoTeamBean.getFleet_type() == 0
                && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {//当前有车队
            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, true);
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
        }
        //开单
        if (bean.getCreatTeamLolMsgBean() != null) {
            msgCreatTeamBean = bean.getCreatTeamLolMsgBean();
            // Kept final so the observer callbacks below can compare list items against the
            // clicked fid.
            final int clickFid = Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid());
            // mHasGoTeamBean is non-null here, because BOOL_IN_TEAM was set true only when it was.
            if (getBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM)) {
                //在车队
                if (mHasGoTeamBean.getFid() == clickFid) {
                    //点击自己的车队
                    clickGoMyTeam();
                    return;
                } else {
                    //点击他人的车队
                    BaseRoomToastPop baseRoomToastPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                        @Override
                        public void clickSure(PcTeamTypeid18Bean.DataBean itemBean, int fromtype) {
                            //返回所在车队
                            clickGoMyTeam();
                        }

                        @Override
                        public void clickNo(int fromtype) {
                        }
                    }, 1);
                    // Game type 0 selects the first prompt text, any other value the second.
                    // Confirming returns to the user's own team; cancelling does nothing.
                    baseRoomToastPop.updataUi(mHasGoTeamBean.getGame_type() == 0 ? "\u8fd4\u56de\u60a8\u6240\u5728\u7684\u8f66\u961f\uff1f" : "\u8fd4\u56de\u60a8\u6240\u5728\u7684\u623f\u95f4\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");
                    baseRoomToastPop.showPopupWindow();
                    return;
                }
            } else {
                //不在车队
                if (getCurrFid() == clickFid) {
                    BaseToastUtils.getInstance().showToast("\u60a8\u5df2\u5728\u8be5\u8f66\u961f\u4e2d");
                    return;
                }

                int language_status = msgCreatTeamBean.getTeaminfo().getLive();
                int fid = Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid().trim());
                // Live status 4 skips the server check and joins at once.
                if (language_status == 4) {
                    joinTeamFleetByFid(clickFid);
                    return;
                }
                // Asks the server whether this fid can be joined. Results arrive on the main
                // thread, so the callbacks may touch mView and show toasts.
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                        .getIfCanJoinTeam(fid, "json")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                            @Override
                            public void onNext(ErrorMsgBean s) {
                                super.onNext(s);
                                // Error 0 means joinable. A null body or any other error code goes
                                // to the team-list fallback.
                                if (s != null && s.getError() == 0) {
                                    // Live 2 teams join directly when there is no current team.
                                    // Otherwise mView asks before switching, with live set to 2 on
                                    // the new item.
                                    if (msgCreatTeamBean.getTeaminfo().getLive() == 2) {
                                        if (getCurrFid() == -1) {
                                            //在房间无车队,直接加入车队
                                            joinTeamFleetByFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                        } else {
                                            //在房间有车队,走之前房间有车队的逻辑
                                            PcTeamTypeid18Bean.DataBean newBean = new PcTeamTypeid18Bean.DataBean();
                                            newBean.setFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                            newBean.setLive(2);
                                            mView.showJoinNewMusicTeam(newBean);
                                        }
                                        return;
                                    }
                                    if (getCurrFid() == -1) {
                                        // With no current team, setfleet is posted directly. The
                                        // entrance type is 39 when the message carries the ad
                                        // flag, otherwise 42.
                                        JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()), mCurrentUid, 0, 2, 1);
                                        joinTeamBean.setEntrance_type(msgCreatTeamBean.isShowAd() ? 39 : 42);
                                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
                                    } else {
                                        //弹加入新车队的提示
                                        PcTeamTypeid18Bean.DataBean newBean = new PcTeamTypeid18Bean.DataBean();
                                        newBean.setFid(Integer.parseInt(msgCreatTeamBean.getTeaminfo().getFid()));
                                        mView.showJoinNewTeam(newBean);
                                    }
                                } else {
                                    // Fallback after a refusal: the fid is looked up in the team
                                    // list popup, only for typeids 22, 24, 27, 30, 31 and 39. Both
                                    // branches do the same lookup.
                                    PcTeamTypeid18Bean.DataBean item = null;
                                    if (mView.getBaseTeamListPop() != null && (mTypeID == 22 || mTypeID == 24)) {
                                        item = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                    } else if (mView.getBaseTeamListPop() != null
                                            && (mTypeID == 27 || mTypeID == 30 || mTypeID == 31 || mTypeID == 39)) {
                                        item = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                    }

                                    // Only a mode 0 item is joined through the list path, with
                                    // entrance type 42. A host is refused instead. Anything else
                                    // shows the server's message, or a default text when it is
                                    // empty.
                                    if (item != null && item.getMode() == 0) {
                                        if (isHost()) {
                                            BaseToastUtils.getInstance().showToast("\u4e3b\u6301\u4eba\u65e0\u6cd5\u52a0\u5165\u623f\u95f4");
                                            return;
                                        } else {
                                            item.setEntrance_type(42);
                                            clickItemTeamList(item);
                                        }
                                    } else {
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(s.getError_msg()) ? "\u8f66\u961f\u5df2\u5931\u6548" : s.getError_msg());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                PcTeamTypeid18Bean.DataBean item = null;
                                if (mView.getBaseTeamListPop() != null && (mTypeID == 22 || mTypeID == 24)) {
                                    item = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                } else if (mView.getBaseTeamListPop() != null
                                        && (mTypeID == 27 || mTypeID == 30 || mTypeID == 31 || mTypeID == 39)) {
                                    item = mView.getBaseTeamListPop().getItemTeamByFid(clickFid);
                                }
                                if (item != null && item.getMode() == 0) {
                                    if (isHost()) {
                                        BaseToastUtils.getInstance().showToast("\u4e3b\u6301\u4eba\u65e0\u6cd5\u52a0\u5165\u623f\u95f4");
                                        return;
                                    } else {
                                        item.setEntrance_type(42);
                                        clickItemTeamList(item);
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast("\u7f51\u7edc\u5f02\u5e38");
                                }
                            }
                        });
            }
        } else {
            BaseToastUtils.getInstance().showToast("\u8f66\u961f\u6570\u636e\u5f02\u5e38");
        }
    }

    /*
     * 点击守护麦位
     * */
    private void clickShouhu(View v) {
        if (v == null || v.getTag() == null) {
            return;
        }
        // The tag holds the seat code with its sign dropped, and the seat index is code minus 11.
        // Tag "13" or "-13" gives index 2. A non-numeric tag throws NumberFormatException.
        final int num = Math.abs(Integer.valueOf(v.getTag().toString()));
        final int index = num - 11;//点击麦位
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                int currentCliclSuport = ChatRoomUtils.getClickTypeid(getWebRoomDetailsBean().getData().getWheat_bgs(), index);
                // On success the user is queued. A setorder with the cookie is posted, then a "28"
                // message with the user's profile and the current time goes to the host uid.
                // Otherwise the guard popup opens for the clicked seat's typeid.
                if (getShouHuTypeid(chatUserInfo, mView.getHostUid(), mCid, currentCliclSuport)) {
                    BaseToastUtils.getInstance().showToast("\u5df2\u6dfb\u52a0\u4e0a\u9ea6\u961f\u5217");
                    //发送签到
                    OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                    orderBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                    //发送用户信息到主播
                    ApplyGuestSeatMsgBean.UserinfoBean userinfoBean = new ApplyGuestSeatMsgBean.UserinfoBean(chatUserInfo.getTeacher() + "", chatUserInfo.getNickname(), TimeUtil.getNowTime(), chatUserInfo.getVipicon(), chatUserInfo.getMedal());
                    ApplyGuestSeatMsgBean applyGuestSeatMsgBean = new ApplyGuestSeatMsgBean("28", userinfoBean, mView.getHostUid() + "");
                    String json = GsonUtil.toJson(applyGuestSeatMsgBean);
                    SocketTextMsgBean messageBean = new SocketTextMsgBean(json);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messageBean));
                } else {
                    //弹出守护弹窗
                    mView.openShouHuPop(currentCliclSuport);
                }
            }
        });
    }

    /*
     * 上麦
     * */
    @Override
    public void waiterDirectToWheat(final int position) {
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                // Only teachers, or rooms with typeid 5, 38, 41, 42, 57 or 58, may go up. For
                // anyone else nothing is sent and nothing is shown.
                if (chatUserInfo.getTeacher() == 1 || mTypeID == 5
                        || mTypeID == 38 || mTypeID == 41 || mTypeID == 42 || mTypeID == 57 || mTypeID == 58) {
                    TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, position, mCid, 0);
                    teacherUpMikeBean.setTypeid(mTypeID);
                    // SubType 1 is set for typeid 5 only when live is 4 or 5, and for typeid 35
                    // whatever live is.
                    if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                        teacherUpMikeBean.setSubType(1);
                    }
                    // Typeids 57 and 58 also send the position as position_order.
                    if (mTypeID == 57 || mTypeID == 58) {
                        teacherUpMikeBean.setPosition_order(position);
                    }
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                }
            }
        });
    }

    private void onHost(final int uid, final boolean isZhuchi) {
        if (mWebRoomDetailsBean != null) {
            // The host flag is recomputed from the anchor ids and stored on every call. When
            // isZhuchi is false, that is all this method does.
            boolean isrooManager = ChatRoomToolHelper.isItTheHostOfTheCurrentRoom(mCurrentUid, mWebRoomDetailsBean.getData().getAnchor_ids());
            putBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST, isrooManager);
            if (isZhuchi) {
                if (getBoolsMapValue(RoomValueKey.B.BOOL_IS_ROOM_HOST)) {
                    String msg = "\u6682\u65e0\u4e3b\u6301\n\u60a8\u662f\u5426\u8981\u4e0a\u4e3b\u6301\u9ea6\u4f4d\uff1f";
                    RoomBaseSureTextPop exitPop = new RoomBaseSureTextPop(mView.getContext(), "", msg, "\u53d6\u6d88", "\u786e\u5b9a", false, new PopClickInter() {
                        @Override
                        public void clickSureByNewBaseSureTextPop() {
                            super.clickSureByNewBaseSureTextPop();
                            // Typeid 46 refuses the host seat while the user's uid is among the
                            // web game uids.
                            if (mTypeID == 46) {
                                List<Integer> gameUids = WebViewManager.getInstance().getAllWebGameUid();
                                if (gameUids != null && gameUids.size() > 0 && gameUids.contains(mCurrentUid)) {
                                    BaseToastUtils.getInstance().showToast("\u60a8\u5f53\u524d\u5df2\u5728\u6e38\u620f\u684c\u4e2d\uff0c\u4e0d\u80fd\u6210\u4e3a\u4e3b\u6301");
                                    return;
                                }
                            }
                            // Seat position 2 is requested. The popup is only built when isZhuchi
                            // is true, so the last argument is always 0 here.
                            TeacherUpMikeBean upMikeBean = new TeacherUpMikeBean(mCurrentUid, 2, mCid, isZhuchi ? 0 : -1);
                            upMikeBean.setTypeid(mTypeID);
                            if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                                upMikeBean.setSubType(1);
                            }
                            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", upMikeBean));
                        }
                    });
                    exitPop.showPopupWindow();
                } else {
                    BaseToastUtils.getInstance().showToast("\u6682\u65e0\u4e3b\u6301\u4eba");
                }
            }
        }
    }

    @Override
    public void underWeat(final int fid, final int uid, final boolean ishost, final int position) {
        // Mic position 1 for the host, 2 otherwise. It is used only on the fleet path.
        int mMicPosition = ishost ? 1 : 2;
        // A positive fid leaves through setfleet. Otherwise setwheat is posted, with the caller's
        // position for typeids 41 and 42 and a fixed 2 for the rest.
        if (fid > 0) {
            JoinTeamBean joinTeamBean = new JoinTeamBean(mCid, fid, uid, -1, mMicPosition);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
        } else {
            TeacherUpMikeBean upMikeBean = new TeacherUpMikeBean(mCurrentUid, mTypeID == 41 || mTypeID == 42 ? position : 2, mCid, -1);
            upMikeBean.setTypeid(mTypeID);
            if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                upMikeBean.setSubType(1);
            }
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", upMikeBean));
        }
    }

    /*
     * 提交订单
     * */
    @Override
    public void joinHostOther() {
        doJoinHostOther();
    }

    private void doJoinHostOther() {
        // Typeids 7, 33 and 37 require the teacher flag stored in MMKV. It defaults to false, so a
        // missing value blocks the request.
        if ((mTypeID == 7 || mTypeID == 33 || mTypeID == 37) && mView != null
                && !MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IF_IS_TEACHER,
                false)) {
            BaseToastUtils.getInstance().showToast("\u60a8\u4e0d\u53ef\u4ee5\u4e0a\u5609\u5bbe\u4f4d\u5662\uff5e");
            return;
        }
        OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
        orderBean.setTypeid(mTypeID);
        // Typeids 7, 28, 41 and 42 post setqueue. All others post setorder.
        EventBus.getDefault().post(RoomSocketEvent.createMessage(mTypeID == 7 || mTypeID == 28 || mTypeID == 41
                || mTypeID == 42 ? "setqueue" : "setorder", orderBean));
        // Typeid 7 sends no profile message to the host. It shows the boss queue popup instead, at
        // the end.
        if (7 != mTypeID) {
            RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                    super.getUserInfoSuccess(chatUserInfo);
                    //发送用户信息到主播
                    ApplyGuestSeatMsgBean.UserinfoBean userinfoBean = new ApplyGuestSeatMsgBean.UserinfoBean(chatUserInfo.getTeacher() + "", chatUserInfo.getNickname(), TimeUtil.getNowTime(), chatUserInfo.getVipicon(), chatUserInfo.getMedal());
                    ApplyGuestSeatMsgBean applyGuestSeatMsgBean = new ApplyGuestSeatMsgBean("28", userinfoBean, mView.getHostUid() + "");
                    String json = GsonUtil.toJson(applyGuestSeatMsgBean);
                    SocketTextMsgBean messageBean = new SocketTextMsgBean(json);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messageBean));
                }
            });
        }
        // Typeids 33, 37 and 38 show the blind date popup with type 2 after the request is posted.
        // Typeid 38 does not pass through the teacher check above.
        if (mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {
            if (mView != null) {
                int type1 = 2;
                mView.showBlindDatePop(type1);
            }
        }
        if (mTypeID == 7) {
            if (mView != null) {
                mView.showBossQueuePop();
            }
        }
    }

    @Override
    public void downWeat() {
        // Position 0 with -1 as the last argument requests leaving the seat.
        TeacherUpMikeBean upMikeBean = new TeacherUpMikeBean(mCurrentUid, 0, mCid, -1);
        upMikeBean.setTypeid(mTypeID);
        // Here live 4 or 5 sets subType 1 for every typeid, not only typeid 5.
        if ((mView.getLive() == 4 || mView.getLive() == 5)
                || mTypeID == 35) {
            upMikeBean.setSubType(1);
        }
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", upMikeBean));
    }


}
