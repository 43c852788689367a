package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CidBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.QuestionnaireBean;
import com.brarofen.chatroom.bean.VipRoomCountStatusRoomBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.PublishListBean;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.QuestionnaireSurveyPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.message.Type5Message;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the common chat room screen. It reloads room state on resume and picks the
 * publish-list endpoint by room type. Once each init step has been sent, or found not needed, it
 * sets the matching BOOL_SOCKET_* flag in the bools map.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private int mCurrentUid, mEnterType, mLive, mPtype, pGameId;
    private int mCid, mTypeID;
    private String mChannel;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    /**
     * When true, buildTeamList never opens the queue popup.
     */
    private boolean mInitByPageResume = false;


    /**
     * Returns true only when the user holds a guard entry for this cid whose host uid is uid. A
     * clickTypeId of -2 accepts any such entry with at least one typeid, and -1 always gives
     * false. Any other value needs an exact typeid match. A null or empty guard list gives false,
     * and chatUserInfo itself must not be null.
     */
    public static boolean getShouHuTypeid(ChatUserInfo chatUserInfo, int uid, int cid, int clickTypeId) {

        boolean clickIsShouhu = false;
        if(-2 == clickTypeId) {
            if (chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() != 0) {
                List<ChatUserInfo.ChatUserGuard> guardList = chatUserInfo.getGuard();
                for (int i = 0; i < guardList.size(); i++) {
                    if (guardList.get(i).getCid() == cid && guardList.get(i).getHostuid() == uid) {

                        if (null != guardList.get(i).getTypeids() && guardList.get(i).getTypeids().size() > 0) {
                            clickIsShouhu = true;
                        }
                    }
                }
            }
        } else {
            if (chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() != 0 && clickTypeId != -1 ) {

                List<ChatUserInfo.ChatUserGuard> guardList = chatUserInfo.getGuard();

                for (int i = 0; i < guardList.size(); i++) {
                    if (guardList.get(i).getCid() == cid && guardList.get(i).getHostuid() == uid) {

                        if (null != guardList.get(i).getTypeids() && guardList.get(i).getTypeids().size() > 0) {

                            for (int j = 0; j < guardList.get(i).getTypeids().size(); j++) {

                                if (guardList.get(i).getTypeids().get(j).getTypeid() == clickTypeId) {
                                    clickIsShouhu = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return clickIsShouhu;
    }

    private void getCurrentData(){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getUserInfo("" + mCurrentUid, "json", AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray baseBean) {
                        super.onNext(baseBean);

                        // A null response falls to the else branch and clears the bind-phone need.
                        // Both the in-memory flag and the MMKV copy are written, so the two always
                        // agree.
                        if (baseBean != null && baseBean.getMobile() == 0) {
                            putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, true);
                            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, true);
                        } else {
                            putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, false);
                            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void clickYingXin() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).addYingXin(mCid, mTypeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean baseBean) {
                        super.onNext(baseBean);

                        // Only error code 0 counts as success. Otherwise the server's message is
                        // shown, or a fixed fallback when that message is missing.
                        if (null != baseBean && baseBean.getError() == 0) {

                            mView.changeYingXinState(true, true);

                        } else {
                            BaseToastUtils.getInstance().showToast((null != baseBean && !TextUtils.isEmpty(baseBean.getError_msg())) ? baseBean.getError_msg() : "迎新失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        BaseToastUtils.getInstance().showToast("网络异常，迎新失败");
                    }
                });
    }

    @Override
    public void getPublishListData() {
        if(null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() &&
                RoomConditionUtils.ifSendPublishListSocket(mTypeID,
                        mWebRoomDetailsBean.getData().getPtype(),
                        mLive, mWebRoomDetailsBean.getData().getOrder_fleet())) {

            Observable<PublishListBean> observable;

            ChatRoomService service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);

            // Branch order matters. When mTypeID and mPtype match different branches, the first
            // match wins; for example, mTypeID 36 with mPtype 25 uses the game publish list.
            if((25 == mTypeID || 32 == mTypeID || 25 == mPtype || 32 == mPtype) || (5 == mTypeID && 10 == mView.getLive() &&(15 == pGameId || 21 == pGameId))) {
                observable = service.getGamePublishList(mCid, "json", "YOUR_API_KEY");
            } else if(36 == mTypeID || 36 == mPtype) {
                observable = service.getGameCatBoomPublishList(mCid, "json", "YOUR_API_KEY");
            } else if(44 == mTypeID || 44 == mPtype || ( 5 == mTypeID && 10 == mView.getLive() && 24 == pGameId )) {
                //44谁是卧底游戏 接口不同
                observable = service.getWhosUndercoverPublishList(mCid, "json", "YOUR_API_KEY");
            } else {
                observable = service.getPublishList(mCid, "json", "YOUR_API_KEY");
            }

            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<PublishListBean>() {
                        @Override
                        public void onNext(PublishListBean baseBean) {
                            super.onNext(baseBean);
                            // Set before the error check, so any delivered response, even an
                            // error, marks this init step done.
                            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                            try {
                                if(baseBean != null && baseBean.getError() == 0) {
                                    // After the bean is built, the saved previous channel name is
                                    // read and cleared at once, whether it matches or not. So the
                                    // previous-game hint shows at most once per saved name.
                                    PcTeamTypeid18Bean bean = new PcTeamTypeid18Bean(mTypeID, mCid, baseBean.getData(), baseBean.getTabs());
                                    // 获取上一个游戏所在的队
                                    String channelName = MmkvCocosUtils.getInstance().readString(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_CHANNEL_NAME);
                                    // 去除入上一个游戏
                                    MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_CHANNEL_NAME, "");
                                    if(!TextUtils.isEmpty(channelName)) {
                                        if(channelName.equals(mChannel)) {
                                            bean.setNeedShowPreGameFid(true);
                                        }
                                    }
                                    // 44 web游戏
                                    if( 44 == mTypeID || 44 == mPtype  ) {
                                        // For type 44 a second key, for web games, is read and
                                        // cleared the same way. A match on either key sets the
                                        // hint.
                                        channelName = MmkvCocosUtils.getInstance().readString(MmkvCocosKey.WEB_GAME_PREVIOUS_CHANNEL_NAME);
                                        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.WEB_GAME_PREVIOUS_CHANNEL_NAME, "");
                                        if(!TextUtils.isEmpty(channelName) && channelName.equals(mChannel)) {
                                            bean.setNeedShowPreGameFid(true);
                                        }
                                    }
                                    buildTeamList(bean);
                                }
                            } catch (Exception e) {}
                        }
                    });
        } else {
            // When no publish list is needed, the step is marked done right away, so nothing
            // waiting on this flag stays pending.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
        }
    }

    @Override
    public void buildTeamList(PcTeamTypeid18Bean bean) {
        mView.setTeamListPopData(bean);
        // The queue popup shows at most once. It never shows for enter type 101 or a resume-driven
        // init, or after BOOL_OPEN_TEAM_LIST is set, and it needs a non-empty team list. Missing
        // room details count as permission; otherwise fleetlist_tips must be 1.
        if (101 != mEnterType && !mInitByPageResume && !getBoolsMapValue(RoomValueKey.B.BOOL_OPEN_TEAM_LIST) &&
                mView.getState().showNewKingTeamListPop()) {
            if(null != bean) {
                if( null != bean.getData() && bean.getData().size() > 0 ) {
                    if(getWebRoomDetailsBean() == null || getWebRoomDetailsBean().getData() == null ||
                            getWebRoomDetailsBean().getData() == null || 1 == getWebRoomDetailsBean().getData().getFleetlist_tips()) {
                        mView.showQueuePop();
                    }
                }
            }
        }
        // Set on every call, whether or not the popup was shown, which blocks the popup on later
        // calls.
        putBoolsMapValue(RoomValueKey.B.BOOL_OPEN_TEAM_LIST, true);
        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
    }

    @Override
    public void checkQuestionnaireSurvey() {
        CommonDialog.show(mView.getContext(), "", false);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getWelcomeFleetLeaveQuestionnaire(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<QuestionnaireBean>() {
                    @Override
                    public void onNext(QuestionnaireBean questionnaireBean) {
                        super.onNext(questionnaireBean);
                        
                        // Dismissed before the page check, so the loading dialog never stays up
                        // after the page is gone.
                        CommonDialog.cancelDialog();
                        
                        if (mView == null || mView.getActivity() == null || 
                            mView.getActivity().isFinishing() || 
                            mView.getActivity().isDestroyed()) {
                            // 页面已销毁，不做处理
                            return;
                        }
                        
                        // Any error code, or a survey with no options, leaves the team directly. A
                        // failed request does the same, so leaving never depends on the survey
                        // loading.
                        if (questionnaireBean.getError() == 0 && 
                            questionnaireBean.getData() != null && 
                            questionnaireBean.getData().getOptions() != null && 
                            !questionnaireBean.getData().getOptions().isEmpty()) {
                            // 有问卷选项，显示问卷弹窗
                            QuestionnaireSurveyPop surveyPop = new QuestionnaireSurveyPop(
                                mView.getActivity(), mView.getContext(), mCid, questionnaireBean,
                                new QuestionnaireSurveyPop.ClickBack() {
                                    @Override
                                    public void leaveRoom() {
                                        // 用户点击离开小队
                                        outTeam(false);
                                    }
                                    
                                    @Override
                                    public void cancelLeaveRoom() {
                                        // 用户点击取消关闭，不离开小队
                                        android.util.Log.d("QuestionnaireSurvey", "问卷弹窗关闭，不离开小厅");
                                    }
                                });
                            surveyPop.showPopupWindow();
                        } else {
                            // 没有问卷选项，直接离开小队
                            outTeam(false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        
                        CommonDialog.cancelDialog();
                        
                        // 接口失败，直接离开小队
                        outTeam(false);
                    }
                });
    }

    private void getOrderListData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getOrderList("json", mCid, 10).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<MikePersonsListBean>() {
                @Override
                public void onNext(MikePersonsListBean mikePersonsListBean) {
                    super.onNext(mikePersonsListBean);
                    // The response is posted without an error-code check, so subscribers must
                    // check it themselves. obj1 carries the room type and obj3 the JSON.
                    Type5Message orderMsg = new Type5Message();
                    orderMsg.obj1 = mTypeID;
                    orderMsg.obj3 = GsonUtil.toJson(mikePersonsListBean);
                    EventBus.getDefault().post(orderMsg);
                }
            });
    }

    @Override
    public boolean ifInHostOrGuests(int uid) {
        List<Integer> userMikeList = mView.getHostAndGuests();
        
        // A null list means the user is not on the mic.
        if(null == userMikeList) {
            return false;
        }
        
        boolean isInMike = false;
        
        // Elements are Integer, so == unboxes and compares by value, and a null element would
        // throw. The loop does not stop at the first hit.
        for (int i = 0, len = userMikeList.size(); i < len; i++) {
            if (userMikeList.get(i) == uid) {
                isInMike = true;
            }
        }
        
        return isInMike;
    }

    @Override
    public boolean ifAllowAudioInAuctionRoom(int uid) {
        // 允许上麦的用户
        List<Integer> userMikeList = mView.getAuctionRoomAllowAudio();
        
        if(null == userMikeList) {
            return false;
        }
        
        boolean isInMike = false;
        
        // Same value comparison as ifInHostOrGuests: unboxed Integer against int.
        for (int i = 0, len = userMikeList.size(); i < len; i++) {
            if (userMikeList.get(i) == uid) {
                isInMike = true;
            }
        }
        
        return isInMike;
    }

    @Override
    public boolean ifInTeam(int uid) {
        // Index 0 holds the team fid, with -1 meaning no team.
        int[] fid = mView.getCurrFid(uid);
        return -1 != fid[0];
    }

    private void getRadioOrderListData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getOrderList("json", mCid, mTypeID).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<MikePersonsListBean>() {
                @Override
                public void onNext(MikePersonsListBean mikePersonsListBean) {
                    super.onNext(mikePersonsListBean);
                    if (null != mikePersonsListBean && mikePersonsListBean.getError() == 0) {
                        if (null != mikePersonsListBean.getData()) {
                            mView.updateRadioBossQueue(mikePersonsListBean);
                            mView.updateRadioQueue(mikePersonsListBean);
                            mView.updateRadioApplyWheatNum(mikePersonsListBean);

                            // dataRank is the 1-based queue position, or 0 when the user is
                            // absent; for example, the user at index 2 gets rank 3. If the uid
                            // appears more than once, the last position wins.
                            boolean isApplyMike = false;
                            int dataRank = 0;
                            if (null != mikePersonsListBean.getData() && mikePersonsListBean.getData().size() > 0) {
                                for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                                    if (mikePersonsListBean.getData().get(i).getUid() == mCurrentUid) {
                                        isApplyMike = true;
                                        dataRank = i + 1;
                                    }
                                }
                            }

                            mView.updateRadioAudioState(isApplyMike, dataRank, mikePersonsListBean);
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // 请求异常...
                }
            });
    }

    @Override
    public void onResume() {
        // regetRoomInfo runs first, then the two video room state requests, both with false.
        regetRoomInfo();
        // 获取房间在大小房问的的状态
        getVideoRoomInfo(false);
        getSmallVideoRoomInfo(false);
    }

    /**
     * 任何界面的OnResume都走
     */
    @Override
    public void onAnyOnResume() {
        if(5 == mTypeID) {
            vipRoomCountdownResume();
        }
    }

    /**
     * 说明： 获取cocos游戏状态
     */
    public void getCocosGameState() {
        // Every init step must end with its flag set. With no view state, or in a room that does
        // not need this request, the flag is set here at once. When the socket message is sent,
        // the flag is not set here.
        if(null == mView.getState()) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE, true);
            return;
        }

        if(51 == mTypeID || (5 == mTypeID && (17 == mLive || 18 == mLive))) {
            EventBus.getDefault().post(RoomSocketEvent.createMessage("getSubscribeList",
                    new CidBean(mCid)));
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE, true);
        }
    }

    public void getSongInfo() {
        if(null == mView.getState()) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC, true);
            return;
        }

        // Same flag rule as getCocosGameState.
        if((5 == mTypeID && 6 == mView.getLive()) ||
                41 == mTypeID || 42 == mTypeID) {
            EventBus.getDefault().post(RoomSocketEvent.createMessage("getSongLrc",
                    new CidBean(mCid)));

        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC, true);
        }
    }

    public void getGameTruth() {
        if(null == mView.getState()) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH, true);
            return;
        }

        // Same flag rule as getCocosGameState.
        if(40 == mTypeID || (5 == mTypeID && 8 == mView.getLive())) {
            CidBean bean = new CidBean(mCid);
            bean.setUid(mCurrentUid);
            bean.setSubType(8);
            bean.setTypeid(mTypeID);

            EventBus.getDefault().post(RoomSocketEvent.createMessage("initGameTruth",
                    bean));

        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH, true);
        }
    }

    private void regetRoomInfo() {

        // 设置频道
        sendSetChannel();

        // The seat message is skipped only for rooms that
        // RoomConditionUtils.isAgoraYsdLittleChorusRoom accepts. While room details are not
        // loaded, it is still sent.
        if(!(null != mWebRoomDetailsBean && null != mWebRoomDetailsBean.getData() &&
                RoomConditionUtils.isAgoraYsdLittleChorusRoom(mWebRoomDetailsBean.getData().getTypeid(),
                        mWebRoomDetailsBean.getData().getLive()))
        ) {
            sendSeatMessage();
        }

        // 获取小队列表
        sendFleetListMessageInit();

        //获取小队分数信息列表
        sendFleetScoreListMessageInit();

        // 获取游戏排麦数据
        getPublishListData();

        // 获取房间队列
        sendQueueListMessage();

        ifShowNewTeamPop();

        //获取房间求婚状态
        sendMarryState();

        // 获取后台存储的游戏问题和答案
        getGameTruth();

        //获取歌词
        getSongInfo();

        //cocos 获取队列信息
        getCocosGameState();

        //房间守护列表
        getRoomGuardList();

        // 点歌排麦
        if( 7 == mTypeID || 33 == mTypeID ||
                37 == mTypeID || 38 == mTypeID ) {
            getOrderListData();
        }
    }

    /**
     * vip倒计时生命周恢复
     */
    private void vipRoomCountdownResume() {
        // A cid of 0 or less means there is no room to ask about.
        if(mCid <= 0) {
            return;
        }

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).resumeVipCountdownStatus(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<VipRoomCountStatusRoomBean>() {
                    @Override
                    public void onNext(VipRoomCountStatusRoomBean response) {
                        super.onNext(response);
                        if (response != null && response.getData() != null && response.getError() == 0) {
                            int time = response.getData().getTime();
                            if (time > 0) {
                                // A countdown already running is left alone, so a resume does not
                                // restart it. A time of 0 or less means it has ended, and the user
                                // leaves the team. Error or empty responses change nothing.
                                if (!mView.isVipRoomCountdownRunning()) {
                                    mView.returnVipCountDownTime(time);
                                }
                            } else {
                                outTeam(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void saveRoomStatu() {
        boolean isInHostsWeat = mView.ifInHostOrGuests(mCurrentUid);
        // getCurrFid gives a pair. The first value is stored as the team fid, -1 when not in a
        // team, and a second value of 0 is stored as the leader flag.
        int[] currentFid = mView.getCurrFid(mCurrentUid);
        if (isInHostsWeat) {
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT, true);
        } else {
            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT, false);
        }
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, currentFid[0]);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, currentFid[1] == 0);
    }

}
