package com.brarofen.chatroom.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.pop.BaseCommonSingleTextPop;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.abs.PopClickInter;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.GameFloatViewBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.TeamType33Bean;
import com.brarofen.chatroom.bean.TeamType33BoxBean;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type102;
import com.brarofen.chatroom.bean.typebean.TypeId33Type103;
import com.brarofen.chatroom.bean.typebean.TypeId33Type104;
import com.brarofen.chatroom.bean.typebean.TypeId33Type119;
import com.brarofen.chatroom.bean.typebean.TypeId33Type121;
import com.brarofen.chatroom.bean.typebean.TypeId33Type122;
import com.brarofen.chatroom.bean.typebean.TypeId33Type124;
import com.brarofen.chatroom.bean.typebean.TypeId33Type126;
import com.brarofen.chatroom.bean.typebean.TypeId33Type128;
import com.brarofen.chatroom.bean.typebean.TypeId33Type129;
import com.brarofen.chatroom.bean.typebean.TypeId33Type13;
import com.brarofen.chatroom.bean.typebean.TypeId33Type130;
import com.brarofen.chatroom.bean.typebean.TypeId33Type131;
import com.brarofen.chatroom.bean.typebean.TypeId33Type135;
import com.brarofen.chatroom.bean.typebean.TypeId33Type137;
import com.brarofen.chatroom.bean.typebean.TypeId33Type139;
import com.brarofen.chatroom.bean.typebean.TypeId33Type14;
import com.brarofen.chatroom.bean.typebean.TypeId33Type143;
import com.brarofen.chatroom.bean.typebean.TypeId33Type150;
import com.brarofen.chatroom.bean.typebean.TypeId33Type155;
import com.brarofen.chatroom.bean.typebean.TypeId33Type160;
import com.brarofen.chatroom.bean.typebean.TypeId33Type161;
import com.brarofen.chatroom.bean.typebean.TypeId33Type165;
import com.brarofen.chatroom.bean.typebean.TypeId33Type166;
import com.brarofen.chatroom.bean.typebean.TypeId33Type169;
import com.brarofen.chatroom.bean.typebean.TypeId33Type170;
import com.brarofen.chatroom.bean.typebean.TypeId33Type172;
import com.brarofen.chatroom.bean.typebean.TypeId33Type173;
import com.brarofen.chatroom.bean.typebean.TypeId33Type175;
import com.brarofen.chatroom.bean.typebean.TypeId33Type179;
import com.brarofen.chatroom.bean.typebean.TypeId33Type180;
import com.brarofen.chatroom.bean.typebean.TypeId33Type20;
import com.brarofen.chatroom.bean.typebean.TypeId33Type21;
import com.brarofen.chatroom.bean.typebean.TypeId33Type28;
import com.brarofen.chatroom.bean.typebean.TypeId33Type32;
import com.brarofen.chatroom.bean.typebean.TypeId33Type40;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.bean.typebean.TypeId33Type44;
import com.brarofen.chatroom.bean.typebean.TypeId33Type47;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.bean.typebean.TypeId33Type49;
import com.brarofen.chatroom.bean.typebean.TypeId33Type5;
import com.brarofen.chatroom.bean.typebean.TypeId33Type52;
import com.brarofen.chatroom.bean.typebean.TypeId33Type54;
import com.brarofen.chatroom.bean.typebean.TypeId33Type55;
import com.brarofen.chatroom.bean.typebean.TypeId33Type56;
import com.brarofen.chatroom.bean.typebean.TypeId33Type57;
import com.brarofen.chatroom.bean.typebean.TypeId33Type64;
import com.brarofen.chatroom.bean.typebean.TypeId33Type65;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.bean.typebean.TypeId33Type67;
import com.brarofen.chatroom.bean.typebean.TypeId33Type68;
import com.brarofen.chatroom.bean.typebean.TypeId33Type70;
import com.brarofen.chatroom.bean.typebean.TypeId33Type72;
import com.brarofen.chatroom.bean.typebean.TypeId33Type73;
import com.brarofen.chatroom.bean.typebean.TypeId33Type74;
import com.brarofen.chatroom.bean.typebean.TypeId33Type76;
import com.brarofen.chatroom.bean.typebean.TypeId33Type79;
import com.brarofen.chatroom.bean.typebean.TypeId33Type80;
import com.brarofen.chatroom.bean.typebean.TypeId33Type81;
import com.brarofen.chatroom.bean.typebean.TypeId33Type82;
import com.brarofen.chatroom.bean.typebean.TypeId33Type86;
import com.brarofen.chatroom.bean.typebean.TypeId33Type89;
import com.brarofen.chatroom.bean.typebean.TypeId33Type90;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93;
import com.brarofen.chatroom.bean.typebean.TypeId33Type95;
import com.brarofen.chatroom.bean.typebean.TypeId33Type97;
import com.brarofen.chatroom.bean.typebean.TypeId33Type98;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils;
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.pop.BaseCommonSocketH5Pop;
import com.brarofen.chatroom.pop.BaseKnighthoodPop;
import com.brarofen.chatroom.pop.BaseMarryResultPop;
import com.brarofen.chatroom.pop.RoomBaseSureTextPop;
import com.brarofen.chatroom.service.AudioPcmFileManager;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ActivityUtils;
import com.brarofen.chatroom.utils.AppConfig;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;
import com.brarofen.game.utils.GameEnterUtils;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.socket.chatroom.message.Type33Message;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the common chat room. It takes type-33 socket pushes and routes each one by its
 * "type" field to the view, the cached room details in MMKV, a popup, or a room switch.
 * Room-scoped branches compare the push's "cid" with mCid. Some branches also take cid 0, so a
 * cid-0 push reaches them in any room. Others demand an exact match, and some check no cid at all.
 */
public class CommonChatPresenter extends BasePresenter implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;

    private String mChannel;
    private int mCurrentUid;//当前用户id
    private int mTypeID;
    private int mCid;
    private int mLive;

    /**
     * Gates both the queued trumpet (type 135) and the broadcast trumpet (type 164). While it is
     * false, both are dropped.
     */
    private boolean supportTrumpet;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    /**
     * Replaced on every type-67 push. It is never merged with the previous state.
     */
    private VideoStreamBean mVideoStreamBean;
    /**
     * Set only by type-66 pushes in room type 28. A push without data leaves the previous value in
     * place.
     */
    private TypeId33Type66 mTypeId33Type66;
    /**
     * A single full-room notice popup that is reused across type-44 pushes. msgType 3 dismisses
     * it.
     */
    private RoomBaseSureTextPop roomBaseSureTextPop;

    /**
     * Runs on the main thread because almost every branch touches views, popups or the activity
     * directly. A `return` inside any branch ends the whole handler, which is harmless only
     * because nothing follows the if-else chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type33Message(Type33Message event) {
        // A push is dropped before any parsing when the event, its payload or the view state is
        // null. The payload is cast straight to String, so obj3 must hold the raw JSON text.
        if (event != null && event.obj3 != null && mView.getState() != null) {
            String messageJson = (String) event.obj3;
            try {
                if (!TextUtils.isEmpty(messageJson)) {
                    JSONObject jsonObject = new JSONObject(messageJson);
                    // Both "type" and "cid" are read with getInt, so a push missing either key
                    // throws JSONException and no branch runs. Numeric strings such as "5" are
                    // coerced to ints by org.json.
                    int type = jsonObject.getInt("type");
                    int cid = jsonObject.getInt("cid");
                    // Charm changes apply only to this room. Type 1 does not accept cid 0.
                    if (type == 1) {//魅力值变化
                        if (cid == mCid) {
                            TeamType33Bean typeId33Type1 = GsonUtil.fromJson(messageJson, TeamType33Bean.class);
                            if (typeId33Type1 != null && typeId33Type1.getData() != null) {
                                mView.changeCharm(typeId33Type1.getData().getUid(), String.valueOf(typeId33Type1.getData().getCharm()));
                            }
                        }
                    } else if (type == 3) {//顶部宝箱数据
                        if (cid == 0 || cid == mCid) {
                            TeamType33BoxBean data = GsonUtil.fromJson(messageJson, TeamType33BoxBean.class);
                            if (data != null && data.getData() != null) {
                                // The top box is hidden while the activity transition view is up,
                                // except in room type 47, which always takes it. Types 27 and 60
                                // follow the same rule.
                                if (!mView.getShowActiveView() || mTypeID == 47) {//活动展示在顶部过渡则屏蔽
                                    mView.addTopBoxData(data);
                                }
                            }
                        }
                    } else if (type == 4) {//进入房间提示
                        if (cid == mCid) {
                            if (!mView.getShowActiveView()) {//活动展示在顶部过渡则屏蔽
                                entranceAnimation(messageJson);
                            }
                        }
                    } else if (type == 13) {//推送进房用户信息
                        if (cid == mCid) {
                            TypeId33Type13 typeId33Type13 = GsonUtil.fromJson(messageJson, TypeId33Type13.class);
                            if (typeId33Type13 != null && typeId33Type13.getData() != null) {
                                int uid = typeId33Type13.getData().getUid();
                                // The uid bound is inclusive, so uid 800000000 still passes. The
                                // current user is neither added to the @ list nor passed to the
                                // float-window count update.
                                if (uid <= 800000000 && uid != mCurrentUid) {//过滤 系统虚拟用户 和当前用户
                                    String nickName = typeId33Type13.getData().getNickname();
                                    String avatar = typeId33Type13.getData().getAvatar();
                                    // A user enters the @ list only when both nickname and avatar
                                    // are present. The float-window update still runs without
                                    // them.
                                    if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(avatar)) {
                                        AtUserBean atUserBean = new AtUserBean(uid, nickName, avatar, 0);
                                        AtRoomUserHelper.getInstance().addAtUserBeanList(atUserBean);
                                    }
                                    // Runs for every accepted user, whether or not they were added
                                    // to the @ list.
                                    ScreenShareFloatWindowUtils.getInstance().updateRoomUserNum(uid, true);//小窗口的房间内用户uid动态更新
                                }
                            }
                        }
                    } else if (type == 5) {//房间礼物消息
                        TypeId33Type5 typeId33Type5 = GsonUtil.fromJson(messageJson, TypeId33Type5.class);
                        if (typeId33Type5 != null && typeId33Type5.getData() != null) {
                            //赠送礼物的人
                            int uid = typeId33Type5.getData().getUid();
                            //被赠送礼物的目标人
                            int teacherid = typeId33Type5.getData().getTeacherid();
                            boolean otherCid = false;//是否为非当前房间内的礼物
                            // With mCid 0 no gift counts as coming from another room. Note that
                            // this check uses the cid inside data, while the room-type check
                            // further down uses the message-level cid.
                            if (mCid != 0 && typeId33Type5.getData().getCid() != mCid) {
                                otherCid = true;
                            }
                            if (!ActivityUtils.isForeground(mView.getContext(), CommonChatRoomActivity.class.getName())
                                    || !ActivityUtils.isScreenLocked(mView.getContext())) {
                                return;
                            }
                            // A gift from another room that neither comes from nor goes to the
                            // current user is dropped only when isGiftFilterDisabled() returns
                            // true. Gifts that involve the current user always get past this step.
                            if (uid != mCurrentUid && teacherid != mCurrentUid && otherCid) {//其他房间的礼物
                                if (isGiftFilterDisabled()){
                                    return;
                                }
                            }
                            // Room types 29, 45 and 5 show only gifts whose message-level cid
                            // equals mCid. This is stricter than the data-level check above.
                            if (mTypeID == 29 ||
                                    mTypeID == 45 ||
                                    mTypeID == 5) {
                                if (typeId33Type5.getCid() != mCid) {
                                    return;
                                }
                            }
                            // When the gift names an excluded room other than this one, the
                            // alternate VAP asset is used instead. For example, with exclude_cid
                            // 1001 and mCid 2002 the "_2" asset plays, while in room 1001 the
                            // original plays. The swap happens only when both the "_2" url and md5
                            // are present, so url and md5 always stay a matching pair.
                            if (typeId33Type5.getData().getExclude_cid() > 0
                                    && typeId33Type5.getData().getExclude_cid() != mCid) {
                                if (!TextUtils.isEmpty(typeId33Type5.getData().getVap_app_url_2())
                                        && !TextUtils.isEmpty(typeId33Type5.getData().getVap_app_md5_2())) {
                                    typeId33Type5.getData().setVap_app_url(typeId33Type5.getData().getVap_app_url_2());
                                    typeId33Type5.getData().setVap_app_md5(typeId33Type5.getData().getVap_app_md5_2());
                                }
                            }
                            // Only gifts that carry at least one of an SVGA, video or VAP asset
                            // produce an animation. A type-5 push with none of them ends here with
                            // no effect.
                            if (!TextUtils.isEmpty(typeId33Type5.getData().getSvga_app())
                                    || !TextUtils.isEmpty(typeId33Type5.getData().getVideo_app_url())
                                    || !TextUtils.isEmpty(typeId33Type5.getData().getVap_app_url())) {//全屏动画
                                // The VIP level defaults to -1 when it has never been stored, so
                                // the shield rule below never applies to such users.
                                int vipLevel = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_VIP, -1);
                                // The shield needs the global switch, VIP level 12 or higher, and
                                // a gift flagged isGift. Only then are effects not sent or
                                // received by the current user hidden.
                                if (AppConfig.SHIELD_GIFT_SWITCH && vipLevel >= 12 && typeId33Type5.getData().isGift()) {
                                    if (uid != mCurrentUid && teacherid != mCurrentUid) {//屏蔽开关打开时仅显示与自己相关的礼物特效
                                        return;
                                    }
                                }
                                // While the activity transition view is up, gift effects are
                                // limited to those the current user sent or received. Room type 5
                                // applies the same limit below at all times.
                                if (mView.getShowActiveView() && typeId33Type5.getData().isGift()) {//活动过渡页不显示礼物
                                    if (uid != mCurrentUid && teacherid != mCurrentUid) {//非自己收到的礼物也不显示礼物
                                        return;
                                    }
                                }
                                if (mTypeID == 5 && typeId33Type5.getData().isGift()) {
                                    if (uid != mCurrentUid && teacherid != mCurrentUid) {//非自己收到的礼物也不显示礼物
                                        return;
                                    }
                                }
                                FullScreenBean fullScreenBean = new FullScreenBean(typeId33Type5.getData().getSvga_app(), typeId33Type5.getData().getVideo_app_url(),
                                        typeId33Type5.getData().getVideo_sound(), typeId33Type5.getData().getVideo_type(), 10000, typeId33Type5.getData().getGiftid(),
                                        typeId33Type5.getData().getTeacherid(), typeId33Type5.getData().getAttr());
                                fullScreenBean.setVap_app_url(typeId33Type5.getData().getVap_app_url());
                                fullScreenBean.setVap_app_md5(typeId33Type5.getData().getVap_app_md5());
                                fullScreenBean.setGiftDuration(typeId33Type5.getData().getGiftime());
                                // Type-5 pushes are marked as large gifts. The type-74 bind
                                // animation builds its bean with false, and type 83 routes to the
                                // half-screen player, so this flag separates the paths.
                                fullScreenBean.setLargeGift(true);
                                fullScreenBean.setVideo_app_md5(typeId33Type5.getData().getVideo_app_md5());
                                fullScreenBean.setIsGift(typeId33Type5.getData().isGift());
                                fullScreenBean.setPag_app_url(typeId33Type5.getData().getPag_app_url());
                                fullScreenBean.setFullScreenGift(typeId33Type5.getData().isFullScreenGift());
                                fullScreenBean.setWheat_gif(typeId33Type5.getData().getWheat_gif());
                                fullScreenBean.setWheat_frames(typeId33Type5.getData().getWheat_frames());
                                fullScreenBean.setSendUid(typeId33Type5.getData().getUid());
                                mView.initFullScreenAnimation(fullScreenBean);
                            }
                        }
                    } else if (type == 2) {//活动推送数据
                        // Activity data is forwarded without a cid check.
                        mView.upDataActivityInfo(messageJson);
                    } else if (type == 11) {//推送房间人数
                        // The count push carries no uid, so 0 and false are passed.
                        if (cid == mCid) {
                            //小窗口的房间内用户uid动态更新
                            ScreenShareFloatWindowUtils.getInstance().updateRoomUserNum(0, false);
                        }
                    } else if (type == 14) {//麦位头像更新
                        // Seat avatars are updated without a cid check.
                        TypeId33Type14 typeId33Type14 = GsonUtil.fromJson(messageJson, TypeId33Type14.class);
                        if (typeId33Type14 != null && typeId33Type14.getData() != null) {
                            mView.changeWeatPic(typeId33Type14.getData().getUid(), typeId33Type14.getData().getAvatar());
                        }
                    } else if (type == 20) {//推送表白提示
                        try {
                            TypeId33Type20 typeId33Type20 = GsonUtil.fromJson(messageJson, TypeId33Type20.class);
                            if (typeId33Type20 != null && typeId33Type20.getData() != null) {
                                // The confession is added to the chat only after the target user's
                                // info comes back. It may therefore appear after messages that
                                // arrived later.
                                RoomUtils.getUsersInfo(typeId33Type20.getData().getByUid(), true, new GetUsersInter() {
                                    @Override
                                    public void getUserInfoSuccess(ChatUserInfo info) {
                                        super.getUserInfoSuccess(info);
                                        ChatMessageBean chatMessageBean = new ChatMessageBean(33);
                                        chatMessageBean.setChatUserInfo(UserInfoUtils.convertChatUserInfoToSocketUserInfo(info, false));
                                        chatMessageBean.setConfessionMsgBean(typeId33Type20.getData());
                                        mView.addMessage(chatMessageBean);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 21) {//切换房间
                        if (cid == mCid) {
                            TypeId33Type21 typeId33Type21 = GsonUtil.fromJson(messageJson, TypeId33Type21.class);
                            if (typeId33Type21 != null && typeId33Type21.getData() != null) {
                                // A type-21 push without a channel is ignored, so the current room
                                // is never closed without a target.
                                if (TextUtils.isEmpty(typeId33Type21.getData().getChannel())) {
                                    return;
                                }
                                TypeId33Type21.DataBean dataBean = typeId33Type21.getData();
                                int request_webinfo = dataBean.getRequest_webinfo();
                                int newTypeID = dataBean.getTypeid();
                                String newChannel = dataBean.getChannel();
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(newTypeID, newChannel, 0, true);
                                try {
                                    // When the push points back to the same channel and
                                    // request_webinfo is 0, the pushed webinfo is merged into the
                                    // cached room details. The merged result is written back to
                                    // MMKV and attached to the join bean along with the previous
                                    // channel, the previous type and entrance type 26. In every
                                    // other case a bare join bean for the new channel is used.
                                    if (TextUtils.equals(newChannel, mChannel) && request_webinfo == 0) {//同一房间时用推送的数据更新本地房间详情
                                        String json = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                        WebRoomDetailsBean webRoomDetailsBean = null;
                                        if (!TextUtils.isEmpty(json)) {
                                            webRoomDetailsBean = GsonUtil.fromJson(json, WebRoomDetailsBean.class);
                                            String dataJsonOld = GsonUtil.toJson(webRoomDetailsBean.getData());
                                            // getJSONObject throws when "data" or "webinfo" is
                                            // missing. The local catch swallows that, so the room
                                            // switch below still runs, with whatever the join bean
                                            // held when the throw happened.
                                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                            JSONObject infoJsonObject = dataJsonObject.getJSONObject("webinfo");
                                            String infoJson = RoomUtils.insertNewData(infoJsonObject.toString(), dataJsonOld);
                                            webRoomDetailsBean.setData(GsonUtil.fromJson(infoJson, WebRoomDetailsBean.DataBean.class));
                                            MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                                            joinInRoomBean.setBeforeChannel(mChannel);
                                            joinInRoomBean.setBeforeTypeid(mTypeID);
                                            joinInRoomBean.setEntrance_type(26);
                                            joinInRoomBean.setWebRoomDetailsBean(webRoomDetailsBean);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // The current room activity is finished before joining the new
                                // one. Its instance is still passed as the context for the join
                                // call.
                                mView.getActivity().finish();
                                JoinInRoomUtils.clickJoinRoom(mView.getActivity(), joinInRoomBean);
                            }
                        }
                    } else if (type == 23) {//用户信息修改
                        try {
                            // Parses "data" again from the raw text. Its own catch keeps a bad
                            // payload from reaching the outer handler.
                            UserInfoUtils.updataUserInfoByJson(new JSONObject(messageJson).getJSONObject("data"), mCurrentUid);
                        } catch (Exception e) {
                        }
                    } else if (type == 26) {//抽奖消息
                        // Lottery messages accept a broadcast cid of 0 as well as this room.
                        if (cid == 0 || cid == mCid) {
                            addLotteryMessage(messageJson);
                        }
                    } else if (type == 27) {//顶部宝箱数据
                        if (cid == 0 || cid == mCid) {
                            TeamType33BoxBean data = GsonUtil.fromJson(messageJson, TeamType33BoxBean.class);
                            if (data != null && data.getData() != null) {
                                if (!mView.getShowActiveView() || mTypeID == 47) {//活动展示在顶部过渡则屏蔽
                                    mView.addTopBoxData(data);
                                }
                            }
                        }
                    } else if (type == 28) {//房间内活动状态更新
                        if (cid == 0 || cid == mCid) {
                            TypeId33Type28 typeId33Type28 = GsonUtil.fromJson(messageJson, TypeId33Type28.class);
                            if (typeId33Type28 != null && typeId33Type28.getData() != null) {
                                mView.updateActiveStatus(typeId33Type28.getData());
                            }
                        }
                    } else if (type == 32) {//新人推荐弹窗
                        try {
                            TypeId33Type32 typeId33Type32 = GsonUtil.fromJson(messageJson, TypeId33Type32.class);
                            if (typeId33Type32 != null && typeId33Type32.getData() != null) {
                                // The prompt sound is started before the popup opens.
                                SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.voice_teacher);
                                mView.showNewcomerRecommendationPop(typeId33Type32.getData());
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 35) {//禁言推送
                        // Mute notices are forwarded without a cid check, as are song-order and
                        // red-envelope messages.
                        addMuteTextMessage(messageJson);

                    } else if (type == 36) {//游戏系统图片消息
                        if (cid == 0 || cid == mCid) {
                            addGameSystemImgMessage(messageJson);
                        }
                    } else if (type == 39) {
                        addSongOrderMessage(messageJson);
                    } else if (type == 40) {//婚礼红包
                        TypeId33Type40 typeId33Type40 = GsonUtil.fromJson(messageJson, TypeId33Type40.class);
                        if (typeId33Type40 != null && typeId33Type40.data != null) {
                            if (mView != null) {
                                mView.showWeddingRedEnvelope(typeId33Type40.data);
                            }
                        }
                    } else if (type == 41) {//祝福红包消息
                        addBlessingRedEnvelopeMessage(messageJson);
                    } else if (type == 42) {//心动进度条
                        TypeId33Type42 typeId33Type42 = GsonUtil.fromJson(messageJson, TypeId33Type42.class);
                        if (typeId33Type42 != null && typeId33Type42.data != null) {
                            if (mView != null) {
                                mView.updateHeartProgress(typeId33Type42.data);
                            }
                        }
                    } else if (type == 43) {//游戏邀请推送
                        if (cid == 0 || cid == mCid) {
                            addInvitationGameMessage(messageJson);
                        }
                    } else if (type == 44) {//游戏状态推送
                        if (cid == 0 || cid == mCid) {
                            TypeId33Type44 typeId33Type44 = GsonUtil.fromJson(messageJson, TypeId33Type44.class);
                            // Game status pushes are acted on only while the game float-window
                            // flag in MMKV is true. msgType 3 writes that flag false, so later
                            // type-44 pushes are ignored until something sets it again.
                            if (mView != null && typeId33Type44.getData() != null && MmkvDataUtils.getInstance().readBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW)) {
                                if (typeId33Type44.getData().getMsgType() == 1) {//更新游戏悬浮窗
                                    GameFloatViewBean beanData = new GameFloatViewBean(typeId33Type44.getData().getMessage().getDetailDesc(), typeId33Type44.getData().getMessage().getStatusDesc());
                                    mView.upGameFloatData(beanData);
                                } else if (typeId33Type44.getData().getMsgType() == 2) {//满员
                                    String title = "房间人数已满，请尽快准备！";
                                    // The "enter" button layout is used only when a non-empty
                                    // notice arrives with noticeType 1. Otherwise the
                                    // cancel/prepare layout with either the default or the pushed
                                    // title is used.
                                    boolean showBtn = false;
                                    if (typeId33Type44.getData().getMessage() != null && !TextUtils.isEmpty(typeId33Type44.getData().getMessage().getNoticeMessage())) {
                                        title = typeId33Type44.getData().getMessage().getNoticeMessage();
                                        if (typeId33Type44.getData().getMessage().getNoticeType() == 1) {//1=仅显示进入按钮
                                            showBtn = true;
                                        } else {
                                            showBtn = false;
                                        }
                                    }
                                    // A full-room notice that is already showing gets its text
                                    // updated instead of opening a second popup. The button layout
                                    // chosen when it first opened is kept, even if a later push
                                    // asks for a different one.
                                    if (roomBaseSureTextPop != null && roomBaseSureTextPop.isShowing()) {
                                        roomBaseSureTextPop.updateContent(title);
                                    } else {
                                        if (showBtn) {//立即进入
                                            roomBaseSureTextPop = new RoomBaseSureTextPop(mView.getContext(), "温馨提示", title, "进入", true, null);
                                        } else {
                                            roomBaseSureTextPop = new RoomBaseSureTextPop(mView.getContext(), "温馨提示", title, "取消", "去准备", true, null);
                                        }
                                        roomBaseSureTextPop.setPopClickInter(new PopClickInter() {
                                            @Override
                                            public void clickSureByNewBaseSureTextPop() {
                                                super.clickSureByNewBaseSureTextPop();
                                                // The table id is read when the button is clicked,
                                                // not when the popup is built. A msgType-3 push that
                                                // arrives in between will already have reset it to
                                                // -1.
                                                mView.joinGameRoonByFid(MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_GAME_TABLEID));
                                            }
                                        });
                                        roomBaseSureTextPop.showPopupWindow();
                                    }
                                } else if (typeId33Type44.getData().getMsgType() == 3) {//移除游戏悬浮窗
                                    if (roomBaseSureTextPop != null && roomBaseSureTextPop.isShowing()) {
                                        roomBaseSureTextPop.dismiss();
                                    }
                                    removeTeamFloat();
                                    // The stored table id is reset to -1 together with the flag,
                                    // so a later full-room prompt cannot rejoin an old table.
                                    MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_GAME_FLOATWINDOW, false);
                                    MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_GAME_TABLEID, -1);
                                }
                            }

                        }
                    } else if (type == 45) {
                        if (cid == 0 || cid == mCid) {
                            mView.showTeacherSignNotifyPop();
                        }
                    } else if (type == 47) {//切换房间背景
                        if (cid == 0 || cid == mCid) {
                            TypeId33Type47 typeId33Type47 = GsonUtil.fromJson(messageJson, TypeId33Type47.class);
                            if (typeId33Type47 != null && typeId33Type47.getData() != null && "theme".equals(typeId33Type47.getData().getType()) && typeId33Type47.getData().getAttr() != null
                                    && !TextUtils.isEmpty(typeId33Type47.getData().getAttr().getApp_img())) {
                                mView.changeRoomBackPic(typeId33Type47.getData().getAttr().getApp_img(), typeId33Type47.getData().getAttr().getHeart_shaped_wheat());
                                if (mWebRoomDetailsBean != null) {
                                    mWebRoomDetailsBean.getData().setImg_cover_app(typeId33Type47.getData().getAttr().getApp_img());
                                    mWebRoomDetailsBean.getData().setHeart_shaped_wheat(typeId33Type47.getData().getAttr().getHeart_shaped_wheat());
                                    mWebRoomDetailsBean.getData().setImg_wheat_app(typeId33Type47.getData().getAttr().getImg_wheat_app());
                                }
                                String json = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                                if (!TextUtils.isEmpty(json)) {
                                    WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(json, WebRoomDetailsBean.class);
                                    webRoomDetailsBean.getData().setImg_cover_app(typeId33Type47.getData().getAttr().getApp_img());
                                    webRoomDetailsBean.getData().setHeart_shaped_wheat(typeId33Type47.getData().getAttr().getHeart_shaped_wheat());
                                    webRoomDetailsBean.getData().setImg_wheat_app(typeId33Type47.getData().getAttr().getImg_wheat_app());
                                    MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS, GsonUtil.toJson(webRoomDetailsBean));
                                }
                            }
                        }
                    } else if (type == 48) {
                        TypeId33Type48 typeId33Type48 = GsonUtil.fromJson(messageJson, TypeId33Type48.class);
                        if (typeId33Type48 != null && typeId33Type48.data != null) {
                            mView.showWhiteLieAnsPos(typeId33Type48.data);
                        }
                    } else if (type == 49) {//活动网页弹窗
                        TypeId33Type49 typeId33Type49 = GsonUtil.fromJson(messageJson, TypeId33Type49.class);
                        if (typeId33Type49 != null && typeId33Type49.data != null) {
                            mView.showActivityWebPop(typeId33Type49.data);
                        }
                    } else if (type == 52) {//爵位提升
                        TypeId33Type52 typeId33Type52 = GsonUtil.fromJson(messageJson, TypeId33Type52.class);
                        if (typeId33Type52 != null && typeId33Type52.getData() != null && !TextUtils.isEmpty(typeId33Type52.getData().getSvga_app())) {
                            // The chat line is built from the current user's info, not the
                            // promoted user's, and it is added for every knighthood push with an
                            // SVGA.
                            RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                                @Override
                                public void getUserInfoSuccess(ChatUserInfo info) {
                                    super.getUserInfoSuccess(info);
                                    ChatMessageBean chatMessageBean = new ChatMessageBean(25);
                                    chatMessageBean.setTypeId33Type52(typeId33Type52);
                                    chatMessageBean.setChatUserInfo(UserInfoUtils.convertChatUserInfoToSocketUserInfo(info, false));
                                    mView.addMessage(chatMessageBean);
                                }
                            });
                            // The popup is shown only for other users' promotions. It is also
                            // suppressed in room type 46 while the current user's game has
                            // started, in room type 51, and in room type 5 with live 17 or 18.
                            if (typeId33Type52.getData().uid != mCurrentUid
                                    && (mTypeID != 46 || !WebViewManager.Companion.getInstance().isJoinGameAndStart(mCurrentUid))) {
                                if (mTypeID != 51) {
                                    if (!(mTypeID == 5 && (mLive == 17 || mLive == 18))) {
                                        BaseKnighthoodPop socketBaseKnighthoodPop = new BaseKnighthoodPop(mView.getContext(), typeId33Type52.getData());
                                        socketBaseKnighthoodPop.showPopupWindow();
                                    }
                                }
                            }
                        }
                    } else if (type == 54) {//VIP倒计时
                        TypeId33Type54 typeId33Type54 = GsonUtil.fromJson(messageJson, TypeId33Type54.class);
                        if (typeId33Type54 != null && typeId33Type54.getData() != null) {
                            int time = typeId33Type54.getData().getTime();
                            // A countdown of zero or less is ignored.
                            if (time > 0) {
                                mView.returnVipCountDownTime(time);
                            }
                        }
                    } else if (type == 55) {//退出团队
                        TypeId33Type55 typeId33Type55 = GsonUtil.fromJson(messageJson, TypeId33Type55.class);
                        if (typeId33Type55 != null) {
                            // Only a successful parse is needed. The push's data is not read.
                            outTeam(false);
                        }
                    } else if (type == 56) {
                        TypeId33Type56 typeId33Type56 = GsonUtil.fromJson(messageJson, TypeId33Type56.class);
                        if (typeId33Type56 != null && typeId33Type56.getData() != null) {
                            // The countdown button is cancelled right away. The chat line is added
                            // later, when the user info call returns.
                            mView.cancelCountdownBtn();
                            RoomUtils.getUsersInfo("" + mCurrentUid, true, new GetUsersInter() {
                                @Override
                                public void getUserInfoSuccess(ChatUserInfo info) {
                                    super.getUserInfoSuccess(info);
                                    ChatMessageBean chatMessageBean = new ChatMessageBean(26);
                                    chatMessageBean.setTypeId33Type56(typeId33Type56);
                                    mView.addMessage(chatMessageBean);
                                }
                            });
                        }
                    } else if (type == 57) {//提示文案
                        TypeId33Type57 typeId33Type57 = GsonUtil.fromJson(messageJson, TypeId33Type57.class);
                        if (typeId33Type57 != null && typeId33Type57.getData() != null && !TextUtils.isEmpty(typeId33Type57.getData().getTitle())) {
                            BaseToastUtils.getInstance().showToast(typeId33Type57.getData().getTitle());
                        }
                    } else if (type == 60) {//顶部宝箱数据
                        TeamType33BoxBean data = GsonUtil.fromJson(messageJson, TeamType33BoxBean.class);
                        if (data != null && data.getData() != null) {
                            if (!mView.getShowActiveView() || mTypeID == 47) {//活动展示在顶部过渡则屏蔽
                                // Type 60 marks its box data with self 100 before handing it over.
                                // Types 3 and 27 pass theirs on as parsed.
                                data.getData().setSelf(100);
                                mView.addTopBoxData(data);
                            }
                        }
                    } else if (type == 64) {//拍卖推送
                        // Auction pushes (64, 65, 66) are acted on only in room type 28.
                        if (mTypeID == 28) {
                            TypeId33Type64 typeId33Type64 = GsonUtil.fromJson(messageJson, TypeId33Type64.class);
                            if (typeId33Type64 != null && typeId33Type64.getData() != null) {
                                mView.updateAuctionStatus(typeId33Type64, messageJson);
                            }
                        }
                    } else if (type == 65) {//拍卖推送
                        if (mTypeID == 28) {
                            TypeId33Type65 typeId33Type65 = GsonUtil.fromJson(messageJson, TypeId33Type65.class);
                            if (typeId33Type65 != null && typeId33Type65.getData() != null) {
                                mView.updateAuctionDescContent(typeId33Type65);
                            }
                        }
                    } else if (type == 66) {//拍卖推送
                        if (mTypeID == 28) {
                            TypeId33Type66 typeId33Type66 = GsonUtil.fromJson(messageJson, TypeId33Type66.class);
                            if (typeId33Type66 != null && typeId33Type66.getData() != null) {
                                mTypeId33Type66 = typeId33Type66;
                            }
                        }
                    } else if (type == 67) {//视频推流状态
                        TypeId33Type67 typeId33Type67 = GsonUtil.fromJson(messageJson, TypeId33Type67.class);
                        if (typeId33Type67 != null && typeId33Type67.getData() != null) {
                            // The stream bean is rebuilt with an empty first field on every push.
                            mVideoStreamBean = new VideoStreamBean("", typeId33Type67.getData().getState(), typeId33Type67.getData().getStream());
                            mView.updateVideoStreamStatus(mVideoStreamBean);
                        }
                    } else if (type == 68) {//赛程推送
                        // Schedule pushes are applied only in room types 29 and 45.
                        if (mTypeID == 29 || mTypeID == 45) {
                            TypeId33Type68 typeId33Type68 = GsonUtil.fromJson(messageJson, TypeId33Type68.class);
                            if (typeId33Type68 != null && typeId33Type68.getData() != null) {
                                mView.updateCompetitionSchedule(typeId33Type68.getData());
                            }
                        }
                    } else if (type == 70) {//H5弹窗
                        TypeId33Type70 typeId33Type70 = GsonUtil.fromJson(messageJson, TypeId33Type70.class);
                        if (typeId33Type70 != null && typeId33Type70.getData() != null && !TextUtils.isEmpty(typeId33Type70.getData().getUrl())) {
                            H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                            h5OtherOperateBean.setOtherInteractionInter(new OtherInteractionInter() {

                                @Override
                                public void publicInteraction(int operateType, String jsonString) {
                                    // Operate type 21 opens the gift panel on the backpack tab.
                                    // The H5 popup's other operate types are ignored here.
                                    if (operateType == 21) {//弹起礼物弹框并默认选中背包
                                        OpenGiftParameterBean openGiftParameterBean = new OpenGiftParameterBean(false);
                                        openGiftParameterBean.setInitSelectPacketTab(true);
                                        clickGiftIcon(openGiftParameterBean);
                                    }
                                }
                            });
                            BaseCommonH5Pop socketBaseCommonH5Pop = new BaseCommonH5Pop(mView.getContext(), typeId33Type70.getData().getUrl(), h5OtherOperateBean);
                            socketBaseCommonH5Pop.showPopupWindow();
                        }
                    } else if (type == 73) {//创建组队消息
                        TypeId33Type73 typeId33Type73 = GsonUtil.fromJson(messageJson, TypeId33Type73.class);
                        // Only team messages for type 5 with live 2 or 4 become chat cards. Type
                        // 157 skips these checks and marks its cards with showAd.
                        if (typeId33Type73 != null && typeId33Type73.getData() != null && typeId33Type73.getData().getUserinfo() != null
                                && typeId33Type73.getData().getTeaminfo() != null && typeId33Type73.getData().getTeaminfo().getTypeid() == 5
                                && (typeId33Type73.getData().getTeaminfo().getLive() == 2
                                || typeId33Type73.getData().getTeaminfo().getLive() == 4)) {
                            addCreatTeamMessage(typeId33Type73.getData());
                        }
                    } else if (type == 72) {
                        TypeId33Type72 typeId33Type72 = GsonUtil.fromJson(messageJson, TypeId33Type72.class);
                        if (typeId33Type72 != null && typeId33Type72.getData() != null) {
                            ChatMessageBean chatMessageBean = new ChatMessageBean(30);
                            chatMessageBean.setTypeId33Type72(typeId33Type72);
                            // Added without a cid check.
                            mView.addMessage(chatMessageBean);
                        }
                    } else if (type == 74) {//绑定相亲后进入小房间
                        TypeId33Type74 typeId33Type74 = GsonUtil.fromJson(messageJson, TypeId33Type74.class);
                        // Type 74 matches on the message-level cid. Only the boss or the guest of
                        // the bind moves to the small room, but everyone in the room gets the
                        // full-screen animation when one is sent.
                        if (typeId33Type74 != null && typeId33Type74.getData() != null && typeId33Type74.getData().getInfo() != null
                                && mCid == typeId33Type74.getCid()) {
                            TypeId33Type74.BindDateData.BindDateInfoData bindDateInfoData = typeId33Type74.getData().getInfo();
                            if (bindDateInfoData.getBoss_uid() == mCurrentUid || bindDateInfoData.getGuest_uid() == mCurrentUid) {
                                // Without a channel neither participant leaves the room, though
                                // the animation below still plays.
                                if (!TextUtils.isEmpty(bindDateInfoData.getChannel())) {
                                    if (bindDateInfoData.getSvga_time() > 0) {
                                        if (mView == null) {
                                            return;
                                        }
                                        //动画播完后再进入小房间
                                        mView.getActivity().runOnUiThread(() -> {
                                            // The bind-date room is entered only after the
                                            // animation time plus one extra second. For example,
                                            // svga_time 3000 enters after 4000 ms. The delay is
                                            // posted from the UI thread through the presenter's
                                            // handler.
                                            handlerPresenter.postDelayed(() -> {
                                                enterBindDateLitterRoom(bindDateInfoData);
                                            }, bindDateInfoData.getSvga_time() + 1000);
                                        });
                                    } else {
                                        enterBindDateLitterRoom(bindDateInfoData);
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(bindDateInfoData.getSvga_app())) {//全屏动画
                                FullScreenBean fullScreenBean = new FullScreenBean();
                                fullScreenBean.setPathSvga(bindDateInfoData.getSvga_app());
                                fullScreenBean.setList(bindDateInfoData.getAttr());
                                fullScreenBean.setLargeGift(false);
                                mView.initFullScreenAnimation(fullScreenBean);
                            }
                        }
                    } else if (type == 76) {//切房推送
                        TypeId33Type76 typeId33Type76 = GsonUtil.fromJson(messageJson, TypeId33Type76.class);
                        if (typeId33Type76 != null && mCid == typeId33Type76.getCid() && typeId33Type76.getData() != null) {
                            if (TextUtils.isEmpty(typeId33Type76.getData().getChannel())) {
                                return;
                            }
                            // Both an empty channel and a non-positive type id stop the switch
                            // before finish(), so a malformed push never closes the current room.
                            if (typeId33Type76.getData().getTypeid() <= 0) {
                                return;
                            }
                            mView.getActivity().finish();
                            JoinInRoomBean bean = new JoinInRoomBean(typeId33Type76.getData().getTypeid(), typeId33Type76.getData().getChannel(),
                                    0, false);
                            bean.setLive(typeId33Type76.getData().getLive());
                            // Entrance type 19 marks a server-driven switch. The live value is
                            // copied from the push so the new room opens in the pushed mode.
                            bean.setEntrance_type(19);
                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
                        }
                    } else if (type == 78) {//重新加载房间数据
                        if (cid == mCid) {
                            // The in-team flag and team buttons are cleared before the reload, so
                            // team controls from the old state are not shown while the room info
                            // is being fetched again.
                            putBoolsMapValue(RoomValueKey.B.BOOL_IN_TEAM, false);
                            mView.hidenTeamButtons();
                            regetRoomInfo();
                        }
                    } else if (type == 79) {//婚礼阶段切换推送
                        if (mTypeID == 38) {
                            try {
                                if (cid == mCid) {
                                    // The wedding-stage flag is set for every type-79 push from
                                    // this room, before parsing. It stays set even when parsing
                                    // fails or the data is empty.
                                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_WEDDING_STAGE, true);
                                    TypeId33Type79 typeId33Type79 = GsonUtil.fromJson(messageJson, TypeId33Type79.class);
                                    if (typeId33Type79 != null && typeId33Type79.getData() != null) {
                                        mView.updateMarryStepFromType33TypeId79(typeId33Type79.getData());
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else if (type == 80) {//切歌推送，更新歌词
                        if (cid == mCid) {
                            // The lyric flag is set before the payload's own cid is checked. Any
                            // type-80 push whose outer cid matches sets it, even one that is then
                            // ignored.
                            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_SONG_LRC, true);
                            TypeId33Type80 typeId33Type80 = GsonUtil.fromJson(messageJson, TypeId33Type80.class);
                            if (typeId33Type80 != null && mCid == typeId33Type80.getCid() && typeId33Type80.getData() != null) {
                                // Lyrics are shown only when a song code is present and play is 1.
                                // Any other state hides the lyric view for the given singer.
                                if (!TextUtils.isEmpty(typeId33Type80.getData().getSong_code()) && typeId33Type80.getData().getPlay() == 1) { //歌词下载
                                    String song_code = typeId33Type80.getData().getSong_code();
                                    // When the BGM source uses YSD, lyrics are shown with an empty
                                    // local path. Otherwise the local lyric file is looked up
                                    // first.
                                    if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                                        mView.getSeatView().showLrcView(true, typeId33Type80.getData().getSinger_uid(), typeId33Type80.getData().getSong_code(), "");//显示歌词
                                    } else {
                                        String lrcLocalPath = KtvMusicDownLoadManager.getInstance().getLrcFilePath(song_code, 0);
                                        // If the lyric file is not local yet, a download starts
                                        // unless one is already running for that song. Nothing is
                                        // shown during this push.
                                        if (lrcLocalPath == null) {//歌词需要下载
                                            if (!KtvMusicDownLoadManager.getInstance().isLrcDownLoading(song_code)) {
                                                KtvMusicDownLoadManager.getInstance().downloadLrc(song_code, typeId33Type80.getData().getUrl(), "", "", "");
                                            }
                                        } else {
                                            mView.getSeatView().showLrcView(true, typeId33Type80.getData().getSinger_uid(), typeId33Type80.getData().getSong_code(), lrcLocalPath);//显示歌词
                                        }
                                    }
                                } else {
                                    mView.getSeatView().showLrcView(false, typeId33Type80.getData().getSinger_uid(), typeId33Type80.getData().getSong_code(), "");//隐藏歌词
                                }
                            }
                        }
                    } else if (mTypeID == 38 && type == 81) {//婚礼结果弹窗
                        if (cid == mCid) {
                            TypeId33Type81 typeId33Type81 = GsonUtil.fromJson(messageJson, TypeId33Type81.class);
                            if (typeId33Type81 != null && typeId33Type81.getData() != null) {
                                if (typeId33Type81.getData().getBride_info() != null && typeId33Type81.getData().getGroom_info() != null) {
                                    BaseMarryResultPop baseMarryResultPop = new BaseMarryResultPop(mView.getContext(), mCid, typeId33Type81, new BaseMarryResultPop.MarrayResultBack() {
                                        @Override
                                        public void jumpRoom(TypeId33Type81 typeId33Type81) {
                                            // The jump to the couple's room is blocked while the
                                            // float window is showing. In that case the current
                                            // room is left open.
                                            if (FloatWindowUtils.getInstance().ifShowing()) {
                                                return;
                                            }
                                            mView.getActivity().finish();
                                            JoinInRoomBean bean = new JoinInRoomBean(typeId33Type81.getData().getTypeid(), typeId33Type81.getData().getChannel(),
                                                    0, true);
                                            bean.setLive(typeId33Type81.getData().getLive());
                                            bean.setEntrance_type(17);
                                            JoinInRoomUtils.clickJoinRoom(mView.getContext(), null, bean);
                                        }

                                        @Override
                                        public void sendBless() {
                                            // Blessings go to the bride first, then to the groom.
                                            // A non-positive uid or the current user's own uid is
                                            // skipped, so a user never blesses themselves.
                                            int grid = typeId33Type81.getData().getBride_info().getUid();
                                            int ggid = typeId33Type81.getData().getGroom_info().getUid();
                                            if (grid > 0 && grid != mCurrentUid) {
                                                mView.clickBlesss(grid);
                                            } else if (ggid > 0 && ggid != mCurrentUid) {
                                                mView.clickBlesss(ggid);
                                            }
                                        }

                                    });
                                    baseMarryResultPop.showPopupWindow();
                                }
                            }
                        }
                    } else if ((mTypeID == 40 || (mTypeID == 5 && mView.getLive() == 8)) && type == 82
                            && cid == mCid) {
                        // The game-truth flag is set before parsing, so it is set even when the
                        // payload yields no data.
                        putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_INIT_GAME_TRUTH, true);
                        TypeId33Type82 typeId33Type82 = GsonUtil.fromJson(messageJson, TypeId33Type82.class);
                        if (typeId33Type82 != null && typeId33Type82.getData() != null) {
                            mView.getSeatView().setGameStatusData(typeId33Type82.getData());
                        }
                    } else if (type == 83) {//半屏动画推送
                        TypeId33Type5 typeId33Type5 = GsonUtil.fromJson(messageJson, TypeId33Type5.class);
                        if (typeId33Type5 != null && typeId33Type5.getData() != null) {
                            // Half-screen effects need an SVGA path. Unlike type 5, no room, VIP,
                            // shield or transition filter applies here.
                            if (!TextUtils.isEmpty(typeId33Type5.getData().getSvga_app())) {//半屏动画
                                FullScreenBean fullScreenBean = new FullScreenBean(typeId33Type5.getData().getSvga_app(), typeId33Type5.getData().getVideo_app_url(),
                                        typeId33Type5.getData().getVideo_sound(), typeId33Type5.getData().getVideo_type(), 10000, typeId33Type5.getData().getGiftid(),
                                        typeId33Type5.getData().getTeacherid(), typeId33Type5.getData().getAttr());
                                fullScreenBean.setGiftDuration(typeId33Type5.getData().getGiftime());
                                fullScreenBean.setHalfScreenAni(true);
                                fullScreenBean.setPag_app_url(typeId33Type5.getData().getPag_app_url());
                                fullScreenBean.setFullScreenGift(typeId33Type5.getData().isFullScreenGift());
                                fullScreenBean.setSendUid(typeId33Type5.getData().getUid());
                                Log.d("SvgaPlayQueueUTils", "initFullScreenAnimation:" + fullScreenBean.getGiftId());
                                mView.initHalfScreenAnimation(fullScreenBean);
                            }
                        }
                    } else if (type == 84) {//游戏角色信息推送
                        if (cid == mCid) {
                            addGameRoleMessage(messageJson);
                        }
                    } else if (type == 86) {//延时弹出H5弹窗
                        if (cid == mCid) {
                            try {
                                TypeId33Type86 typeId33Type86 = GsonUtil.fromJson(messageJson, TypeId33Type86.class);
                                if (typeId33Type86 != null && typeId33Type86.getData() != null &&
                                        !TextUtils.isEmpty(typeId33Type86.getData().getUrl())) {
                                    // The popup waits for the pushed countdown in milliseconds.
                                    // When it fires, it is skipped if the view or activity is gone
                                    // or destroyed, or if the foreground activity's simple class
                                    // name is GameWebActivity.
                                    handlerPresenter.postDelayed(() -> {
                                        Activity activity= AppManager.getAppManager().getCurrentActivity();
                                        if (mView!=null && mView.getActivity() != null
                                                && !mView.getActivity().isDestroyed()) {
                                            if (activity == null || !"GameWebActivity".equals(activity.getClass().getSimpleName())) {
                                                // Pushes flagged filterAuth go through the app-check
                                                // path instead of building the popup here.
                                                if (typeId33Type86.getData().isFilterAuth()) {
                                                    RoomUtils.isAppInCheck(mView.getContext(), typeId33Type86.getData().getUrl());
                                                } else {
                                                    BaseCommonSocketH5Pop socketBaseCommonH5Pop = new BaseCommonSocketH5Pop(mView.getActivity(), typeId33Type86.getData().getUrl(), new H5OtherOperateBean());
                                                }
                                            }
                                        }
                                    }, typeId33Type86.getData().getCountdown());
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else if (type == 89) {//通知用户进入游戏
                        try {
                            TypeId33Type89 typeId33Type89 = GsonUtil.fromJson(messageJson, TypeId33Type89.class);
                            // Only a positive room id triggers a game join. Both join paths use
                            // entrance type 46.
                            if (typeId33Type89 != null && typeId33Type89.getData() != null && typeId33Type89.getData().getRoomId() > 0) {
                                TypeId33Type89.DataBean dataBean = typeId33Type89.getData();
                                if (AppUtil.isNewJoinGame()) {
                                    JoinGameUtils.joinGame(mView.getActivity(), JoinGameBean
                                            .configGameEntryParams(dataBean.getRoomId(), mCid, dataBean.getGameType())
                                            .isCheckRunGame(false).isU3d(dataBean.getIs_u3d())
                                            .entranceType(46));
                                    // The new join flow returns here, so the legacy GameEnterUtils
                                    // path runs only when AppUtil.isNewJoinGame() is false.
                                    return;
                                }
                                JoinGameBean bean = new JoinGameBean(dataBean.getRoomId(), mCid, dataBean.getGameType());
                                bean.setIs_u3d(dataBean.getIs_u3d());
                                bean.setEntrance_type(46);
                                GameEnterUtils.onGameInfoCheck(mView.getActivity(), bean, null, -1, false);
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 90) {//PK状态
                        try {
                            // PK status applies only in room types 41 and 42. Types 93, 98, 102
                            // and 103 apply only in type 43, and type 104 only in type 48.
                            if (mTypeID == 41 || mTypeID == 42) {
                                TypeId33Type90 typeId33Type90 = GsonUtil.fromJson(messageJson, TypeId33Type90.class);
                                if (typeId33Type90 != null && typeId33Type90.getData() != null) {
                                    mView.updateSingPkStatus(typeId33Type90);
                                }
                            }
                        } catch (Exception e) {
                        }

                    } else if (type == 93) {
                        try {
                            if (mTypeID != 43) {
                                return;
                            }
                            TypeId33Type93 typeId33Type93 = GsonUtil.fromJson(messageJson, TypeId33Type93.class);
                            if (typeId33Type93 != null) {
                                mView.updateNationalGames(typeId33Type93);
                            }
                        } catch (Exception e) {
                        }

                    } else if (type == 95) {
                        TypeId33Type95 typeId33Type95 = GsonUtil.fromJson(messageJson, TypeId33Type95.class);
                        if (typeId33Type95 != null && typeId33Type95.getData() != null && mTypeID == 5) {
                            RoomUtils.getUsersInfo(typeId33Type95.getData().getUid() + "", true, new GetUsersInter() {
                                @Override
                                public void getUserInfoSuccess(ChatUserInfo info) {
                                    super.getUserInfoSuccess(info);
                                    ChatMessageBean chatMessageBean = new ChatMessageBean(32);
                                    chatMessageBean.setTypeId33Type95(typeId33Type95);
                                    chatMessageBean.setChatUserInfo(UserInfoUtils.convertChatUserInfoToSocketUserInfo(info, false));
                                    mView.addMessage(chatMessageBean);
                                }
                            });
                        }
                    } else if (type == 97) {//用户上下麦动画提示
                        if (cid == 0 || cid == mCid) {
                            TypeId33Type97 typeId33Type97 = GsonUtil.fromJson(messageJson, TypeId33Type97.class);
                            if (typeId33Type97 != null && typeId33Type97.getData() != null) {
                                mView.getSeatView().showSeatSocketAnmi(typeId33Type97.getData());
                            }
                        }
                    } else if (type == 98) {
                        try {
                            if (mTypeID == 43) {
                                TypeId33Type98 typeId33Type98 = GsonUtil.fromJson(messageJson, TypeId33Type98.class);
                                if (typeId33Type98 != null) {
                                    mView.updateMyNationalGameResults(typeId33Type98);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 99) {//语音消息
                        if (cid == 0 || cid == mCid) {
                            addVoiveMessageAndPop(messageJson);
                        }
                    } else if (type == 100) {//组队审核列表变化
                        // The 1v1 review list for this room is reloaded only when the current user
                        // needs to review it.
                        if (isNeedAdminUser1v1Inspect()) {
                            getAdminUser1v1TeamList(mCid);
                        }
                    } else if (type == 102) {
                        try {
                            if (mTypeID == 43) {
                                TypeId33Type102 typeId33Type102 = GsonUtil.fromJson(messageJson, TypeId33Type102.class);
                                if (typeId33Type102 != null) {
                                    mView.initFindElementData(typeId33Type102);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 103) {
                        if (mTypeID != 43) {
                            return;
                        }
                        TypeId33Type103 typeId33Type103 = GsonUtil.fromJson(messageJson, TypeId33Type103.class);
                        if (typeId33Type103 != null) {
                            mView.updateFindElementData(typeId33Type103);
                        }
                    } else if (type == 104) {
                        if (mTypeID != 48) {
                            return;
                        }
                        TypeId33Type104 typeId33Type104 = GsonUtil.fromJson(messageJson, TypeId33Type104.class);
                        if (typeId33Type104 != null) {
                            mView.updateActivityHallData(typeId33Type104);
                        }
                    } else if (type == 106) {//收到红包通知
                        addAcceptRedPacket(messageJson);
                    } else if (type == 107) {
                        addReceiptRedPackets(messageJson);
                    } else if (type == 108) {
                        // Chorus rooms take the raw push. A clap sound plays only when data.mark
                        // is "hand_clap".
                        if (RoomConditionUtils.isChorusRoom(mTypeID)) {
                            mView.getSeatView().updateSocketData(messageJson);
                            //拍手操作音效
                            try {
                                JSONObject typeObj = new JSONObject(messageJson);
                                JSONObject dataObj = typeObj.optJSONObject("data");
                                if (dataObj != null) {
                                    if ("hand_clap".equals(dataObj.optString("mark"))) {
                                        SingleMediaPlayerUtils.getInstance().resetMedia("", true, R.raw.voice_hand_clap);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 115) {
                        try {
                            if (!TextUtils.isEmpty(messageJson)) {
                                JSONObject jsonObject1 = new JSONObject(messageJson);
                                JSONObject dataJSONObject = jsonObject1.getJSONObject("data");
                                int typeId = dataJSONObject.getInt("type_id");
                                // Only type_id 1 sets the game-state flag. Nothing here clears it.
                                if (typeId == 1) {
                                    putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_GET_GAME_STATE, true);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 117) {
                        // Types 117 and 118 act in room type 5 or in live modes 13 and 24.
                        if (mTypeID == 5 || mLive == 13 || mLive == 24) {
                            mView.getSeatView().updateSocketData(messageJson);
                        }
                    } else if (type == 118) {//操作提示
                        if (mTypeID == 5 || mLive == 13 || mLive == 24) {
                            try {
                                JSONObject typeObj = new JSONObject(messageJson);
                                JSONObject dataObj = typeObj.optJSONObject("data");
                                if (dataObj != null) {
                                    String content = dataObj.optString("content");
                                    if (!TextUtils.isEmpty(content)) {
                                        BaseToastUtils.getInstance().showToast(content);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 119) {//麦位表情
                        try {
                            TypeId33Type119 typeId33Type119 = GsonUtil.fromJson(messageJson, TypeId33Type119.class);
                            if (typeId33Type119 != null && typeId33Type119.data != null) {
                                // Only text emotes are played on the seat. Other emote types are
                                // dropped.
                                if ("wheat_text_emote".equals(typeId33Type119.data.getType())) {
                                    mView.getSeatView().playWheatEmotion(typeId33Type119.data);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (type == 120) {//任务提醒
                        showTaskRedRoundIcon(true);
                    } else if (type == 122) {
                        try {
                            TypeId33Type122 typeId33Type122 = GsonUtil.fromJson(messageJson, TypeId33Type122.class);
                            // Only task type 1 opens the room task view.
                            if (typeId33Type122 != null && typeId33Type122.getData() != null && 1 == typeId33Type122.getData().getType()) {
                                mView.showRoomTask(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 124) {//cp互动动画
                        try {
                            TypeId33Type124 typeId33Type124 = GsonUtil.fromJson(messageJson, TypeId33Type124.class);
                            if (typeId33Type124 != null) {
                                mView.getSeatView().playCpAnim(typeId33Type124.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 125) {//房间宠物刷新数据
                        mView.getSeatView().flushRoomPetData();
                    } else if (type == 126) {
                        try {
                            TypeId33Type126 typeId33Type126 = GsonUtil.fromJson(messageJson, TypeId33Type126.class);
                            if (typeId33Type126 != null) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean(34);
                                chatMessageBean.setTypeId33Type126(typeId33Type126);
                                mView.addMessage(chatMessageBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 127) {//房间宠物更新
                        try {
                            // The type-127 payload is parsed with the TypeId33Type121 bean.
                            TypeId33Type121 typeId33Type121 = GsonUtil.fromJson(messageJson, TypeId33Type121.class);
                            if (typeId33Type121 != null) {
                                mView.updateRoomPet(typeId33Type121.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 128) {//房间宠物捐赠
                        try {
                            TypeId33Type128 typeId33Type128 = GsonUtil.fromJson(messageJson, TypeId33Type128.class);
                            if (typeId33Type128 != null && typeId33Type128.getData() != null) {
                                mView.getSeatView().flushRoomPetDonateData(typeId33Type128.getData().getMoney());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 129) {//顶部宝箱可点击数据
                        try {
                            TypeId33Type129 typeId33Type129 = GsonUtil.fromJson(messageJson, TypeId33Type129.class);
                            // Types 129, 130 and 131 match on the message-level cid, not the outer
                            // one.
                            if (typeId33Type129 != null && mCid == typeId33Type129.getCid()) {
                                mView.addTopBoxCanClickData(typeId33Type129);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 130) {//主线任务更新
                        try {
                            TypeId33Type130 typeId33Type130 = GsonUtil.fromJson(messageJson, TypeId33Type130.class);
                            if (typeId33Type130 != null && mCid == typeId33Type130.getCid()) {
                                mView.updateMainTask(typeId33Type130.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 131) {
                        try {
                            TypeId33Type131 typeId33Type131 = GsonUtil.fromJson(messageJson, TypeId33Type131.class);
                            if (typeId33Type131 != null && mCid == typeId33Type131.getCid()) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean(35);
                                chatMessageBean.setTypeId33Type131(typeId33Type131);
                                mView.addMessage(chatMessageBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 132) {
                        switchSocketAndAudio(messageJson);
                    } else if (type == 133) {//公告数据
                        // optString returns "" when "data" is missing, so the view never gets null
                        // here. The same holds for type 136.
                        String json = jsonObject.optString("data");
                        mView.updateNoticeMsg(json);
                    } else if (type == 134) {//游戏系统消息
                        addGameSystemMessage(messageJson);
                    } else if (type == 135) {//喇叭
                        try {
                            TypeId33Type135 typeId33Type135 = GsonUtil.fromJson(messageJson, TypeId33Type135.class);
                            // Trumpet data is queued before the animation is triggered, so the
                            // queue already holds the new item when the animation starts.
                            if (typeId33Type135.getData() != null && supportTrumpet) {
                                appendTrumpetQueue(typeId33Type135.getData());
                                mView.triggerTrumpetAnimQueue();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 136) {//心愿清单
                        String json = jsonObject.optString("data");
                        mView.updateWishList(json);
                    } else if (type == 137) {//蛋糕升级
                        try {
                            TypeId33Type137 typeId33Type137 = GsonUtil.fromJson(messageJson, TypeId33Type137.class);
                            // Only the "level" mark signals a cake upgrade.
                            if (cid == mCid && typeId33Type137.getData() != null && !TextUtils.isEmpty(typeId33Type137.getData().getMark()) && typeId33Type137.getData().getMark().equals("level")) {
                                mView.getSeatView().notifyCakeLevelUp();//通知蛋糕升级成功
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == 138) {
                        if (cid == mCid) {
                            mView.getSeatView().getTeamWheat(mCid);
                        }
                    } else if (type == 139 || type == 140) {//绑定弹窗
                        if (cid == mCid) {
                            try {
                                // Types 139 and 140 share one payload bean and one popup.
                                TypeId33Type139 typeId33Type139 = GsonUtil.fromJson(messageJson, TypeId33Type139.class);
                                if (typeId33Type139.getData() != null) {
                                    mView.getSeatView().showBindPop(typeId33Type139.getData());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 141) {
                        mView.getSeatView().updateSocketData(messageJson);
                    } else if (type == 142) {//排麦位通知
                        if (cid == mCid) {
                            MikePersonsListBean bean = GsonUtil.fromJson(messageJson, MikePersonsListBean.class);
                            if (bean != null && bean.getData() != null) {
                                // Mic-order pushes pass source 2 to the view.
                                mView.updateMicOrder(bean, 2);
                            }
                        }
                    } else if (type == 143) {//屏幕共享
                        if (cid == mCid) {
                            try {
                                TypeId33Type143 typeId33Type143 = GsonUtil.fromJson(messageJson, TypeId33Type143.class);
                                // Screen-share pushes with platform 150 are ignored.
                                if (typeId33Type143.getData() != null && typeId33Type143.getPlatform() != 150) {
                                    //开始共享屏幕
                                    if ("agree".equals(typeId33Type143.getData().getTypeid())) {
                                        // Every user in the room receives the share channel token.
                                        // Only the sharer switches to state 2, sets up the float
                                        // window and mutes their own share stream locally.
                                        AudioHelper.getInstance().setScreenShareChannelToken(typeId33Type143.getData());
                                        if (mCurrentUid == typeId33Type143.getData().getUid()) {
                                            mView.screenShareState(2);
                                            //设置悬浮窗数据
                                            ScreenShareFloatWindowUtils.setInitData(typeId33Type143.getData().is_show_chat_floating_window());
                                            AudioHelper.getInstance().muteRemoteScreenShareStream(mChannel,
                                                    ChatUtil.getScreenShareUid(mCurrentUid), true, true);
                                        }
                                    } else if ("mute".equals(typeId33Type143.getData().getTypeid())) {
                                        if (mCurrentUid == typeId33Type143.getData().getUid()) {
                                            mView.screenShareMute(typeId33Type143.getData().getMute());
                                        }
                                    } else if ("close".equals(typeId33Type143.getData().getTypeid())) {//关闭共享屏幕
                                        // On close, the sharer stops capturing. Everyone else
                                        // removes the float view and the share icon after 200 ms,
                                        // and both steps are posted from the UI thread.
                                        if (mCurrentUid == typeId33Type143.getData().getUid()) {
                                            AudioHelper.getInstance().stopScreenCapture(mChannel, ChatUtil.getScreenShareUid(mCurrentUid), true);
                                        } else {
                                            mView.getActivity().runOnUiThread(() -> {
                                                handlerPresenter.postDelayed(() -> {
                                                    if (mView.getActivity() instanceof BaseActivity) {
                                                        ((BaseActivity) mView.getActivity()).checkRemoveScreenShareFloatView(ChatUtil.getScreenShareUid(typeId33Type143.getData().getUid()));
                                                    }
                                                    if (mView.getSeatView() != null) {
                                                        mView.getSeatView().showScreenShareIcon(typeId33Type143.getData().getUid(), false);
                                                    }
                                                }, 200);
                                            });
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 144) {//提示文案

                        if (cid == mCid) {
                            try {
                                String data = jsonObject.optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    BaseToastUtils.getInstance().showToast(data);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 145) {//更新房间详情中的团战数据
                        if (cid == mCid) {
                            try {
                                JSONObject dataJson = jsonObject.optJSONObject("data");
                                if (dataJson != null) {
                                    long countdown = dataJson.optLong("team_countdown");
                                    String pChannel = dataJson.optString("pchannel");
                                    int pType = dataJson.optInt("ptype");
                                    int limitTeam = dataJson.optInt("limit_team", -1);
                                    String saibaoMatchId = dataJson.optString("saibaoMatchId");
                                    // The parent channel and type are overwritten only when both
                                    // are valid. Countdown, limit_team and saibaoMatchId are
                                    // always overwritten. When absent they become 0, -1 and ""
                                    // respectively.
                                    if (!TextUtils.isEmpty(pChannel) && pType > 0) {
                                        mWebRoomDetailsBean.getData().setPchannel(pChannel);
                                        mWebRoomDetailsBean.getData().setPtype(pType);
                                    }
                                    mWebRoomDetailsBean.getData().setTeam_countdown(countdown);
                                    mWebRoomDetailsBean.getData().setLimit_team(limitTeam);
                                    mWebRoomDetailsBean.getData().setSaibaoMatchId(saibaoMatchId);
                                    // The seat view gets the same in-memory details object after
                                    // the update, so it sees the new team-battle values.
                                    mView.getSeatView().updateWebRoomDetailsBean(mWebRoomDetailsBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (type == 146) {//切换房间
                        if (cid == mCid) {
                            TypeId33Type21 typeId33Type21 = GsonUtil.fromJson(messageJson, TypeId33Type21.class);
                            if (typeId33Type21 != null && typeId33Type21.getData() != null) {
                                // With a target channel, this room closes and the target opens
                                // with entrance type 17. The return ends the handler. Without a
                                // channel, the room is simply closed.
                                if (!TextUtils.isEmpty(typeId33Type21.getData().getChannel())) {
                                    TypeId33Type21.DataBean dataBean = typeId33Type21.getData();
                                    int newTypeID = dataBean.getTypeid();
                                    String newChannel = dataBean.getChannel();
                                    JoinInRoomBean leaveJoinInRoomBean = new JoinInRoomBean(newTypeID, newChannel, 0, true);
                                    leaveJoinInRoomBean.setEntrance_type(17);
                                    mView.getActivity().finish();
                                    JoinInRoomUtils.clickJoinRoom(mView.getActivity(), leaveJoinInRoomBean);
                                    return;
                                }
                            }
                            mView.getActivity().finish();
                        }
                    } else if (type == 150) {//显示小游戏
                        if (cid == mCid) {
                            TypeId33Type150 typeId33Type150 = GsonUtil.fromJson(messageJson, TypeId33Type150.class);
                            // The mini game is shown only when a window url is present. Type 154
                            // removes it with an empty url.
                            if (mView != null && typeId33Type150 != null && typeId33Type150.getData() != null && !TextUtils.isEmpty(typeId33Type150.getData().getMiniGameWinUrl())) {
                                mView.showOrRemoveMiniGameView(typeId33Type150.getData().getMiniGameWinUrl(), true);
                            }
                        }
                    } else if (type == 151) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            mView.getSeatView().removeAllGamebView();
                        }
                    } else if (type == 154) {//移除小游戏
                        if (cid == mCid) {
                            mView.showOrRemoveMiniGameView("", false);
                        }
                    } else if (type == 155) {//炸弹玩法
                        if (cid == mCid) {
                            TypeId33Type155 typeId33Type155 = GsonUtil.fromJson(messageJson, TypeId33Type155.class);
                            if (mView != null && typeId33Type155 != null && typeId33Type155.getData() != null && mView.getSeatView() != null) {
                                // Sub-type 102 with a seat update shows a correct-answer marker.
                                // Sub-types 1, 201 and 202 with a seat update show the bomb view.
                                // Sub-type 104 with quiz data adds a result of "right" or "error".
                                // Any other sub-type is ignored.
                                if (102 == typeId33Type155.getData().getSubType() && typeId33Type155.getData().getWheatUpdate() != null) {
                                    mView.getSeatView().showGameQuestionRightView(typeId33Type155.getData().getWheatUpdate());
                                } else if (typeId33Type155.getData().getWheatUpdate() != null &&
                                        (1 == typeId33Type155.getData().getSubType() || 201 == typeId33Type155.getData().getSubType() || 202 == typeId33Type155.getData().getSubType())) {
                                    showRoomGameBombView(typeId33Type155);
                                } else if (104 == typeId33Type155.getData().getSubType() && typeId33Type155.getData().getPopQuiz() != null) {//答题结果
                                    mView.addQuestResultView(1, typeId33Type155.getData().getPopQuiz().isCorrect() ? "right" : "error");
                                }
                            }
                        }
                    } else if (type == 156) {//守护榜
                        if (cid == mCid) {
                            mView.updateGuardBannerData(messageJson);
                        }
                    } else if (type == 157) {
                        if (cid == mCid) {
                            TypeId33Type73 typeId33Type73 = GsonUtil.fromJson(messageJson, TypeId33Type73.class);
                            if (typeId33Type73 != null && typeId33Type73.getData() != null && typeId33Type73.getData().getUserinfo() != null) {
                                typeId33Type73.getData().setShowAd(true);
                                addCreatTeamMessage(typeId33Type73.getData());
                            }
                        }
                    } else if (type == 160) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type160 typeId33Type160 = GsonUtil.fromJson(messageJson, TypeId33Type160.class);
                            if (typeId33Type160 != null) {
                                mView.getSeatView().show57PkExchangeView(typeId33Type160);
                            }
                        }
                    } else if (type == 161) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type161 typeId33Type161 = GsonUtil.fromJson(messageJson, TypeId33Type161.class);
                            if (typeId33Type161 != null && typeId33Type161.getData() != null) {
                                mView.getSeatView().update57Or58PkScoreView(typeId33Type161);
                            }
                        }
                    } else if (type == 164) {//广播喇叭
                        try {
                            TypeId33Type135 typeId33Type135 = GsonUtil.fromJson(messageJson, TypeId33Type135.class);
                            // Broadcast trumpets use the same bean as type 135 but go straight to
                            // the view instead of the queue.
                            if (typeId33Type135.getData() != null && supportTrumpet) {
                                mView.showBroadcastTrumpet(typeId33Type135.getData());
                            }
                        } catch (Exception e) {
                        }
                    } else if (type == 165) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type165 typeId33Type165 = GsonUtil.fromJson(messageJson, TypeId33Type165.class);
                            if (typeId33Type165 != null && typeId33Type165.getData() != null) {
                                mView.getSeatView().update58PkCountdownView(typeId33Type165);
                            }
                        }
                    } else if (type == 166) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type166 typeId33Type166 = GsonUtil.fromJson(messageJson, TypeId33Type166.class);
                            if (typeId33Type166 != null && typeId33Type166.getData() != null) {
                                // The boss-rank update waits 600 ms and runs on the seat view's
                                // message queue.
                                mView.getSeatView().postDelayed(() -> {
                                    mView.getSeatView().update58PkBossRankView(typeId33Type166);
                                }, 600);
                            }
                        }
                    } else if (type == 167) {
                        try {
                            mView.getSeatView().updateSocketData(messageJson);
                        } catch (Exception e) {

                        }
                    } else if (type == 169) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type169 typeId33Type169 = GsonUtil.fromJson(messageJson, TypeId33Type169.class);
                            if (typeId33Type169 != null && typeId33Type169.getData() != null) {
                                mView.getSeatView().update58PkUserDataView(typeId33Type169);
                            }
                        }
                    } else if (type == 170) {//礼物过滤开关
                        if (cid == mCid) {
                            try {
                                TypeId33Type170 typeId33Type170 = GsonUtil.fromJson(messageJson, TypeId33Type170.class);
                                if (typeId33Type170 != null && typeId33Type170.getData() != null) {
                                    int gift_filter = typeId33Type170.getData().getGift_filter();
                                    // The room's gift filter value is stored in the in-memory room
                                    // details.
                                    mWebRoomDetailsBean.getData().setGift_filter(gift_filter);
                                }
                            } catch (Exception e) {

                            }
                        }
                    } else if (type == 172) {
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type172 typeId33Type172 = GsonUtil.fromJson(messageJson, TypeId33Type172.class);
                            if (typeId33Type172 != null && typeId33Type172.getData() != null) {
                                mView.getSeatView().update58PkUserInitDataView(typeId33Type172);
                            }
                        }
                    } else if (type == 173) {//车队卡片消息
                        if (cid == mCid && mView != null && mView.getSeatView() != null) {
                            TypeId33Type173 typeId33Type173 = GsonUtil.fromJson(messageJson, TypeId33Type173.class);
                            if (typeId33Type173 != null && typeId33Type173.getData() != null) {
                                ChatMessageBean chatMessageBean = new ChatMessageBean(37);
                                chatMessageBean.setTypeId33Type173Data(typeId33Type173.getData());
                                mView.addMessage(chatMessageBean);
                                try {
                                    // The receive report is sent after the card is added. A
                                    // failure while building the report leaves the card in the
                                    // chat.
                                    JSONObject extendJsonobj = new JSONObject();
                                    extendJsonobj.put("fleet_id", typeId33Type173.getData().getFid());
                                    mView.addReport("receive_card", extendJsonobj);//收卡上报
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (type == 175) {//提示弹窗
                        if (cid == mCid) {
                            TypeId33Type175 typeId33Type175 = GsonUtil.fromJson(messageJson, TypeId33Type175.class);
                            if (typeId33Type175 != null && typeId33Type175.getData() != null && !TextUtils.isEmpty(typeId33Type175.getData().getContent())) {
                                // The notice can be closed by tapping outside it.
                                BaseCommonSingleTextPop baseCommonSingleTextPop = new BaseCommonSingleTextPop(mView.getContext(), null);
                                baseCommonSingleTextPop.setOutSideDismiss(true);
                                baseCommonSingleTextPop.updataUi("温馨提示", typeId33Type175.getData().getContent(), Gravity.CENTER, "确定");
                                baseCommonSingleTextPop.showPopupWindow();
                            }
                        }
                    } else if (type == 176) {//开始录制音频数据
                        if (cid == mCid) {
                            TypeId33Type175 typeId33Type175 = GsonUtil.fromJson(messageJson, TypeId33Type175.class);
                            // The recording push reuses the type-175 bean only for logid, and a
                            // logid of 0 or less starts nothing.
                            if (typeId33Type175 != null && typeId33Type175.getData() != null && typeId33Type175.getData().getLogid() > 0) {
                                AudioPcmFileManager.getInstance().initData(true, mCid, 0, 0, 20);
                                boolean isTeam = false;
                                // Audio counts as team audio in room type 5 or whenever a current
                                // fid is set. The flag is passed as 1 or 0.
                                if (mTypeID == 5
                                        || (mView != null && getCurrFid() > 0)) {
                                    isTeam = true;
                                }
                                AudioPcmFileManager.getInstance().setExtendData(typeId33Type175.getData().getLogid(), isTeam ? 1 : 0, 60);
                            }
                        }
                    } else if (type == 178) {
                        if (cid == mCid) {
                            String content = jsonObject.optString("data");
                            if (mView != null) {
                                // Empty data is passed on as an empty string.
                                mView.showKingTeamFloatView(TextUtils.isEmpty(content) ? "" : content);
                            }
                        }
                    } else if (type == 180) {
                        if (cid == mCid) {
                            TypeId33Type180 typeId33Type180 = GsonUtil.fromJson(messageJson, TypeId33Type180.class);
                            if (typeId33Type180 != null && typeId33Type180.getData() != null) {
                                SocketUserInfo socketUserInfo = typeId33Type180.getData().getUserinfo();
                                // A king-team audio message is added only when the user info
                                // carries a nickname, so no entry appears without a visible
                                // sender.
                                if (socketUserInfo != null && !TextUtils.isEmpty(socketUserInfo.getNickname())) {
                                    ChatMessageBean chatMessageBean = new ChatMessageBean(38);
                                    chatMessageBean.setChatUserInfo(socketUserInfo);
                                    chatMessageBean.setKingTeamAudioMsgBean(typeId33Type180.getData());
                                    mView.addMessage(chatMessageBean);
                                }
                            }
                        }
                    } else if (type == 179) {//活动头像
                        if (cid == mCid) {
                            TypeId33Type179 typeId33Type179 = GsonUtil.fromJson(messageJson, TypeId33Type179.class);
                            if (typeId33Type179 != null && typeId33Type179.getData() != null) {
                                mView.getSeatView().notifyActivityAvatar(typeId33Type179.getData());
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
