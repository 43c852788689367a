package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import android.view.View;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GameSelfCreateBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.VoiceMapBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.pop.BaseSureJoinTeamRoomPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * This presenter loads the team, fleet and game-creation data for a chat room. It also keeps the
 * in-team flag in sync with the floating team view.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private int mCid;
    private int mCurrentUid;
    private HasGoTeamBean mHasGoTeamBean;
    private int mTypeID;
    private GameSelfCreateBean mGameCreatBean;
    private GameCatBoomCreatBean mGameCatBoomCreatBean;
    private BaseSureJoinTeamRoomPop baseSureJoinTeamRoomPop;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private boolean mSameRoomChanged;

    /**
     * 获取舰队相关数据
     */
    private void getFleetUsersData() {
        //获取是否已经加入队伍数据
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getHasGoTeam(mCid, getFleetType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HasGoTeamBean>() {
                    @Override
                    public void onNext(HasGoTeamBean hasGoTeamBean) {
                        super.onNext(hasGoTeamBean);
                        mHasGoTeamBean = hasGoTeamBean;
                        boolean ifInTean = false;
                        // Only fleet_type 0 derives membership from the channel: a non-empty
                        // channel means in a team. Any other fleet type always stores false.
                        if (hasGoTeamBean.getFleet_type() == 0) {
                            ifInTean = !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
                        }
                        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, ifInTean);
                        // The socket is connected whether or not this lookup succeeds, so a failed
                        // team query never blocks joining the room. BOOL_IN_TEAM is always written
                        // first, so the socket setup sees a current value.
                        connectSocket(mWebRoomDetailsBean);
                        //缓存队伍信息
                        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, hasGoTeamBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                        // On failure the user is treated as not in a team, and the socket is still
                        // connected.
                        connectSocket(mWebRoomDetailsBean);
                    }
                });

    }

    /**
     * 悬浮窗添加队伍的内容
     */
    public void addTeamFloat() {
        if (mWebRoomDetailsBean == null || mHasGoTeamBean == null) {
            return;
        }

        // Type 5 rooms get no floating team view.
        if (mTypeID != 5) {

            int ptype = getWebRoomDetailsBean().getData().getPtype();
            //隐藏车队列表
            if (mTypeID == 32
                    || ptype == 32
                    || mTypeID == 44
                    || ptype == 44) {
                // The state and its list view may not exist yet, so both are checked before
                // hiding.
                if (mView.getState() != null && mView.getState().getRlCheduiliebiao() != null) {
                    mView.getState().getRlCheduiliebiao().setVisibility(View.GONE);
                }
            }
            //加入队伍/自建队伍
            mView.addTeamFloatingView(mHasGoTeamBean, new GameChatRootFloatingView.OnClickFloatView() {
                @Override
                public void joinTeamRoom() {
                    clickGoMyTeam();
                }

                @Override
                public void leavelTeamRoom() {
                    // Without a channel there is no server-side team to leave. The state is only
                    // reset locally and the room info is refreshed.
                    if (mHasGoTeamBean == null || TextUtils.isEmpty(mHasGoTeamBean.getChannel())) {
                        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                        //隐藏队伍按钮
                        mView.hidenTeamButtons();
                        regetRoomInfo();
                    } else {
                        //离开队伍
                        quitAppTemp(0, 0, null);
                    }
                }

            });
        }

    }


    /**
     * @param type : 1退出后调用clickEnableJoinTeam / 2退出后加入所选队伍 / 其他退出后刷新房间信息
     */
    private void quitAppTemp(int type, int welcomeSure, PcTeamTypeid18Bean.DataBean itemDataBean) {

        // This needs mHasGoTeamBean to be set, because its channel names the team being left.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .quitAppTemp(mHasGoTeamBean.getChannel(), welcomeSure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                            //隐藏队伍按钮
                            mView.hidenTeamButtons();
                            if (type == 1) {
                                // The channel is cleared so that a later leave tap sees no channel
                                // and skips calling quit again.
                                mHasGoTeamBean.setChannel("");
                                clickEnableJoinTeam(itemDataBean);
                            } else if (type == 2) {
                                mHasGoTeamBean.setChannel("");
                                joinTeam(itemDataBean.getChannel_name(), 5, 0, true, itemDataBean.getLive(), 19);
                            } else {
                                //刷新房间信息
                                regetRoomInfo();
                            }
                        } else if (errorMsgBean != null && errorMsgBean.getError() == 9 && !TextUtils.isEmpty(errorMsgBean.getError_msg())) {
                            // Error 9 with a message goes to a confirmation popup instead of a
                            // toast. The original type and item are passed along.
                            showDimissWelcomeFleetConfirmPop(errorMsgBean.getError_msg(), type, 1, itemDataBean);
                        } else {
                            String string = "操作失败";
                            if (!TextUtils.isEmpty(errorMsgBean.getError_msg())) {
                                string = errorMsgBean.getError_msg();
                            }
                            BaseToastUtils.getInstance().showToast(string);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败，请检查网络状态");
                    }
                });
    }

    public void removeTeamFloat() {
        mView.removeTeamFloatingView();
    }

    /**
     * 获取是否需要显示加入队伍
     */
    public void ifShowNewTeamPop() {
        // Types 5 and 47 never check for a team popup.
        if (mTypeID != 5
                && mTypeID != 47) {
            HasGoTeamBean map_has_go_team_bean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, HasGoTeamBean.class);
            // The cached team bean is reused only on a same-room change. Otherwise it is fetched
            // again, and the fresh result replaces the cache before use.
            if (mSameRoomChanged && map_has_go_team_bean != null) {
                //使用缓存的队伍信息
                buildGoTeamData(map_has_go_team_bean);
            } else {
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                        .getHasGoTeam(mCid, getFleetType())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<HasGoTeamBean>() {
                            @Override
                            public void onNext(HasGoTeamBean hasGoTeamBean) {
                                super.onNext(hasGoTeamBean);
                                RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_HAS_GO_TEAM_BEAN, hasGoTeamBean);
                                buildGoTeamData(hasGoTeamBean);

                            }
                        });

            }

        }
    }

    private void buildGoTeamData(HasGoTeamBean hasGoTeamBean) {
        // The response arrives asynchronously, so the page may already be gone. The popup below
        // needs a live context.
        if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
            //页面为空或已销毁
            return;
        }
        mHasGoTeamBean = hasGoTeamBean;
        boolean ifInTean = false;

        if (hasGoTeamBean.getFleet_type() == 0) {
            ifInTean = !TextUtils.isEmpty(mHasGoTeamBean.getChannel());
        }
        putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, ifInTean);

        // The popup appears only when both the room and the user's team report fleet type 1.
        if (getFleetType() == 1
                && mHasGoTeamBean != null
                && mHasGoTeamBean.getFleet_type() == 1) {

            // If a confirm popup is already visible, no second one is stacked on top of it.
            if (baseSureJoinTeamRoomPop != null && baseSureJoinTeamRoomPop.isShowing()) {
                return;
            }

            baseSureJoinTeamRoomPop = new BaseSureJoinTeamRoomPop(mView.getContext(), mHasGoTeamBean, new BaseSureJoinTeamRoomPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    // The current room page is closed before the team room is joined. The team's
                    // live value and entrance type 19 are carried into the join request.
                    mView.getActivity().finish();
                    //加入队伍
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(5,
                            mHasGoTeamBean.getChannel(), 0, true);
                    joinInRoomBean.setLive(mHasGoTeamBean.getLive());

                    joinInRoomBean.setEntrance_type(19);
                    JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, joinInRoomBean);
                }

                @Override
                public void clickNo() {
                    //取消
                    JoinTeamBean bean = new JoinTeamBean(mCid, mHasGoTeamBean.getFid(), mCurrentUid, -1, 2, 1);
                    // Declining posts a "setfleet" socket message with this room, the team's fid
                    // and the current uid.
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", bean));
                }
            });
            baseSureJoinTeamRoomPop.showPopupWindow();
        }

    }

    public boolean ifAllowShowTeamList() {
        // The team list is not allowed while the join confirm popup is on screen.
        if (baseSureJoinTeamRoomPop != null && baseSureJoinTeamRoomPop.isShowing()) {
            return false;
        }
        return true;
    }

    /**
     * 获取游戏自建房间信息
     */
    private void getGameNewCreateInfo(int preload) {

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGameNewCreateInfo(preload, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameSelfCreateBean>() {
                    @Override
                    public void onNext(GameSelfCreateBean gameCreatBean) {
                        super.onNext(gameCreatBean);
                        // Only code 0 replaces and caches the bean. Any other code keeps the
                        // previous one.
                        if (gameCreatBean.getCode() == 0) {
                            mGameCreatBean = gameCreatBean;
                            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_GAME_SEL_CREATE_BEAN, mGameCreatBean);
                        }
                    }

                });
    }

    /**
     * 获取组队区服信息
     */
    private void getGameCatBoomCreatInfo() {

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getCatBoomGameCreatInfo(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GameCatBoomCreatBean>() {
                    @Override
                    public void onNext(GameCatBoomCreatBean gameCreatBean) {
                        super.onNext(gameCreatBean);
                        mGameCatBoomCreatBean = gameCreatBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the previously loaded zone info stays in place.
                        BaseToastUtils.getInstance().showToast("组队区服信息加载失败");
                    }
                });
    }

    /**
     * 闭麦状态下上报语音时长
     */
    private void reportVoiceInError() {
        // Reporting happens only while the page is alive, the mic status text reads 闭麦, and a
        // voice record exists for this room.
        if (mView != null
                && mView.getActivity() != null
                && !mView.getActivity().isFinishing()
                && mView.getTVMikeStatus() != null
                && mView.getTVMikeStatus().getText().equals("闭麦")
                && RoomUtils.getMapReportVoice() != null
                && RoomUtils.getMapReportVoice().size() != 0
                && RoomUtils.getMapReportVoice().containsKey(mCid)
        ) {
            // Integer division halves the stored time and then adds one. For example, a timeVoice
            // of 9 reports 5, and a timeVoice of 0 reports 1.
            int time = ((VoiceMapBean) RoomUtils.getMapReportVoice().get(mCid)).getTimeVoice() / 2 + 1;
            if (time > 0) {

                String videoid = ((VoiceMapBean) RoomUtils.getMapReportVoice().get(mCid)).getValue();
                //上报语音
                long timeMillis = System.currentTimeMillis();
                // The current time in milliseconds is sent as a string.
                NetUtils.reportVoiceTime(mCid, mCurrentUid, time, timeMillis + "", videoid, "4");
            }
        }
    }

    /**
     * 舰队类型
     */
    public int getFleetType() {
        // This returns 0 until room details are loaded, so early team queries use fleet type 0.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {

            return mWebRoomDetailsBean.getData().getFleet_type();
        }
        return 0;
    }

    /**
     * 全麦图标
     */
    public String getAllWheatIcon() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().getAll_wheat_icon();
        }
        // This returns an empty string, not null, when details are absent.
        return "";
    }

    /**
     * socket是否已初始化
     */
    @Override
    public boolean isEndlessInitSocket() {
        // Like the other init flags below, this returns false until room details are loaded.
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().isEndlessInitSocket();
        }
        return false;
    }

    /**
     * 麦序列表是否初始化
     */
    public boolean isEndlessInitWheatList() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().isEndlessInitWheatList();
        }
        return false;
    }

    /**
     * 是否加载过舰队列表
     */
    public boolean isEndlessInitFleetList() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().isEndlessInitFleetList();
        }
        return false;
    }

    /**
     * 排队列表是否加载过
     */
    public boolean isEndlessInitQueueList() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            return mWebRoomDetailsBean.getData().isEndlessInitQueueList();
        }
        return false;
    }

    /**
     * 获取礼物过滤设置
     */
    public boolean isGiftFilterDisabled() {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null) {
            // Only a gift_filter value of exactly 1 counts as disabled.
            if (mWebRoomDetailsBean.getData().getGift_filter() == 1) {
                return true;
            }
        }
        return false;

    }

    /**
     * 判断当前用户是否是薪资管理员
     */
    public boolean isSalaryManage() {
        // A uid of 0 is excluded, so an unset current user never matches a salary_manage of 0.
        if (mWebRoomDetailsBean != null
                && mWebRoomDetailsBean.getData() != null &&
                this.mCurrentUid != 0
                && mWebRoomDetailsBean.getData().getSalary_manage() == this.mCurrentUid) {

            return true;
        }
        return false;
    }

}
