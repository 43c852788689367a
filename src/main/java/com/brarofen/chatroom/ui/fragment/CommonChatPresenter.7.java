package com.brarofen.chatroom.ui.fragment;
import android.text.TextUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.CidBean;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ActivityUtils;
import com.brarofen.chatroom.utils.AppConfig;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.ReportFullGifUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.repository.TeacherRepository;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.message.Type17Message;
import com.brarofen.socket.chatroom.message.Type34Message;
import com.brarofen.socket.chatroom.message.Type9Message;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;

    private int mCid;
    private int mPtype;
    private int mTypeID;
    private int mLive;
    // 是否是相同房间，如果是相同房间，切换身份不需要重新获取数据
    private boolean mSameRoomChanged;
    private int pGameId;

    private GiftListBean mGiftListBean;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    private RoomExtraBean mRoomExtraBean;
    // 登录用户的uid
    private int mCurrentUid;


    /**
     * Each block runs only while its per-room boolean flag is false. Once a flag is set, later
     * calls skip that block. The counted blocks stop after a fixed number of sends unless the
     * matching isEndless check returns true.
     */
    private void initSocketEven() {

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST)) {

            // 最多重试10次，超过后不再获取
            if (isEndlessInitWheatList()) {
                sendSeatMessage();
            } else {
                // The counter goes 0 to 9, and each call increments it and sends, so 10 sends. The
                // next call sees 10, marks the block done and resets the counter to 0 for the next
                // room.
                if (getIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0) < 10) {
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, getIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0) + 1);
                    sendSeatMessage();
                } else {
                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST, true);
                    putIntMapValue(RoomValueKey.B.INT_SOCKET_WHEAT_LIST_TIME, 0);
                }

            }

        }

        /**
         * 舰队信息
         * 同房间只获取一次
         */
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST)) {
            Type9Message type9Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE9_MESSAGE, Type9Message.class);
            // The cached fleet message is reused only when the room is the same, typeid is 10 and
            // the cache exists. Otherwise the cache is removed first so a previous room's data is
            // never shown.
            if (mSameRoomChanged && mTypeID == 10 && type9Message != null) {
                type9Message(type9Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
            } else {
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE9_MESSAGE);
                sendFleetListMessageInit();
            }

        }

        /**
         * 舰队排行
         */
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST)) {
            Type17Message type17Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE17_MESSAGE, Type17Message.class);
            if (mSameRoomChanged && type17Message != null && RoomConditionUtils.ifSendFleetScoreSocket(mTypeID, mPtype)) {
                type17Message(type17Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);

            } else {
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE17_MESSAGE);
                if (isEndlessInitFleetList()) {
                    sendFleetScoreListMessageInit();
                } else {
                    if (getIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0) < 10) {
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, getIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0) + 1);
                        sendFleetScoreListMessageInit();
                    } else {
                        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_FLEET_SCORE_LIST_TIME, 0);
                    }

                }
            }

        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST)) {
            PcTeamTypeid18Bean team18BeanCache = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TEAM_TYPE18_BEAN, PcTeamTypeid18Bean.class);
            int type18TypeCache = ChatRoomUtils.getTheConcreteInt(RoomCacheKey.MAP_TEAM_TYPE18_TYPE);
            int mRoomTeamType = ChatRoomUtils.getRoomTeamType(mTypeID, mPtype, mLive, pGameId);
            // 同房间且缓存可用、符合条件时直接使用缓存，否则调用接口获取
            if (mSameRoomChanged && mRoomTeamType == type18TypeCache && team18BeanCache != null && RoomConditionUtils.ifSendPublishListSocket(mTypeID, mWebRoomDetailsBean.getData().getPtype(), mLive, mWebRoomDetailsBean.getData().getOrder_fleet())) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                buildTeamList(team18BeanCache);
            } else {
                if (isEndlessInitSocket()) {
                    getPublishListData();
                } else {

                    // Here the limit is 2 sends, not 10.
                    if (getIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0) < 2) {
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, getIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0) + 1);
                        getPublishListData();
                    } else {
                        // 总共2次
                        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_PUBLIC_LIST, true);
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_PUBLIC_LIST_TIME, 0);
                    }

                }
            }
        }

        /**
         * 排麦信息
         * 同房间只获取一次
         */
        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST)) {
            boolean mRoomCan = false;// 房间允许调用排麦列表标志位
            // sendQueueListMessage also accepts typeid 7, but this list does not. For typeid 7
            // without assign-order permission, the cached queue is dropped and a fresh request is
            // sent.
            if (mView.getState().canAssignOrder()
                    || mTypeID == 33
                    || mTypeID == 28
                    || mTypeID == 37
                    || mTypeID == 38
                    ) {
                mRoomCan = true;
            }
            Type34Message type34Message = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_TYPE34_MESSAGE, Type34Message.class);
            if (mSameRoomChanged && type34Message != null && mRoomCan) {
                type34Message(type34Message);
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
            } else {
                RoomListEvenBusUtils.getInstanse().removeRoomSocketInfoByMapKey(RoomCacheKey.MAP_TYPE34_MESSAGE);

                if (isEndlessInitQueueList()) {
                    sendQueueListMessage();
                } else {
                    if (getIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0) < 10) {
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, getIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0) + 1);
                        sendQueueListMessage();
                    } else {
                        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
                        putIntMapValue(RoomValueKey.B.INT_SOCKET_QUEUE_LIST_TIME, 0);
                    }
                }
            }

        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE)) {
            sendMarryState();
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH)) {
            // 游戏真心话
            getGameTruth();
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC)) {
            // 获取歌词
            getSongInfo();
        }

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE)) {
            getCocosGameState();
        }

        /**
         * 获取主任务信息
         */

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_MAIN_TASK)) {
            // The flag is set before the request, so the main task is requested once per room
            // whether or not the call succeeds.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_MAIN_TASK, true);
            getMainTaskInfo();
        }

        /**
         * 获取房间守护列表
         */

        if (!getBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_ROOM_GUARD_LIST)) {
            // The flag is set before the request, so the guard list is fetched once per room
            // regardless of the result.
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_ROOM_GUARD_LIST, true);
            getRoomGuardList();
        }

        handlerPresenter.sendEmptyMessageDelayed(1, 500);

        //setchannel延时0.5s发送
        handlerPresenter.postDelayed(() -> {

            sendSetChannel();

            // 新用户：检查车队视图动画
            if (ChatRoomUtils.isNewUser()) {
                // This runs 500 ms later, when the view may already be gone.
                if (mView != null) {
                    mView.getCommonChatTeamStatusView().checkCheduiViewAnim();
                }
            }
        }, 500);
    }

    /**
     * 获取排麦列表
     */
    private void sendQueueListMessage() {
        // Without a state, the queue block is marked done so the retry counter is not consumed.
        if (mView.getState() == null) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
            return;
        }

        // Rooms that cannot assign order and are not typeid 7, 33, 28, 37 or 38 never request the
        // queue. The flag is set so the block is skipped from then on.
        if (!mView.getState().canAssignOrder()) {
            if (mTypeID != 7
                    && mTypeID != 33
                    && mTypeID != 28
                    && mTypeID != 37
                    && mTypeID != 38
            ) {
                putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_QUEUE_LIST, true);
                return;
            }
        }

        CidBean bean = new CidBean(mCid);
        bean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("queuelist", bean));
    }


    /**
     * 获取婚礼舞台状态
     */
    private void sendMarryState() {
        // The wedding stage exists only for typeid 38. Every other room, or one with no state, is
        // marked done without sending.
        if (mView.getState() == null || mTypeID != 38) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE, true);
            return;
        }

        CidBean bean = new CidBean(mCid);
        bean.setUid(mCurrentUid);
        bean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("initWeddingStage", bean));
    }

    /**
     * 获取舰队列表
     */

    private void sendFleetListMessageInit() {

        // Only typeid 10 with room extra data has a fleet list. Any other case sets the flag so
        // the request is never retried.
        if (mTypeID == 10 && mRoomExtraBean != null) {

            if (mTypeID == 10) {
                sendFleetListMessage();
            }

        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_LIST, true);
        }

    }

    private void sendFleetScoreListMessageInit() {
        // 房间可发送信息
        boolean mRoomCan = RoomConditionUtils.ifSendFleetScoreSocket(mTypeID, mPtype);

        // Typeid 5 with live 14 is excluded even when the general condition allows it. Missing
        // extra data also ends the block without sending.
        if (mRoomCan && mRoomExtraBean != null && !(mTypeID == 5 && mLive == 14)) {

            if (mRoomCan) {
                sendFleetScoreListMessage();
            }
        } else {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_FLEET_SCORE_LIST, true);
        }

    }

    /**
     * When delay_time is above 0, the gift is serialized again with delay_time set to -1 and
     * replayed after that many milliseconds. The -1 marks the replay. For example, with delay 3000
     * the left-screen animation runs now and the full-screen part runs 3000 ms later. The replay
     * skips the left-screen part.
     */
    private void showSendGiftAnimation(final String message, final String type) {
        try {
            SendGiftBean sendGiftBean = GsonUtil.fromJson(message, SendGiftBean.class);
            //设置gif延迟显示时间
            if (sendGiftBean.getDelay_time() > 0) {
                handlerPresenter.postDelayed(() -> {
                    sendGiftBean.setDelay_time(-1);
                    showSendGiftAnimation(GsonUtil.toJson(sendGiftBean), type);
                }, sendGiftBean.getDelay_time());
            } else if (ActivityUtils.isForeground(mView.getContext(), CommonChatRoomActivity.class.getName()) && ActivityUtils.isScreenLocked(mView.getContext()) && sendGiftBean.getShowtype() == 0) {
                int sendUid = sendGiftBean.getUserinfo().getUid();
                List<Integer> goingList = new ArrayList<>();

                for (int i = 0; i < sendGiftBean.getTouserinfo().size(); i++) {
                    goingList.add(sendGiftBean.getTouserinfo().get(i).getUserid());
                    // One report is sent per receiver, and only for gifts with an SVGA path or a
                    // video URL.
                    if (!TextUtils.isEmpty(sendGiftBean.getPathsvga()) || !TextUtils.isEmpty(sendGiftBean.getVideo_app_url())) {
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "gift_all_receive");
                        map.put("giftid", "" + sendGiftBean.getGiftid());
                        map.put("cid", "" + mCid);
                        map.put("uid", "" + sendUid);
                        map.put("teacherid", "" + sendGiftBean.getTouserinfo().get(i).getUserid());
                        map.put("selfuid", "" + mCurrentUid);
                        map.put("msg", "无");
                        ReportFullGifUtils.reportEven(map);
                    }
                }
                List<Integer> goToList = new ArrayList<>();
                // With the switch on, a gift from someone else plays only if the current user is a
                // receiver, and then only for that user. The user's own gifts play for every
                // receiver.
                if (AppConfig.SHIELD_GIFT_SWITCH) {
                    if (sendUid != mCurrentUid) {
                        //只有是给自己的礼物才播放
                        if (goingList.contains(mCurrentUid)) {
                            goToList.add(mCurrentUid);
                        }
                    } else {
                        goToList.addAll(goingList);
                    }
                } else {
                    goToList.addAll(goingList);
                }

                // An empty target list means no full-screen animation.
                if (goToList.size() > 0) {
                    // Video gifts get one animation per receiver. Other gifts get one animation
                    // carrying the whole receiver list.
                    if (!TextUtils.isEmpty(sendGiftBean.getVideo_app_url())) {

                        for (int i = 0; i < goToList.size(); i++) {
                            FullScreenBean fullScreenBean = new FullScreenBean(sendGiftBean.getPathsvga(), sendGiftBean.getVideo_app_url(), sendGiftBean.getVideo_sound(), sendGiftBean.getVideo_type(), sendGiftBean.getPrice(), sendGiftBean.getGiftid(), goToList.get(i), null);
                            fullScreenBean.setLargeGift(true);
                            fullScreenBean.setIsGift(true);
                            fullScreenBean.setSendUid(sendUid);
                            fullScreenBean.setVideo_app_md5(sendGiftBean.getVideo_app_md5());
                            mView.initFullScreenAnimation(fullScreenBean);
                        }
                    } else {

                        FullScreenBean fullScreenBean = new FullScreenBean(sendGiftBean.getPathsvga(), sendGiftBean.getVideo_app_url(), sendGiftBean.getVideo_sound(), sendGiftBean.getVideo_type(), sendGiftBean.getPrice(), sendGiftBean.getGiftid(), goToList, null);
                        fullScreenBean.setLargeGift(false);
                        // Gift type 27 is treated as a fly-wheat gift.
                        fullScreenBean.setFlyWheatGift(sendGiftBean.getGifttype() == 27);
                        fullScreenBean.setFly_wheat_length(sendGiftBean.getFly_wheat_length());
                        fullScreenBean.setFly_wheat_flying_duration(sendGiftBean.getFly_wheat_flying_duration());
                        fullScreenBean.setGiftDuration(sendGiftBean.getGiftime());
                        fullScreenBean.setPag_app_url(sendGiftBean.getPag_app_url());
                        fullScreenBean.setFullScreenGift(sendGiftBean.isFullScreenGift());
                        fullScreenBean.setSendUid(sendUid);
                        fullScreenBean.setWheat_gif(sendGiftBean.getWheat_gif());
                        fullScreenBean.setWheat_frames(sendGiftBean.getWheat_frames());
                        mView.initFullScreenAnimation(fullScreenBean);
                    }
                }
            }
            // The left-screen animation runs on every first pass, including delayed ones. It never
            // runs on the -1 replay, so each gift shows it once.
            if (sendGiftBean.getDelay_time() != -1) {
                mView.initLeftScreenAnimation(sendGiftBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载礼物列表并缓存
     */

    private void loadGiftData() {
        TeacherRepository.getBoxGiftList("json", 0, 2, 1, mCid).compose(RxUtil.applySchedulers()).doOnSubscribe(disposable1 -> {
        }).doOnComplete(() -> {
        }).subscribe(mGiftListBean -> {
            // The lambda parameter shadows the field, so this is needed to store it.
            this.mGiftListBean = mGiftListBean;
            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_GIFT_DATA, mGiftListBean);
        }, e -> {
            // Errors are ignored once the view or activity is gone or destroyed.
            if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
                return;
            }
            showNetworkError(mView, "");

            e.printStackTrace();
        });
    }

    public void getGiftData(boolean show) {
        TeacherRepository.getBoxGiftList("json", 0, 2, 1, mCid).compose(RxUtil.applySchedulers()).doOnSubscribe(disposable1 -> {
        }).doOnComplete(() -> {
        }).subscribe(mGiftListBean -> {
            this.mGiftListBean = mGiftListBean;
            if (show) {
                // After a successful load, the gift panel opens only when show is true.
                clickGiftIcon(new OpenGiftParameterBean(false));
            }
            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_GIFT_DATA, mGiftListBean);

        }, e -> {
            if (mView == null || mView.getActivity() == null || mView.getActivity().isDestroyed()) {
                return;
            }
            showNetworkError(mView, "");

            e.printStackTrace();
        });
    }

    @Override
    public void clearGiftData() {
        // After clearing, the next use has to load the gift list again.
        mGiftListBean = null;
    }

    @Override
    public void sucessYanzheng() {
        // Both the in-memory flag and the persisted MMKV value are cleared, so the bind-phone
        // requirement does not return after a restart.
        putBoolsMapValue(RoomValueKey.B.BOOL_NEED_BIND_PHONE, false);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, false);
    }

    /**
     * 获取聊天文字表情
     */
    @Override
    public void getEmotion() {
        // Emotions are fetched once. A non-empty list ends the call.
        if (RoomUsersHelp.getInstance().getmListEmotion().size() > 0) {
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getEmotion("json").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ChatEmotionBean>() {

            @Override
            public void onNext(ChatEmotionBean emotionBean) {
                super.onNext(emotionBean);
                // Data is stored only when error is 0 and data is present. A failed call leaves
                // the list empty, so the next call tries again.
                if(emotionBean.getError() == 0 && emotionBean.getData()!=null) {
                    RoomUsersHelp.getInstance().setEmotionData(emotionBean.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

}
