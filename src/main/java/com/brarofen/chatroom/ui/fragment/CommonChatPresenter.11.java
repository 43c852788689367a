package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.bean.AgoraToOrderRoomBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.GoRunFleetBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.SharedInfoBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.GoOtherChatRoomBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseRoomToastPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private String mChannel;
    private int mCurrentUid, mTypeID, mLive, mCurrentLevel, mCid;
    private Map<String, Boolean> booleanMap = new HashMap<>();
    private Map<String, Integer> intMap = new HashMap<>();
    private CommonChatContract.View mView;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private HasGoTeamBean mHasGoTeamBean;


    /**
     * Sends the fleet-join message to the other fleet members, skipping the current user. For
     * example, fleet uids [11, 22, 33] with current uid 22 give "11,33". With type 5 the user
     * stays in this room and only the fleet state is reset. Any other type leaves this room and
     * joins the fleet channel.
     */
    private void sendAgaroToTeam(ChatUserInfo chatUserInfo, GoRunFleetBean goRunFleetBean) {
        //给房间内人发送去车队消息
        String str = "";
        GoRunFleetBean.DataBean dataBean = goRunFleetBean.getData();
        if (dataBean != null) {
            List<Integer> list = dataBean.getFleetUids();
            for (int i = 0; i < list.size(); i++) {
                if (goRunFleetBean.getData().getFleetUids().get(i) != mCurrentUid) {
                    str += goRunFleetBean.getData().getFleetUids().get(i) + (i == goRunFleetBean.getData().getFleetUids().size() - 1 ? "" : ",");
                }
            }
        }
        // The socket message is posted only when at least one other member uid was collected. A
        // fleet holding just the current user sends nothing.
        if (!TextUtils.isEmpty(str)) {
            GoOtherChatRoomBean goOtherChatRoomBean = new GoOtherChatRoomBean(new GoOtherChatRoomBean.UserinfoBean(chatUserInfo.getNickname(), chatUserInfo.getTeacher() + "", chatUserInfo.getVipicon(), TimeUtil.getNowTime()), "14", goRunFleetBean.getData().getTypeid() + "", str, goRunFleetBean.getData().getChannel(), false, str);
            goOtherChatRoomBean.setLive(goRunFleetBean.getData().getLive());
            String strSend = GsonUtil.toJson(goOtherChatRoomBean);
            SocketTextMsgBean socketTextMsgBean = new SocketTextMsgBean(strSend);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketTextMsgBean));
        }

        if (mTypeID == 5) {
            getWebRoomDetailsBean().getData().setFleet_type(0);
            mView.getSeatView().setFleetType(0);
            mView.updateGoFlagIcon(getWebRoomDetailsBean());
            // The updated details are written back to MMKV so that later reads of the cached room
            // see fleet_type 0.
            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(getWebRoomDetailsBean()));
            // Only fleet mode 1 with game type 0 goes on to goTeam. The match panel appears only
            // for the host of a small square room at team stage 0 or 1. Exceptions are swallowed,
            // so a view failure here does not undo the message already posted.
            if (mWebRoomDetailsBean.getData().getFleetMode() == 1 && mWebRoomDetailsBean.getData().getGame_type() == 0) {
                try {
                    if (RoomConditionUtils.isSquareSmallRoom(mLive) && mView.getHostUid() == mCurrentUid
                            && mWebRoomDetailsBean.getData().getTeam_stage() <=1) {
                        mView.getState().getFlTeamMatch().setVisibility(View.VISIBLE);
                    }
                    mView.getSeatView().goTeam();
                    return;
                } catch (Exception e) {
                }
            }
        } else {
            AgoraToOrderRoomBean agoraToOrderRoomBean = new AgoraToOrderRoomBean();
            agoraToOrderRoomBean.setLive((goRunFleetBean.getData().getLive()));
            agoraToOrderRoomBean.setUserinfo(new AgoraToOrderRoomBean.UserinfoBean(chatUserInfo.getNickname(), chatUserInfo.getTeacher() + "", chatUserInfo.getVipicon(), TimeUtil.getNowTime()));
            agoraToOrderRoomBean.setAccount(mCurrentUid + "");
            agoraToOrderRoomBean.setChannel(goRunFleetBean.getData().getChannel());
            agoraToOrderRoomBean.setGotypeid(goRunFleetBean.getData().getTypeid() + "");
            agoraToOrderRoomBean.setType("14");
            agoraToOrderRoomBean.setVersion("1");
            // The float window, audio channel, voice report and last socket listener of the
            // current room are handled before the activity finishes and the new channel is joined.
            FloatWindowUtils.getInstance().loginOutRoom();
            AudioHelper.getInstance().leaveRoomFromRoom(mChannel);
            NetUtils.reportAllVoice();
            RoomSocketUtils.getInstance().removeLastSocketEven();
            // Without a context the old room is still torn down, but no join is attempted.
            if (mView.getContext() != null) {
                mView.getActivity().finish();
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, agoraToOrderRoomBean.getChannel(), 0, true);
                joinInRoomBean.setLive(goRunFleetBean.getData().getLive());
                joinInRoomBean.setEntrance_type(19);
                JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            }
        }
    }

    /**
     * An empty flag or missing key gives false. The key is checked before unboxing, so an absent
     * key never throws.
     */
    @Override
    public boolean getBoolsMapValue(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return false;
        }
        if (booleanMap == null) {
            return false;
        }
        if (booleanMap.containsKey(flag)) {
            return booleanMap.get(flag);
        }
        return false;
    }

    @Override
    public void putBoolsMapValue(String flag, boolean isprepare) {
        // An empty flag is ignored without storing anything.
        if (booleanMap != null && !TextUtils.isEmpty(flag)) {
            booleanMap.put(flag, isprepare);
        }
    }

    /**
     * An empty flag or missing key returns defValue.
     */
    @Override
    public int getIntMapValue(String flag, int defValue) {
        if (TextUtils.isEmpty(flag)) {
            return defValue;
        }
        if (intMap == null) {
            return defValue;
        }
        if (intMap.containsKey(flag)) {
            return intMap.get(flag);
        }
        return defValue;
    }

    @Override
    public void putIntMapValue(String flag, int value) {
        if (intMap != null && !TextUtils.isEmpty(flag)) {
            intMap.put(flag, value);
        }
    }

    /**
     * The role array must hold at least two entries, with the fid first. For example, [7, 0] gives
     * 7, and [7] or null gives -1.
     */
    private int getCurrFid() {
        int[] intRole = mView.getCurrFid(mCurrentUid);
        if (intRole != null && intRole.length > 1) {
            return intRole[0];
        }
        return -1;
    }

    @Override
    public boolean ifTeamLeader() {
        // The second role entry equal to 0 marks the team leader. For example, [7, 0] is a leader
        // and [7, 1] is not.
        int[] intRole = mView.getCurrFid(mCurrentUid);
        if (intRole.length > 1 && intRole[1] == 0) {
            return true;
        }
        return false;
    }

    private boolean ifInCurrFidsByFid(int fid, int typeid) {
        List<Integer> fids = mView.getAllFids();
        if (fids != null && fids.size() > 0) {
            boolean ifIn = false;
            for (int i = 0; i < fids.size(); i++) {
                // A fid counts as present if it is in the list, or, for any typeid other than 10,
                // if the list holds -2. For example, with fids [-2], fid 9 matches for typeid 5
                // but not for typeid 10.
                if (fid == fids.get(i) || typeid != 10 && fids.get(i) == -2) {
                    ifIn = true;
                }
            }
            return ifIn;
        }
        return false;
    }

    @Override
    public void openOrCloseVoiceStatus() {
        // An absent flag reads as false, so the first toggle turns host voice on. A host or guest
        // is muted only when voice is off and they are not in the user's team, so teammates are
        // always heard. The new state is persisted.
        putBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE, !getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE));
        boolean isOpenVoice = getBoolsMapValue(RoomValueKey.B.BOOL_RECEIVE_HOSTS_VOICE);
        mView.setLeaderVoiceState(isOpenVoice);
        List<Integer> hosts = mView.getHostAndGuests();
        if (hosts != null) {
            for (int hostUid : hosts) {
                AudioHelper.getInstance().muteAudioFromRoom(mChannel, mCurrentUid, hostUid, !isOpenVoice && !mView.ifInSameTeam(hostUid));
            }
        }
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, isOpenVoice);
    }


    private void showShare(int fid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getFleetSharedInfo(fid, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SharedInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("分享数据加载失败");
                    }

                    @Override
                    public void onNext(SharedInfoBean sharedInfoBean) {
                        super.onNext(sharedInfoBean);
                        // A null bean or a nonzero error is treated like a network failure.
                        if (sharedInfoBean != null && sharedInfoBean.getError() == 0) {
                            mView.showShareView(sharedInfoBean);
                        } else {
                            BaseToastUtils.getInstance().showToast("分享数据加载失败");
                        }
                    }
                });
    }

    private boolean isLeader() {
        // Level 4 or above counts as leader even without the stored flag.
        if (mCurrentLevel >= 4) {
            return true;
        }
        if (getBoolsMapValue(RoomValueKey.B.BOOL_IS_LEADER)) {
            return true;
        }
        return false;

    }

    public boolean isHallCaptain() {
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null)
            return getWebRoomDetailsBean().getData().isHallCaptain();
        return false;
    }

    public boolean isRoomManager() {
        if (getWebRoomDetailsBean() != null && getWebRoomDetailsBean().getData() != null) {
            // Requiring a positive uid keeps uid 0 from matching a room_manage of 0.
            return getWebRoomDetailsBean().getData().getRoom_manage() == mCurrentUid && mCurrentUid > 0;
        }
        return false;
    }

    /**
     * 进车操作
     */
    @Override
    public void clickGoMyTeam() {
        // A cached fleet with live 17 or 18 is joined directly. Live 5 or 6 goes through
        // clickItemTeamList with type_join 1, so a failed song-room check also hides the team
        // buttons. The server is asked only when neither case applies.
        if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel()) && (mHasGoTeamBean.getLive() == 17 || mHasGoTeamBean.getLive() == 18)) {
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, mHasGoTeamBean.getChannel(), 0, false);
            joinInRoomBean.setLive(mHasGoTeamBean.getLive());
            joinInRoomBean.setEntrance_type(19);
            JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
            if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                mView.getActivity().finish();
            }
            return;
        } else if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel()) && (mHasGoTeamBean.getLive() == 5 || mHasGoTeamBean.getLive() == 6)) {
            PcTeamTypeid18Bean.DataBean dataBean = new PcTeamTypeid18Bean.DataBean();
            dataBean.setTypeid(5);
            dataBean.setChannel_name(mHasGoTeamBean.getChannel());
            dataBean.setLive(mHasGoTeamBean.getLive());
            dataBean.setCid(mHasGoTeamBean.getPcid());
            dataBean.setType_join(1);
            clickItemTeamList(dataBean);
            return;
        }

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getHasGoTeam(mCid, getFleetType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HasGoTeamBean>() {
                    @Override
                    public void onNext(HasGoTeamBean hasGoTeamBean) {
                        super.onNext(hasGoTeamBean);
                        // A late response is dropped if the view has no context, before anything
                        // is cached.
                        if (mView.getContext() == null) return;
                        mHasGoTeamBean = hasGoTeamBean;
                        // Being in a team requires fleet_type 0 and a non-empty channel. Otherwise
                        // the buttons are hidden, room info is refetched and the bean is shared
                        // through the room cache.
                        boolean isIn = hasGoTeamBean.getFleet_type() == 0 && !TextUtils.isEmpty(hasGoTeamBean.getChannel());
                        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, isIn);
                        if (isIn) {
                            mView.getActivity().finish();
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, mHasGoTeamBean.getChannel(), 0, true);
                            //把live传过去
                            joinInRoomBean.setLive(mHasGoTeamBean.getLive());
                            joinInRoomBean.setEntrance_type(19);
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                        } else {
                            // Type 39 rooms get a different message than a disbanded fleet.
                            BaseToastUtils.getInstance().showToast(mTypeID == 39 ? "房主开小差不知去哪啦~换个房间吧" : "该车队已解散");
                            mView.hidenTeamButtons();
                            regetRoomInfo();
                            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, hasGoTeamBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 点击车队跳转
     */
    @Override
    public void clickItemTeamList(PcTeamTypeid18Bean.DataBean dataBean) {
        // Nothing happens until room details are loaded.
        if (getWebRoomDetailsBean() == null || getWebRoomDetailsBean().getData() == null) {
            return;
        }

        //与上次车队cid相同时上报
        int roomFrom = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
        // The report goes out only when a previous cid was stored (positive) and equals the
        // clicked cid. Reporting errors are swallowed so the click still proceeds.
        if (roomFrom > 0 && roomFrom == dataBean.getCid()) {
            try {
                HashMap map = new HashMap();
                map.put("action", "recent");
                map.put("fid", dataBean.getFid() + "");
                map.put("tcid", "" + dataBean.getCid());
                ReportEvenUtils.reportEven("room", map);
            } catch (Exception e) {
            }
        }

        //小游戏房间-点击跳转
        if (dataBean.getGame_type_tmp() > 0 && dataBean.getFid() > 0) {
            GameClickBean gameClickBean = new GameClickBean(dataBean.getFid(), dataBean.getGame_type_tmp(), dataBean.getRoomType());
            gameClickBean.setEntrance_type(dataBean.getEntrance_type());
            mView.clickItemGameTable(gameClickBean);
        } else if (1 == dataBean.getEntrance_open()) {
            if (isHost()) {
                BaseToastUtils.getInstance().showToast("您已经在主持位");
                return;
            }
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, false);
            joinInRoomBean.setEntrance_type(19);
            joinInRoomBean.setLive(dataBean.getLive());
            JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
            if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                mView.getActivity().finish();
            }
        } else if (dataBean.getLive() == 5 || dataBean.getLive() == 6 || dataBean.getLive() == 8 || dataBean.getLive() == 11
                || dataBean.getLive() == 13 || dataBean.getLive() == 24) {  //ktv唱歌房，调用接口看是否成功
            CommonServiceFactory.getInstance().createService(ChatRoomService.class)
                    .checkSongRoom(mCid, dataBean.getCid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            // The response may arrive after the activity started finishing, so it
                            // is ignored then.
                            if (mView == null || mView.getActivity() == null || mView.getActivity().isFinishing()) {
                                return;
                            }
                            if (baseBean.getError() == 0) {
                                clickKtvTeam(dataBean);
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseBean.getError_msg()) ?
                                        "加入房间失败" : baseBean.getError_msg());
                                // type_join 1 marks a click coming from clickGoMyTeam. Its stale
                                // team buttons are cleared.
                                if (dataBean.getType_join() == 1) {
                                    mView.hidenTeamButtons();
                                    regetRoomInfo();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("加入房间失败，请检查网络状态");
                        }
                    });
        } else if (ifAdminUser(mCurrentUid) || ifSpeAdminUser(mCurrentUid)) { //点击车队跳转给巡查赋一个跳转到这个车队对应的房间
            // Admin accounts open type 4 items as a type 5 room. A nonzero state joins by fid.
            // Otherwise only operate users may enter the team.
            if (dataBean.getType() == 4) {
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, dataBean.getChannel_name(), 0, false);
                joinInRoomBean.setLive(dataBean.getLive());
                joinInRoomBean.setEntrance_type(19);
                JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
                if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                    mView.getActivity().finish();
                }
            } else if (dataBean.getState() != 0) {
                joinTeamFleetByFid(dataBean.getFid());
            } else if (ifOperateUser()) {
                clickTeam(dataBean);
            } else {
                BaseToastUtils.getInstance().showToast("巡查号不允许进入车队");
            }
        } else {
            clickTeam(dataBean);
        }
    }

    //点击唱歌房间
    private void clickKtvTeam(PcTeamTypeid18Bean.DataBean itemDataBean) {
        // A user on the host seat cannot jump to another room.
        if (isHost()) {
            BaseToastUtils.getInstance().showToast("您已经在主持位");
            return;
        }
        boolean isInTeam = mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, isInTeam);
        // A confirmation is shown only when the user is already in a different channel. The same
        // channel, or no team, joins without asking.
        if (isInTeam && !mHasGoTeamBean.getChannel().equals(itemDataBean.getChannel_name())) {
            BaseRoomToastPop watchGameBackPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                @Override
                public void clickSure(PcTeamTypeid18Bean.DataBean item, int type) {
                    // mHasGoTeamBean is checked again because it can change while the popup is
                    // open. If the user is still in a team they quit it first, otherwise the join
                    // goes ahead directly.
                    if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {
                        quitAppTemp(2, 0, itemDataBean);
                    } else {
                        joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
                    }
                }

                @Override
                public void clickNo(int type) {
                }
            }, 1);
            watchGameBackPop.updataUi("确认离开原来房间吗？", "取消", "确定");
            watchGameBackPop.showPopupWindow();
        } else {
            joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
        }
    }
}
