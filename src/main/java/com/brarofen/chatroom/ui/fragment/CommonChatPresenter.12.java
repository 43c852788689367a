package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.bean.ChannelFidBean;
import com.brarofen.chatroom.bean.CreatTeam25Bean;
import com.brarofen.chatroom.bean.CreatTeam36Bean;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.chatroom.bean.GameSelfCreateBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JieSanOrZhiDingTeanBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.JoinRandomTableBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.pop.BaseGameSureTextPop;
import com.brarofen.chatroom.pop.BaseRoomToastPop;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the chat room screen. It keeps the room ids and the current user, and routes team
 * actions either to the room socket as EventBus messages or to JoinInRoomUtils.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private int mCid;
    private int mTypeID;
    private int mPtype;
    private HasGoTeamBean mHasGoTeamBean;
    private GameSelfCreateBean mGameCreatBean;
    private GameCatBoomCreatBean mGameCatBoomCreatBean;
    private CreatTeamSocketBean mCreatTeamSocketBean;
    private RoomExtraBean mRoomExtraBean;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private int pGameId;
    private int mCurrentUid;
    private int mLive;
    private CommonChatContract.View mView;

    /**
     * An empty channel does nothing, and the screen stays open. Otherwise voice is reported before
     * joining, and the activity is finished only if it still exists and is not destroyed.
     */
    private void joinTeam(String channel, int typeid, int roomTag, boolean ifShowAnimation, int live, int entrance_type) {
        if (!TextUtils.isEmpty(channel)) {
            NetUtils.reportAllVoice();
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(typeid, channel, roomTag, ifShowAnimation);
            joinInRoomBean.setLive(live);
            joinInRoomBean.setEntrance_type(entrance_type);
            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
            if (mView.getActivity() != null && !mView.getActivity().isDestroyed()) {
                mView.getActivity().finish();
            }
        }
    }

    /**
     * Only types 0 and 4 react; clicks on other types are ignored. Hosts are refused. A user
     * counts as in a team only with fid > 0, fleet_type 0 and a non-empty channel.
     */
    private void clickTeam(PcTeamTypeid18Bean.DataBean itemDataBean) {
        if (itemDataBean.getType() == 0 || itemDataBean.getType() == 4) {
            if (!isHost()) {
                //如果已经在车队里
                boolean isHaveTeam = mHasGoTeamBean != null && mHasGoTeamBean.getFid() > 0 && mHasGoTeamBean.getFleet_type() == 0 && !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
                // Stored before branching, so it reflects this check even when the click ends in a
                // toast or popup.
                putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, isHaveTeam);
                if (isHaveTeam) {
                    if (mHasGoTeamBean.getFid() == itemDataBean.getFid()) {//如果点击的是自己所在的车队
                        clickGoMyTeam();
                    } else if (itemDataBean.getType() == 4) {//同类游戏不能切换
                        BaseToastUtils.getInstance().showToast("您已经在其他游戏房间内");
                    } else {
                        // The team state can change while this popup is open, so clickSure checks
                        // mHasGoTeamBean again. If a channel is still set, it hands over to
                        // quitAppTemp with source 1 and does not join here.
                        BaseRoomToastPop sureTextPop = new BaseRoomToastPop(mView.getContext(), null, new BaseRoomToastPop.BaseSureBack() {
                            @Override
                            public void clickSure(PcTeamTypeid18Bean.DataBean dataBean, int gold) {
                                if (mHasGoTeamBean != null && !TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {
                                    quitAppTemp(1, 0, itemDataBean);
                                    return;
                                }
                                clickEnableJoinTeam(itemDataBean);
                            }

                            @Override
                            public void clickNo(int cliceType) {

                            }
                        }, 1);
                        sureTextPop.updataUi("确认离开原来房间吗？", "取消", "确定");
                        sureTextPop.showPopupWindow();
                    }
                } else {
                    clickEnableJoinTeam(itemDataBean);
                }

            } else {
                BaseToastUtils.getInstance().showToast("您已经在主持位");
            }
        }
    }

    //点击一个车队情况
    private void clickEnableJoinTeam(PcTeamTypeid18Bean.DataBean itemDataBean) {
        // Handles live values 1, 2 and 4. Here VIP fleets are refused first. A getCurrFid of -1
        // means the user is in no team, so an open fleet (state 0) is joined at once; otherwise
        // the user is asked to confirm the switch.
        if (itemDataBean != null && (itemDataBean.getLive() == 2 || itemDataBean.getLive() == 1 || itemDataBean.getLive() == 4)) {
            if (itemDataBean.getVip() == 1) {
                BaseToastUtils.getInstance().showToast("VIP房，不可加入");
                return;
            }
            if (itemDataBean.getState() == 0) {
                if (getCurrFid() == -1) {
                    mView.dismissTeamListPop();
                    JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, itemDataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                    joinTeamByFid.setEntrance_type(43);
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
                } else if (itemDataBean.getFid() == getCurrFid()) {
                    BaseToastUtils.getInstance().showToast("您已在该车队中");
                } else {
                    mView.showJoinNewTeam(itemDataBean);
                }
            } else {
                // A started fleet is entered through its channel when the user is in no team;
                // otherwise the music-team confirmation is shown.
                if (getCurrFid() == -1) {
                    joinTeamFleetByFid(itemDataBean.getFid());
                    return;
                }
                mView.showJoinNewMusicTeam(itemDataBean);
            }
        } else {
            // In this branch the room id stored in MMKV is checked before VIP. A user whose
            // previous room matches this fleet's cid is taken straight back, even into a VIP
            // fleet.
            if (mWebRoomDetailsBean.getData().getpListType() == 2 || itemDataBean.getGame_type() == 1 || itemDataBean.is_warband_game_fleet()) {
                //之前所在的车队房间，直接进房
                int currFid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
                if (currFid > 0 && (currFid == itemDataBean.getCid())) {
                    joinTeamFleetByFid(itemDataBean.getFid());
                    return;
                } else if (itemDataBean.getVip() == 1) {
                    BaseToastUtils.getInstance().showToast("VIP房，不可加入");
                    return;
                }
                if (itemDataBean.getState() == 0) {
                    if (getCurrFid() == -1) {
                        mView.dismissTeamListPop();
                        JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, itemDataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                        joinTeamByFid.setEntrance_type(43);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
                    } else if (itemDataBean.getFid() == getCurrFid()) {
                        BaseToastUtils.getInstance().showToast("您已在该车队中");
                    } else {
                        mView.showJoinNewTeam(itemDataBean);
                    }
                } else {
                    if (getCurrFid() == -1) {
                        joinTeamFleetByFid(itemDataBean.getFid());
                        return;
                    }
                    mView.showJoinNewMusicTeam(itemDataBean);
                }
            } else {
                //之前所在的车队房间，直接进房
                int currFid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
                if (currFid > 0 && (currFid == itemDataBean.getCid())) {
                    joinTeamFleetByFid(itemDataBean.getFid());
                } else if (itemDataBean.getState() == 0) {
                    if (getCurrFid() == -1) {
                        mView.dismissTeamListPop();
                        // Unlike the other two branches, this join passes no seat number.
                        JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, itemDataBean.getFid(), mCurrentUid, 0, 2, 1);
                        joinTeamByFid.setEntrance_type(43);
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
                    } else if (itemDataBean.getFid() == getCurrFid()) {
                        BaseToastUtils.getInstance().showToast("您已在该车队中");
                    } else {
                        mView.showJoinNewTeam(itemDataBean);
                    }
                } else {
                    if (itemDataBean.getVip() == 1) {
                        BaseToastUtils.getInstance().showToast("vip房已开");
                        return;
                    }
                    BaseToastUtils.getInstance().showToast("该车队已发车，请加入其它车队");
                }
            }
        }
    }

    /**
     * Leaves the current team before fetching the target's channel. If the second element of
     * mView.getCurrFid for this user is 0, it disbands through jiesan; otherwise it posts setfleet
     * with -1 for the current fid. The leave message goes out without waiting for the fetch
     * result.
     */
    @Override
    public void joinTeamFleetByFid(int fid) {
        //先解散或退出当前所在的车队
        if (getCurrFid() != -1 && mView.getCurrFid(mCurrentUid)[1] == 0) {
            jiesan();
        } else if (getCurrFid() != -1) {
            JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, getCurrFid(), mCurrentUid, -1, 2, 1);
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getChannelFid("json", fid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChannelFidBean>() {
                    @Override
                    public void onNext(ChannelFidBean s) {
                        super.onNext(s);
                        // A missing context, a nonzero error or null data all end in the toast,
                        // which falls back to the fixed text when error_msg is empty. Success
                        // joins with typeid 5 and the live value from the response, then closes
                        // this screen.
                        if (mView.getContext() != null && s.getError() == 0 && s.getData() != null) {
                            NetUtils.reportAllVoice();
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5, s.getData().getChannel(), 0, true);
                            joinInRoomBean.setLive(s.getData().getLive());
                            joinInRoomBean.setEntrance_type(19);
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                            mView.getActivity().finish();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(s.getError_msg()) ? "房间信息获取失败" : s.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("房间信息获取失败");
                    }
                });
    }

    @Override
    public void joinNewTeam(PcTeamTypeid18Bean.DataBean dataBean, int tag) {
        if (tag == 1) {
            mView.dismissTeamListPop();
            if (getCurrFid() != -1 && mView.getCurrFid(mCurrentUid)[1] == 0) {
                jiesan();
            } else if (getCurrFid() != -1) {
                int legId = getCurrFid();
                JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, legId, mCurrentUid, -1, 2, 1);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
            }
            mView.dismissTeamListPop();
            // Only type id 27 sends the current seat count with the join.
            if (mTypeID == 27) {
                JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1, mView.getSeatView().getCurrentTeamSeatNum());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
            } else {
                JoinTeamBean joinTeamByFid = new JoinTeamBean(mCid, dataBean.getFid(), mCurrentUid, 0, 2, 1);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamByFid));
            }
        } else if (tag == 2) {//回车队
            clickGoMyTeam();
        }
    }

    @Override
    public void creatItemTeam() {
        // Does nothing until the room extra data has been set.
        if (mRoomExtraBean == null) return;
        creatItemTeamNew();
    }

    /**
     * Hosts cannot create. Type 29 or 45 with ptype 32, or rooms where RoomConditionUtils says no
     * team list is needed, pick a creation flow by pGameId. Every other room only gets the toast.
     */
    public void creatItemTeamNew() {
        if (isHost()) {
            BaseToastUtils.getInstance().showToast("您当前是主持，无法创建车队");
            return;
        }
        if (((mTypeID == 29 || mTypeID == 45) && mPtype == 32) || !RoomConditionUtils.ifNeedShowTeamLisstInSpecialRoom(mTypeID, mWebRoomDetailsBean.getData().getPtype())) {
            //部分游戏用专属创建弹窗
            if (pGameId == 19) {//炸弹猫
                //获取信息
                if (mGameCatBoomCreatBean == null || mGameCatBoomCreatBean.getData() == null) {
                    getGameCatBoomCreatInfo();
                } else {
                    mView.showCatBoomCreatTeamPop();
                }
            } else if (pGameId == 21 || pGameId == 24) {
                mView.showCreatPhpGamePop();
            } else if (pGameId == 15) {//狼人杀
                // Non-managers get no feedback here.
                if (mView.ifIsManager()) {
                    if (mGameCreatBean != null) {
                        mView.showWolfCreatTeamPop();
                    } else {
                        getGameNewCreateInfo(0);
                    }
                }
            } else {
                checkPublish(true);
            }
        } else {
            BaseToastUtils.getInstance().showToast("此模式不支持该功能");
        }
    }

    /**
     * Mutates the caller's bean. A fleetnum of 0 or less takes the room's fleetnum when room
     * details are loaded and otherwise stays as it is. Any cid or passport set by the caller is
     * overwritten. The bean is kept in mCreatTeamSocketBean before it is published.
     */
    @Override
    public void creatRoomItemTeam(CreatTeamSocketBean creatTeamSocketBean) {
        if (creatTeamSocketBean.getFleetnum() <= 0) {
            if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
                creatTeamSocketBean.setFleetnum(mWebRoomDetailsBean.getData().getFleetnum());
            }
        }
        creatTeamSocketBean.setCid(mCid);
        creatTeamSocketBean.setPassport(getCookieStr());
        mCreatTeamSocketBean = creatTeamSocketBean;
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishFleet", creatTeamSocketBean));
    }

    @Override
    public void creatWolfRoom(int areaid, String desc) {
        CreatTeam25Bean creatTeam25Bean = new CreatTeam25Bean(mCid, areaid, desc, getCookieStr());
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishKillFleet", creatTeam25Bean));
    }

    @Override
    public void createCatBoomRoom(int gameMode, int gold, String desc) {
        CreatTeam36Bean creatTeam36Bean = new CreatTeam36Bean(mCid, gameMode, gold, desc, getCookieStr());
        EventBus.getDefault().post(RoomSocketEvent.createMessage("publishBombCat", creatTeam36Bean));
    }

    /**
     * Offers the list one entry at a time and removes each entry from the caller's list as it is
     * shown. Declining offers the next entry, and null entries are skipped. It stops once the list
     * is empty or the view has no context.
     */
    private void dealQuickJoinTableBean(List<GameRoomBean> dataBeans) {
        if (dataBeans == null || dataBeans.isEmpty() || mView.getContext() == null) return;
        GameRoomBean dataBean = dataBeans.remove(0);
        if (dataBean == null) {
            dealQuickJoinTableBean(dataBeans);
            return;
        }
        BaseGameSureTextPop sureTextPop = new BaseGameSureTextPop(mView.getContext(), true, new BaseGameSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                // Only game_position 1 and 2 act. Confirming any other position does nothing and
                // offers none of the remaining entries.
                if (dataBean.getGame_position() == 1) {
                    CommonDialog.show(mView.getContext(), "", false, null);
                    JoinRandomTableBean joinRandomTableBean = new JoinRandomTableBean(dataBean.getFid(), -1, dataBean.getType(), dataBean.getType_icon());
                    joinRandomTableBean.setGameVersion(dataBean.getGameVersion());
                    joinRandomTableBean.setIs_u3d(dataBean.getIs_u3d());
                    mView.joinRandomTable(joinRandomTableBean, dataBean);
                } else if (dataBean.getGame_position() == 2) {
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean.getTypeid(), dataBean.getChannel_name(), 0, true);
                    joinInRoomBean.setEntrance_type(19);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                }
            }

            @Override
            public void clickNo() {
                dealQuickJoinTableBean(dataBeans);
            }
        });
        sureTextPop.updataUi(TextUtils.isEmpty(dataBean.getTitle()) ? "是否回到未结束战局" : dataBean.getTitle(), "否", "是");
        sureTextPop.showPopupWindow();
    }

    @Override
    public void jiesan() {
        // Type id 5 or ptype 5 rooms go through jiesanType5Room(0). They ask first when the view
        // reports live 4 with a game still running, or when mLive is 17 or 18. Other rooms post
        // publishOper with operation 2 for the current fid.
        if (mTypeID == 5 || mPtype == 5) {
            if (mView.getLive() == 4) {
                if (mView.getStartingGame()) {//游戏尚未结束，提示是否解散
                    BaseSureTextPop sureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                        @Override
                        public void clickSure() {
                            jiesanType5Room(0);
                        }

                        @Override
                        public void clickNo() {

                        }
                    });

                    sureTextPop.updataUi("温馨提示", "您确定要解散嘛？当前游戏尚未结束", "取消", "解散");
                    sureTextPop.showPopupWindow();
                } else {
                    jiesanType5Room(0);
                }
            } else if (mLive == 17 || mLive == 18) {
                BaseSureTextPop sureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        jiesanType5Room(0);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                sureTextPop.updataUi("温馨提示", "您正在游戏中，确定离开吗", "取消", "确定");
                sureTextPop.showPopupWindow();
            } else {
                jiesanType5Room(0);
            }
        } else {
            int mygetCurrFid = getCurrFid();
            JieSanOrZhiDingTeanBean jieSanOrZhiDingTeanBean = new JieSanOrZhiDingTeanBean(mCid, mygetCurrFid, 2, PublicUtils.getSocketCookieStr());
            EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", jieSanOrZhiDingTeanBean));
        }
    }


    /**
     * Confirming with type 1 calls quitAppTemp with flag 1, and any other type calls
     * jiesanType5Room(1). Elsewhere both calls pass 0. Cancel does nothing.
     */
    private void showDimissWelcomeFleetConfirmPop(String msg, int source, int type, PcTeamTypeid18Bean.DataBean itemDataBean) {
        BaseSureTextPop sureTextPop = new BaseSureTextPop(mView.getContext(), new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                if (type == 1) {
                    quitAppTemp(source, 1, itemDataBean);
                } else {
                    jiesanType5Room(1);
                }
            }

            @Override
            public void clickNo() {
            }
        });
        sureTextPop.updataUi("温馨提示", msg, "取消", "确定");
        sureTextPop.showPopupWindow();
    }

}
