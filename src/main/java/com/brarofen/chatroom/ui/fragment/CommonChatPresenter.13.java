package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;
import com.brarofen.chatroom.bean.AssignOrderBean;
import com.brarofen.chatroom.bean.BaoRoomListBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GameSelfCreateBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.ApplyGuestSeatMsgBean;
import com.brarofen.chatroom.bean.socket.GoOtherChatRoomBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private int mCid;
    private int mCurrentUid;
    private int mTypeID;
    private TypeId33Type66 mTypeId33Type66;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private int mPtype;
    private String mChannel;
    private String mCookieStr;
    private GameSelfCreateBean mGameCreatBean;
    private GameCatBoomCreatBean mGameCatBoomCreatBean;

    private CommonChatContract.View mView;

    private void jiesanType5Room(int type) {
        // Only a type 5 room (by type id or ptype) whose fleet type is 1 skips the server dismiss
        // call and leaves locally. Every other room asks the server to dismiss first.
        if ((mTypeID != 5 && mPtype != 5) || getFleetType() != 1) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .dismissFleet(mCid, getWebRoomDetailsBean().getData().getSocketPort(), (mView.getLive() == 4 ? 1 : 0),
                            type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorMsgBean>() {
                        @Override
                        public void onNext(final ErrorMsgBean errorBean) {
                            super.onNext(errorBean);
                            if (errorBean != null && errorBean.getError() == 0) {
                                // sendJiesanSocket reads the ptype and pchannel from the room
                                // details, so it must not run without them.
                                if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
                                    return;
                                }
                                sendJiesanSocket();
                            } else if (errorBean != null && errorBean.getError() == 9 && !TextUtils.isEmpty(errorBean.getError_msg())) {
                                showDimissWelcomeFleetConfirmPop(errorBean.getError_msg(), -1, 0, null);
                            } else if (!TextUtils.isEmpty(errorBean.getError_msg())) {
                                BaseToastUtils.getInstance().showToast(errorBean.getError_msg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            // The host may not leave a type 5 room while anyone else is in it. They are told to
            // leave after the service ends. A host alone, or a non-host, leaves directly.
            if (mView.getAllUid().size() > 1 && mView.getHostUid() == mCurrentUid) {
                BaseToastUtils.getInstance().showToast(
                        mView.getContext().getResources().getString(R.string.chatroom_str_leave_after_server));
            } else {
                outTeamFromType5(false);
            }
        }
    }

    private void sendJiesanSocket() {
        // The current user's profile is fetched first because the dismiss message carries their
        // nickname, teacher flag and VIP icon. Leaving happens only inside this success callback.
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo user) {
                super.getUserInfoSuccess(user);
                List<Integer> useids = mView.getHostAndGuests();
                StringBuilder str = new StringBuilder();
                // Empty seats (uid 0) and the current user are skipped. For example, with ids [3,
                // 0, 8] and self 5 the result is "3,8".
                for (int i = 0; i < useids.size(); i++) {
                    int uid = useids.get(i);
                    if (uid == 0 || uid == mCurrentUid) {
                        continue;
                    }
                    str.append(useids.get(i).toString());
                    if (i != useids.size() - 1) {
                        str.append(",");
                    }
                }
                String uids = str.toString();
                // The dismiss message goes out only when at least one other occupant remains.
                // outTeam(true) runs either way.
                if (!TextUtils.isEmpty(uids)) {
                    // Type "14" message. The joined uid string is passed in two argument
                    // positions.
                    String username = GsonUtil.toJson(new GoOtherChatRoomBean(
                            new GoOtherChatRoomBean.UserinfoBean(
                                    user.getNickname(),
                                    user.getTeacher() + "",
                                    user.getVipicon(),
                                    TimeUtil.getNowTime()
                            ),
                            "14",
                            mWebRoomDetailsBean.getData().getPtype() + "",
                            uids,
                            mWebRoomDetailsBean.getData().getPchannel(),
                            false,
                            uids));
                    SocketTextMsgBean textMsgBean = new SocketTextMsgBean(username);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                }
                outTeam(true);
            }

        });
    }

    @Override
    public TypeId33Type66 getTypeId33Type66() {
        return mTypeId33Type66;
    }

    @Override
    public GameSelfCreateBean getGameCreatBean() {
        return mGameCreatBean;
    }

    @Override
    public GameCatBoomCreatBean getGameCatBoomCreatBean() {
        return mGameCatBoomCreatBean;
    }

    /**
     * 点击参与点单或者"我要上麦"
     */
    @Override
    public void clickOrder() {
        // Every later branch may read the view state, so nothing happens until it exists.
        if (mView.getState() == null) {
            return;
        }
        // In type 26 rooms only users listed in boss_ids can take a mic seat, and only if they are
        // not already on one.
        if (mTypeID == 26) {
            if (mView.ifInBossMarry(mCurrentUid)) {
                BaseToastUtils.getInstance().showToast("您已经在麦位上");
                return;
            }
            List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
            if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                teacherUpMikeBean.setTypeid(mTypeID);
                if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                    teacherUpMikeBean.setSubType(1);
                }
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
            } else {
                BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
            }
            return;
        }
        // Types 33, 37 and 38 join the guest queue (0 means join) and open the blind date popup. A
        // user already on a guest seat is refused.
        if (mTypeID == 33 || mTypeID == 37 || mTypeID == 38) {
            if (mView.isWeat(mCurrentUid)) {
                BaseToastUtils.getInstance().showToast("您当前已经在其他嘉宾位");
                return;
            }
            OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
            orderBean.setTypeid(mTypeID);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", orderBean));
            mView.showBlindDatePop(1);
            return;
        }
        // Type 54 uses the boss seat path only for templates 48 and 57. Other type 54 templates
        // fall through to the generic flow below.
        if (mTypeID == 54 && mWebRoomDetailsBean.getData() != null &&
                (mWebRoomDetailsBean.getData().getTpl_id()==48||mWebRoomDetailsBean.getData().getTpl_id()==57)) {
            if (mView.ifInHostOrGuests(mCurrentUid)) {
                BaseToastUtils.getInstance().showToast("您已经在麦位上");
                return;
            }
            List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
            if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                teacherUpMikeBean.setTypeid(mTypeID);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
            } else
            {
                BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
            }
            return;
        }

        // When the state does not send users straight to the boss seat, they either create an
        // order (needs a host) or join the order queue. Joining is refused if they are already the
        // host.
        if (!mView.getState().directToBossWaiter()) {
            if (mView.getState().canAssignOrder()) {
                // A host uid of -1 means the host seat is empty.
                if (mView.getHostUid() == -1) {
                    BaseToastUtils.getInstance().showToast("暂无主持人");
                    return;
                }
                mView.showCreateOrderPop();
            } else {
                if (mView.getHostUid() == mCurrentUid) {
                    BaseToastUtils.getInstance().showToast("您已经在主持位");
                    return;
                }
                OrderBean orderBean = new OrderBean(0, mCid, mCookieStr, mCurrentUid);
                orderBean.setTypeid(mTypeID);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                mView.showBossQueuePop();
            }
        } else {
            // Only this branch checks that room details exist before reading boss_ids.
            if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null) {
                return;
            }

            List<String> boss_ids = mWebRoomDetailsBean.getData().getBoss_ids();
            if (PublicUtils.ifInStrList(mCurrentUid + "", boss_ids)) {
                TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(mCurrentUid, 1, mCid, 0);
                teacherUpMikeBean.setTypeid(mTypeID);
                // Sub type 1 marks type 5 rooms in live state 4 or 5, and every type 35 room.
                if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                    teacherUpMikeBean.setSubType(1);
                }
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
            } else {
                BaseToastUtils.getInstance().showToast("当前是活动位，无法上麦");
            }
        }
    }


    /**
     * 离开排麦或者点单队列
     */
    @Override
    public void leaveQueueList(int queueType) {
        // -1 leaves a queue, where the join paths send 0.
        OrderBean orderBean = new OrderBean(-1, mCid, getCookieStr(), mCurrentUid);
        orderBean.setTypeid(mTypeID);
        // Queue type 1 means the mic queue ("setqueue"). Any other value means the order queue
        // ("setorder").
        EventBus.getDefault().post(RoomSocketEvent.createMessage(1 == queueType ? "setqueue" : "setorder", orderBean));
    }

    /**
     * 点击指定订单主持按钮
     */
    @Override
    public void clickAssignOrder() {
        if (mView.getHostUid() == -1) {
            BaseToastUtils.getInstance().showToast("暂无主持人");
            return;
        }
        // The user joins the mic queue before the type "9" assign-order message is sent. A missing
        // host stops both.
        OrderBean queueBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
        queueBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", queueBean));
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo user) {
                super.getUserInfoSuccess(user);
                AssignOrderBean assignOrderBean = new AssignOrderBean(
                        UserInfoUtils.convertChatUserInfoToSocketUserInfo(user, true), "9",
                        user.getNickname(), mCurrentUid + "", user.getAvatar(), user.getVipicon());
                // The assign-order message is sent with an empty target.
                assignOrderBean.setTo("");
                assignOrderBean.setVersion("1");
                String username = GsonUtil.toJson(assignOrderBean);
                SocketTextMsgBean textMsgBean = new SocketTextMsgBean(username);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
            }
        });
    }

    /**
     * 下麦并且让用户到选择加入的房间
     *
     * @param userID
     * @param bao_room_bean
     */
    @Override
    public void selectRoom(int userID, BaoRoomListBean.DataBean bao_room_bean) {
        // The server must approve pulling userID before any socket message is sent. A failure or
        // nonzero error shows its message or a fallback toast.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getIfCanBao("json", mCid, userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            // With a null target room, an approved check does nothing.
                            if (bao_room_bean != null) {
                                // userID is removed from this room's mic queue before being sent
                                // elsewhere.
                                OrderBean orderBean = new OrderBean(-1, mCid, getCookieStr(), userID);
                                orderBean.setTypeid(mTypeID);
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("setqueue", orderBean));
                                if (!TextUtils.isEmpty(userID + "")) {
                                    //发送跳转直播间消息
                                    ChatUserInfo mePcUserInfoBean = (ChatUserInfo) RoomUsersHelp.getInstance().getUsersJoinedMap().get(mCurrentUid + "");
                                    AgoraToOrderRoomBean agoraToOrderRoomBean = new AgoraToOrderRoomBean();
                                    agoraToOrderRoomBean.setUserinfo(new AgoraToOrderRoomBean.UserinfoBean(
                                            mePcUserInfoBean.getNickname(),
                                            mePcUserInfoBean.getTeacher() + "",
                                            mePcUserInfoBean.getVipicon(),
                                            TimeUtil.getNowTime()));
                                    agoraToOrderRoomBean.setAccount(userID + "");
                                    agoraToOrderRoomBean.setChannel(bao_room_bean.getChannel());
                                    agoraToOrderRoomBean.setGotypeid("1");
                                    agoraToOrderRoomBean.setType("14");
                                    agoraToOrderRoomBean.setVersion("1");
                                    // The type "14" jump message is addressed to userID alone,
                                    // naming the target room's channel.
                                    agoraToOrderRoomBean.setTo("" + userID);
                                    String username = GsonUtil.toJson(agoraToOrderRoomBean);
                                    SocketTextMsgBean textMsgBean = new SocketTextMsgBean(username);
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                                    // userID is seated in the target room with action 1. The
                                    // current user then gets action 2 there, matching the
                                    // step-down in the method doc.
                                    TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(userID, 1, bao_room_bean.getId(), 0);
                                    teacherUpMikeBean.setTypeid(mTypeID);
                                    if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                                        teacherUpMikeBean.setSubType(1);
                                    }
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
                                    TeacherUpMikeBean teacherUpMikeBean1 = new TeacherUpMikeBean(mCurrentUid, 2, bao_room_bean.getId(), 0);
                                    teacherUpMikeBean1.setTypeid(mTypeID);
                                    if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                                        teacherUpMikeBean1.setSubType(1);
                                    }
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean1));
                                    // Teardown runs before joining the new room: float window,
                                    // audio channel, voice report, then the last socket event
                                    // registrations.
                                    FloatWindowUtils.getInstance().loginOutRoom();
                                    AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
                                    NetUtils.reportAllVoice();
                                    RoomSocketUtils.getInstance().removeLastSocketEven();
                                    RoomSocketUtils.getInstance().removeLastSocketEvenV2();
                                    int room = 1;
                                    // Room kind 2 is used only when details exist and roomType is
                                    // 1. Missing details fall back to 1.
                                    if (mWebRoomDetailsBean == null || mWebRoomDetailsBean.getData() == null || mWebRoomDetailsBean.getData().getRoomType() != 1) {
                                        room = 1;
                                    } else {
                                        room = 2;
                                    }

                                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(1, bao_room_bean.getChannel(), room, true);
                                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                                    // This screen closes right after the new room join starts.
                                    mView.getActivity().finish();
                                }
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast((errorMsgBean != null && !TextUtils.isEmpty(errorMsgBean.getError_msg())) ? errorMsgBean.getError_msg() : "判断用户是否可抱加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("判断用户是否可抱加载失败");
                    }
                });
    }

    /**
     * 主持外的角色点单第二嘉宾 点击加入主持热线
     */
    @Override
    public void joinHost4Radio() {
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo userBean) {
                super.getUserInfoSuccess(userBean);
                // The check with -2 decides between joining the host queue and opening the guard
                // popup with 0.
                if (getShouHuTypeid(userBean, mView.getHostUid(), mCid, -2)) {
                    BaseToastUtils.getInstance().showToast("已添加上麦队列");
                    //添加订单
                    OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                    orderBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                    //点击上麦
                    ApplyGuestSeatMsgBean.UserinfoBean userinfoBean = new ApplyGuestSeatMsgBean.UserinfoBean(
                            userBean.getTeacher() + "",
                            userBean.getNickname(),
                            TimeUtil.getNowTime(),
                            userBean.getVipicon(),
                            userBean.getMedal());
                    // Type "28" asks the current host for a guest seat. It follows the "setorder"
                    // queue join.
                    String username = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28",
                            userinfoBean,
                            mView.getHostUid() + ""));
                    SocketTextMsgBean textMsgBean = new SocketTextMsgBean(username);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
                } else {
                    mView.openShouHuPop(0);
                }
            }
        });
    }

    /**
     * 上守护嘉宾位
     */
    @Override
    public void upGuardWeat() {
        RoomUtils.getUsersInfo(mCurrentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo userBean) {
                // Unlike joinHost4Radio, this queues and applies for the seat without the guard
                // check.
                super.getUserInfoSuccess(userBean);
                //添加订单
                OrderBean orderBean = new OrderBean(0, mCid, getCookieStr(), mCurrentUid);
                orderBean.setTypeid(mTypeID);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean));
                //点击上麦
                ApplyGuestSeatMsgBean.UserinfoBean userinfoBean = new ApplyGuestSeatMsgBean.UserinfoBean(
                        userBean.getTeacher() + "",
                        userBean.getNickname(),
                        TimeUtil.getNowTime(),
                        userBean.getVipicon(),
                        userBean.getMedal());
                String username = GsonUtil.toJson(new ApplyGuestSeatMsgBean("28",
                        userinfoBean,
                        mView.getHostUid() + ""));
                SocketTextMsgBean textMsgBean = new SocketTextMsgBean(username);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", textMsgBean));
            }
        });
    }

    /**
     * 设置指定主持人的状态
     */
    private void setAssignOrderState() {
        // The host check runs last, so a user who is both leader and host ends with the
        // assign-order state off.
        if (getBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER)) {
            mView.setAssignOrderState(true);
        }

        if (isHost()) {
            mView.setAssignOrderState(false);
        }
    }
    /**
     * 跳转到充值
     *
     * @param money
     */
    public void jumpToChong(Double money) {
        mView.jumpToChong(money);
    }

}
