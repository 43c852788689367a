package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CidBean;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.JinYanBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.OpenItemUserDetailGiftBean;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid39Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid50Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid51Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid52Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type14Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type38Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type4Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type49Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid37Type61Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid40Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid54Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomSubJudgeMsgBean;
import com.brarofen.chatroom.bean.socket.CheXiaoBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.seatview.Type1003SeatView;
import com.brarofen.chatroom.seatview.Type1005SeatView;
import com.brarofen.chatroom.seatview.Type33SeatView;
import com.brarofen.chatroom.seatview.Type35SeatView;
import com.brarofen.chatroom.seatview.Type37SeatView;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.message.MessageListUtils;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import com.brarofen.socket.chatroom.message.Type37Message;
import com.brarofen.socket.chatroom.message.Type39Message;
import com.brarofen.socket.chatroom.message.Type40Message;
import com.brarofen.socket.chatroom.message.Type50Message;
import com.brarofen.socket.chatroom.message.Type51Message;
import com.brarofen.socket.chatroom.message.Type52Message;
import com.brarofen.socket.chatroom.message.Type53Message;
import com.brarofen.socket.chatroom.message.Type54Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the shared chat-room screen. It receives room socket messages and app events
 * through EventBus on the main thread and forwards the results to mView, which most handlers
 * dereference without checking.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {
    private CommonChatContract.View mView;
    private String mCookieStr;

    private int mTypeID;
    private int mEnterType;
    private int mCid;
    private String mChannel;
    private int mCurrentUid;
    private int mPtype;

    /**
     * Set when the room is rebuilt on page resume. Together with mFloatWindowOpen, it makes the
     * tag 6600 branch take the saved mic state instead of the button text.
     */
    private boolean mInitByPageResume = false;

    private WebRoomDetailsBean mWebRoomDetailsBean;
    private boolean mFloatWindowOpen;




    /*************************** sock cmd start ********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type37Message(Type37Message socket12Message) {
        // Only JSONException is caught. A message with no "data" object or no "type" is dropped
        // whole.
        try {
            if (socket12Message != null && socket12Message.obj3 != null && mView.getState() != null) {
                String allDataStr = (String) socket12Message.obj3;
                JSONObject JsonObjectAllData = new JSONObject(allDataStr);
                JSONObject JsonObjectData = JsonObjectAllData.getJSONObject("data");
                int type = JsonObjectData.getInt("type");
                // -1 marks a message with no "cid". Such a message is treated as addressed to this
                // room, so only a cid that names a different room is ignored. With mCid 12, a cid
                // of 0 is dropped and a missing cid is handled.
                int iCid = -1;
                try {
                    iCid = JsonObjectAllData.getInt("cid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (iCid == -1 || iCid == mCid) {
                    if (type == 14) {
                        AppTypeid36Type14Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid36Type14Bean.class);
                        if (socketMessageBean != null && socketMessageBean.getData() != null) {
                            AgoraToOrderRoomBean messageBean = socketMessageBean.getData();
                            if (messageBean != null && !TextUtils.isEmpty(messageBean.getGotypeid())) {
                                if (messageBean.getGotypeid().equals("5")) {//在房间内跳转房间
                                    // A jump to typeid 5 from a typeid 5 room with fleet type 1
                                    // (and ptype not 5) keeps the room open. Only the fleet type
                                    // is reset to 0, in both the room details and the seat view.
                                    if (mTypeID == 5 && getFleetType() == 1 && mPtype != 5) {
                                        getWebRoomDetailsBean().getData().setFleet_type(0);
                                        mView.getSeatView().setFleetType(0);
                                        // The VIP button is shown only when live is none of 2 to
                                        // 6, the current user holds a host or guest seat, and that
                                        // user is not the host.
                                        if (mView.getLive() != 2 && mView.getLive() != 3 && mView.getLive() != 4 && mView.getLive() != 5 && mView.getLive() != 6 && mView.ifInHostOrGuests(mCurrentUid) && mView.getHostUid() != mCurrentUid){
                                            mView.getState().getVipBtnView().setVisibility(View.VISIBLE);
                                        }
                                        // 将房间配置信息写入数据库
                                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(getWebRoomDetailsBean()));
                                    } else {
                                        // Any other typeid 5 jump leaves this room. Voice is
                                        // reported, the activity finishes, and the target channel
                                        // is joined as typeid 5 with room type 0, the target's
                                        // live mode and entrance type 19.
                                        NetUtils.reportAllVoice();
                                        mView.getActivity().finish();
                                        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, messageBean.getChannel(), 0,true);
                                        joinInRoomBean.setLive(messageBean.getLive());
                                        joinInRoomBean.setEntrance_type(19);
                                        JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                                    }
                                } else if (messageBean.getGotypeid().equals("27")) {
                                    // gotypeid 27 leaves the team instead of switching rooms.
                                    outTeam(false);
                                } else {//不在房间，跳转到其它online房间

                                    // The float window, the audio channel and both socket listener
                                    // sets are released before the activity finishes and the next
                                    // room is joined, so nothing from this room is still attached
                                    // during the join.
                                    FloatWindowUtils.getInstance().loginOutRoom();
                                    AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
                                    NetUtils.reportAllVoice();
                                    //清空socket的监听器
                                    RoomSocketUtils.getInstance().removeLastSocketEven();
                                    RoomSocketUtils.getInstance().removeLastSocketEvenV2();
                                    // The room type passed on is 2 when the current roomType is 1.
                                    // Otherwise it is 1, which also covers missing room details.
                                    int roomType = 1;
                                    if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null && mWebRoomDetailsBean.getData().getRoomType() == 1) {
                                        roomType = 2;
                                    }
                                    mView.getActivity().finish();
                                    // gotypeid was checked non-empty above, so the -1 fallback is
                                    // not reached here.
                                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(!TextUtils.isEmpty(messageBean.getGotypeid()) ? Integer.parseInt(messageBean.getGotypeid()) : -1, messageBean.getChannel(),roomType,true);
                                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                                }
                            }

                        }
                    } else if (type == 9) {
                        addOrderMessage(allDataStr);
                    } else if (type == 2) {
                        addImageMessage(allDataStr);
                    } else if (type == 30 || type == 31) {
                        addUpMikeMessage(allDataStr);
                    } else if (type == 4) {
                        AppTypeid36Type4Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid36Type4Bean.class);
                        if (socketMessageBean != null && socketMessageBean.getData() != null) {
                            JinYanBean messageBean = socketMessageBean.getData();
                            if (messageBean != null && !TextUtils.isEmpty(messageBean.getVersion())) {
                                // A mute applies only when the message carries a non-empty
                                // version. Chat is turned off in the bool map and speaking is set
                                // to 0 in the cached details, so it still holds after the details
                                // are read back from MMKV.
                                putBoolsMapValue(RoomValueKey.B.BOOL_ALLOW_CHAT, false);
                                if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                                    mWebRoomDetailsBean.getData().setSpeaking(0);
                                    MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(mWebRoomDetailsBean));
                                }
                                BaseToastUtils.getInstance().showToast("您已被禁言");
                            }
                        }
                    } else if (type == 38) {
                        AppTypeid36Type38Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid36Type38Bean.class);
                        if (socketMessageBean != null && socketMessageBean.getData() != null) {
                            // The cid is checked again against the parsed bean. A message with no
                            // cid passes the outer check but is still dropped here unless getCid()
                            // equals mCid.
                            if (socketMessageBean.getCid() == mCid) {
                                addCreatTeamMessage(socketMessageBean.getData());
                            }
                        }
                    } else if (type == 49) {
                        AppTypeid37Type49Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid37Type49Bean.class);
                        CheXiaoBean messageBean = socketMessageBean.getData();
                        if (socketMessageBean != null && messageBean != null && !TextUtils.isEmpty(messageBean.getVersion())) {
                            // If several messages share the session id, the last one wins, because
                            // the loop keeps overwriting tempPosition. Messages with an empty
                            // session id never match.
                            int tempPosition = -1;
                            for (int i = 0; i < MessageListUtils.getInstance().getMessageListSize(); i++) {
                                if (!TextUtils.isEmpty(messageBean.getSessionid()) && !TextUtils.isEmpty(MessageListUtils.getInstance().getMessageList().get(i).getSeedion_id()) && MessageListUtils.getInstance().getMessageList().get(i).getSeedion_id().equals(messageBean.getSessionid())) {
                                    tempPosition = i;
                                }
                            }
                            // The size check keeps the index inside the list before the row is
                            // marked withdrawn and redrawn. The screen-share float window is told
                            // about the withdrawal even when no row matched.
                            if (tempPosition != -1 && MessageListUtils.getInstance().getMessageListSize() > tempPosition) {
                                MessageListUtils.getInstance().getMessageList().get(tempPosition).setIfBeCheXiao(true);
                                mView.notifyItemChanged(tempPosition);
                            }
                            ScreenShareFloatWindowUtils.getInstance().dealChexiaoMsg(messageBean);
                        }
                    } else if (type == 61) {
                        AppTypeid37Type61Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid37Type61Bean.class);
                        if (socketMessageBean != null && socketMessageBean.getData() != null) {
                            mView.getSeatView().updateLrcViewPosition(socketMessageBean.getData());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新房间直播间用户的列表消息39
     *
     * @param socket72Message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type39Message(Type39Message socket72Message) {
        // User-list updates apply only in live mode 1; other modes ignore them, and parse errors
        // are swallowed.
        if (socket72Message != null && socket72Message.obj3 != null && mView.getLive() == 1) {
            String allDataStr = (String) socket72Message.obj3;
            try {
                AppTeamTypeid39Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTeamTypeid39Bean.class);
                if (socketMessageBean != null) {
                    mView.upDataLive1Users(socketMessageBean.getData());
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * 收到了socket40的指令
     * 上麦队列修改
     *
     * @param socket40Message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type40Message(Type40Message socket40Message) {
        if (socket40Message != null && socket40Message.obj3 != null) {
            String allDataStr = (String) socket40Message.obj3;
            try {
                AppTypeid40Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid40Bean.class);
                if (socketMessageBean != null) {
                    // Type 1 posts "setorder" and any other type posts "setqueue", both for the
                    // uid carried in this message and the current room.
                    OrderBean orderBean = new OrderBean(-1, mCid, mCookieStr, socketMessageBean.getUid());
                    orderBean.setTypeid(mTypeID);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage(1 == socketMessageBean.getType() ? "setorder" : "setqueue", orderBean));
                }
            } catch (Exception e) {
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type50Message(Type50Message socket50Message) {
        if (socket50Message != null && socket50Message.obj3 != null) {
            String allDataStr = (String) socket50Message.obj3;
            try {
                AppTeamTypeid50Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTeamTypeid50Bean.class);
                if (socketMessageBean != null && socketMessageBean.getData() != null) {
                    BaseToastUtils.getInstance().showToast(socketMessageBean.getData().getMsg());
                }
            } catch (Exception e) {
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type51Message(Type51Message socket51Message) {
        if (socket51Message != null && socket51Message.obj3 != null) {
            String allDataStr = (String) socket51Message.obj3;
            // Only typeid 33 and 37 rooms get blind-stage changes. Each cast matches the seat view
            // of its typeid, and parse errors are swallowed.
            if (mTypeID == 33 || mTypeID == 37) {
                try {
                    AppTeamTypeid51Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTeamTypeid51Bean.class);
                    if (socketMessageBean != null && socketMessageBean.getData() != null) {
                        if (mTypeID == 33) {
                            ((Type33SeatView) mView.getSeatView()).changeBlindStage(socketMessageBean.getData().getStage(), socketMessageBean.getData().getDesc());
                        } else if (mTypeID == 37) {
                            ((Type37SeatView) mView.getSeatView()).changeBlindStage(socketMessageBean.getData().getStage(), socketMessageBean.getData().getDesc());
                        }
                    }
                } catch (Exception e) {
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type52Message(Type52Message socket52Message) {
        if (socket52Message != null && socket52Message.obj3 != null) {
            String allDataStr = (String) socket52Message.obj3;
            if (mTypeID == 33 || mTypeID == 37) {
                try {
                    AppTeamTypeid52Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTeamTypeid52Bean.class);
                    if (socketMessageBean != null && socketMessageBean.getData() != null) {
                        // The sound plays only for this room. getRawPath returning 0 means that
                        // typeid has no sound resource, so nothing plays.
                        if (mCid == socketMessageBean.getCid()) {
                            int audioPath = ChatRoomToolHelper.getRawPath(socketMessageBean.getData().getTypeid());
                            if (audioPath != 0) {
                                SingleMediaPlayerUtils.getInstance().resetMedia("", true, audioPath);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type53Message(Type53Message socket53Message) {
        if (socket53Message != null && socket53Message.obj3 != null) {
            String rootDataStr = (String) socket53Message.obj3;
            // Handled only in typeid 35 rooms and in typeid 5 rooms with live mode 4 or 5. Each
            // seat-view cast below matches the typeid and live mode it is guarded by.
            if ((mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) || mTypeID == 35) {
                AppTypeid53Bean bean = GsonUtil.fromJson(rootDataStr, AppTypeid53Bean.class);
                if (bean != null && bean.getData() != null && mCid == bean.getData().getCid() ) {
                    if (bean.getData().getType() == 2000) {//房间内的房间主持人的提示消息
                        sendSubjudgeNotice(bean.getData().getMsg());
                        // The host notice returns early, so it never changes seat state.
                        return;
                    }
                    if (mTypeID == 35) {
                        Type35SeatView type35SeatView = (Type35SeatView) mView.getSeatView();
                        if (type35SeatView != null) {
                            type35SeatView.changeCurrentState(bean);
                        }
                    }
                    if (mTypeID == 5 && mView.getLive() == 4) {
                        Type1003SeatView type1003SeatView = (Type1003SeatView) mView.getSeatView();
                        if (type1003SeatView != null) {
                            type1003SeatView.changeCurrentState(bean);
                        }
                    } else if (mTypeID == 5 && mView.getLive() == 5) {
                        Type1005SeatView type1005SeatView = (Type1005SeatView) mView.getSeatView();
                        if (type1005SeatView != null) {
                            type1005SeatView.changeCurrentState(bean);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type54Message(Type54Message socket54Message) {
        // Skipped while the float window is showing. Voice is closed only when the cid matches
        // this room and the error is 0.
        if (socket54Message != null && socket54Message.obj3 != null && socket54Message.obj3 != null && !FloatWindowUtils.getInstance().ifShowing()) {
            String allDataStr = (String) socket54Message.obj3;
            AppTypeid54Bean socketMessageBean = GsonUtil.fromJson(allDataStr, AppTypeid54Bean.class);
            if (socketMessageBean.getCid() == mCid && socketMessageBean != null && socketMessageBean.getData() != null && socketMessageBean.getData().getError() == 0) {
                mView.closeVoice(false);
            }
        }
    }

    /**
     * An empty message adds nothing. Otherwise a chat entry of kind 29 holding the text is added.
     */
    private void sendSubjudgeNotice(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ChatMessageBean chatMessageBean = new ChatMessageBean(29);
            chatMessageBean.setRoomSubJudgeMsgBean(new RoomSubJudgeMsgBean(msg));
            mView.addMessage(chatMessageBean);
        }
    }
    /*************************** sock cmd end ********************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evenGiftUnReader(EvenTagBean evenGiftBean) {
        if (evenGiftBean != null && evenGiftBean.getTag() == 5044) {//当前房间出异常了，之类的处理
            if (mView != null) {
                mView.finishChatRoom(false);
            }
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5061 && evenGiftBean.getRunGameLiveBean() != null && evenGiftBean.getRunGameLiveBean().getData() != null) {//游戏房间邀请去跟好友玩
            // The join waits 500 ms. It then uses the same parameters as the in-room jump: typeid
            // 5, room type 0, the invited live mode and entrance type 19.
            handlerPresenter.postDelayed(() -> {
                mView.getActivity().finish();
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, evenGiftBean.getRunGameLiveBean().getData().getChannel(), 0,true);
                joinInRoomBean.setLive(evenGiftBean.getRunGameLiveBean().getData().getLive());
                joinInRoomBean.setEntrance_type(19);
                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            }, 500);
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5062) {
            mView.resetAudioButton(false);
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5063) {//刷新房间消息
            mView.notifyMessagesAdapter();
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5070) {// 点击麦位打开用户详情
            // The value holds the uid; 0 or below does nothing. When value2 is above 0 it goes in
            // the last argument with -1 as the third; otherwise value1 goes in the third with -1
            // last.
            if (evenGiftBean.getValue() > 0) {
                RoomUtils.getUsersInfo(evenGiftBean.getValue() + "", true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        if (chatUserInfo != null) {
                            if (evenGiftBean.getValue2() > 0) {
                                OpenItemUserDetailGiftBean openItemUserDetailGiftBean = new OpenItemUserDetailGiftBean(chatUserInfo, false, -1, (int) evenGiftBean.getValue2());
                                mView.openItemUserDetailGift(openItemUserDetailGiftBean);
                            } else {
                                OpenItemUserDetailGiftBean openItemUserDetailGiftBean = new OpenItemUserDetailGiftBean(chatUserInfo, false, evenGiftBean.getValue1(), -1);
                                mView.openItemUserDetailGift(openItemUserDetailGiftBean);
                            }
                        }

                    }

                    @Override
                    public void getUserInfoFailure() {
                        super.getUserInfoFailure();
                        BaseToastUtils.getInstance().showToast("用户信息获取异常，请检查网络");
                    }
                });
            }
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5072) {//点击游戏里面的一部分button
            CidBean cidBean = new CidBean(mCid);
            cidBean.setTypeid(mTypeID);
            cidBean.setFirst(1);
            cidBean.setVer(1);
            // Entrance type 101 is sent as 5; every other value is sent unchanged. The extra
            // channel fields are added before "setchannel" is posted.
            cidBean.setEntrance_type(mEnterType == 101 ? 5 : mEnterType);
            addSetChannelExtra(cidBean);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setchannel", cidBean));
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 5090) {//点击踩雷的消息推送
            NextStepBean nextStepBeanTemp = evenGiftBean.getNextStepBean();
            if (nextStepBeanTemp != null) {
                clickStepInMarryRoon(nextStepBeanTemp);
            }
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 6600) {
            // Users in the typeid 51 game team or in a host or guest seat get 0 for the first
            // bottom-bar slot; everyone else gets -1. For everyone else isProhibitSpeaking stays
            // false, so the second slot is 0.
            boolean ifInTemp = mView.ifInHostOrGuests(mCurrentUid);
            boolean isProhibitSpeaking = false;
            if (RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid) || ifInTemp) {
                // The saved mic state is used only once: BOOL_FLOAT_SET_MIC_T115 is set to true
                // just below, so every later 6600 event reads the button text instead. For
                // example, the first 6600 after the float window reopens takes BOOL_OPOEN_VOICE,
                // and the next one takes the label.
                if ((mFloatWindowOpen || mInitByPageResume) && !getBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T115)) {//重新打开APP优先按照保存的开麦状态来显示
                    isProhibitSpeaking = getBoolsMapValue(RoomValueKey.B.BOOL_OPOEN_VOICE);
                } else {//否则按照当前麦克风按钮的文字显示
                    // Any button text other than "开麦" counts as prohibited, which gives -1 for the
                    // second slot.
                    isProhibitSpeaking = !mView.getTVMikeStatus().getText().equals("开麦");
                }
                putBoolsMapValue(RoomValueKey.B.BOOL_FLOAT_SET_MIC_T115, true);
                mView.changeRoomBottomButtonState(0, isProhibitSpeaking ? -1 : 0, -2, -2, -2);
            } else {
                mView.changeRoomBottomButtonState(-1, isProhibitSpeaking ? -1 : 0, -2, -2, -2);
            }
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 6601) {
            String msg = evenGiftBean.getMessageStr();
            if (!TextUtils.isEmpty(msg)) {
                sendSubjudgeNotice(msg);
            }
        } else if (evenGiftBean != null && evenGiftBean.getTag() == 6631) {
            showTaskRedRoundIcon(false);
        }
    }
}
