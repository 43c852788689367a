package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.AppTeamListBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CidBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type2Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid36Type9Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RadioGuardBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.bean.socket.OrderMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type35;
import com.brarofen.chatroom.bean.typebean.TypeId33Type36;
import com.brarofen.chatroom.bean.typebean.TypeId33Type39;
import com.brarofen.chatroom.bean.typebean.TypeId33Type41;
import com.brarofen.chatroom.bean.typebean.TypeId33Type43;
import com.brarofen.chatroom.bean.typebean.TypeId33Type84;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.ui.base.BasePresenter;
import com.brarofen.chatroom.ui.key.RoomValueKey;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns incoming socket JSON into chat messages for the view, and posts room socket requests
 * through EventBus.
 */
public class CommonChatPresenter extends BasePresenter
        implements CommonChatContract.Presenter {

    private CommonChatContract.View mView;
    private WebRoomDetailsBean mWebRoomDetailsBean;
    //是否切换到同一房间
    private boolean mSameRoomChanged;
    //悬浮窗是否打开着
    private boolean mFloatWindowOpen;
    //初始化是否已经由onPageResume触发了
    private boolean mInitByPageResume = false;
    private int mCid,mTypeID,mCurrentUid,mLive,mEnterType;
    private RoomExtraBean mRoomExtraBean;
    
    private void addImageMessage(String message) {
        // Any exception while parsing or adding is swallowed, so a malformed payload is dropped
        // without a message.
        try {
            // Nothing is added while the active view is showing, and payloads for another cid are
            // ignored.
            if (!mView.getShowActiveView()) {
                AppTypeid36Type2Bean appTypeid36Type2Bean = GsonUtil.fromJson(message, AppTypeid36Type2Bean.class);
                if (appTypeid36Type2Bean!= null && appTypeid36Type2Bean.getData() != null && appTypeid36Type2Bean.getCid() == mCid) {
                    ImageMsgBean imageMsgBean = appTypeid36Type2Bean.getData();
                    SocketUserInfo userInfo = imageMsgBean.getUserinfo();
                    // A sender without a nickname is not shown.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
                        // In type 51 rooms, or type 5 rooms with live 17 or 18, with cocos mute
                        // on, a user inside a game team does not see images from users outside any
                        // team. A user not in a team still sees everything.
                        if ((mTypeID == 51  || (mTypeID == 5 && (mLive == 17 || mLive == 18))) && getCocosRoomMute()) {
                            if (RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(mCurrentUid) && !RoomListEvenBusUtils.getInstanse().ifInGameTeamInTypeId51(userInfo.getUid())) {
                                return;
                            }
                        }
                        if (ChatRoomUtils.ifCanShowImage(imageMsgBean.getThumb())) {
                            ChatMessageBean chatMessageBean = new ChatMessageBean(10);
                            chatMessageBean.setImageMsgBean(imageMsgBean);
                            chatMessageBean.setChatUserInfo(userInfo);
                            chatMessageBean.setSeedion_id(imageMsgBean.getSessionid());
                            chatMessageBean.setUniqid(imageMsgBean.getUniqid());
                            if (mView.getState() != null && mView.getState().isRadio()) {
                                // A host uid of -1 is sent as 0 in the guard bean; any other host
                                // uid is kept.
                                RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid()
                                        == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                                chatMessageBean.setRadioGuardBean(radioGuardBean);
                            }
                            mView.addMessage(chatMessageBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    //下单信息
    private void addOrderMessage(String message) {
        try {
            if (!mView.getShowActiveView()) {
                AppTypeid36Type9Bean appTypeid36Type9Bean = GsonUtil.fromJson(message, AppTypeid36Type9Bean.class);
                if (appTypeid36Type9Bean!= null && appTypeid36Type9Bean.getData() != null && appTypeid36Type9Bean.getCid() == mCid) {
                    OrderMsgBean orderMsgBean = appTypeid36Type9Bean.getData();
                    SocketUserInfo userInfo = orderMsgBean.getUserinfo();
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(3);
                        chatMessageBean.setChatUserInfo(userInfo);
                        chatMessageBean.setOrderMsgBean(orderMsgBean);
                        if (mView.getState() != null && mView.getState().isRadio()) {
                            RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid()
                                    == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                            chatMessageBean.setRadioGuardBean(radioGuardBean);
                        }
                        mView.addMessage(chatMessageBean);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    //创建战队信息
    private void addCreatTeamMessage(CreatTeamLolMsgBean creatTeamLolMsgBean) {
        // The user info, team info and a non-empty nickname are all needed before anything is
        // shown.
        if (creatTeamLolMsgBean != null && creatTeamLolMsgBean.getUserinfo() != null && creatTeamLolMsgBean.getTeaminfo() != null && !TextUtils.isEmpty(creatTeamLolMsgBean.getUserinfo().getNickname())) {
            try {
                if (!mView.getShowActiveView() && mView.getState() != null) {
                    boolean isShowWelcome = false;
                    if (creatTeamLolMsgBean.getTeaminfo() != null && creatTeamLolMsgBean.getTeaminfo().getMode() > 0) {
                        // A team with mode above 0 gets a welcome message only if room data is
                        // missing or show_welcome_fleet is true. Mode 0 or below always gets one.
                        if (creatTeamLolMsgBean.getTeaminfo() == null || getWebRoomDetailsBean().getData() == null || getWebRoomDetailsBean().getData().isShow_welcome_fleet()) {
                            isShowWelcome = true;
                        }
                    } else {
                        isShowWelcome = true;
                    }
                    if (isShowWelcome) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(mView.getState().getCreateTeamMessageBeanType());
                        chatMessageBean.setChatUserInfo(creatTeamLolMsgBean.getUserinfo());
                        chatMessageBean.setCreatTeamLolMsgBean(creatTeamLolMsgBean);
                        if (mView.getState() != null && mView.getState().isRadio()) {
                            RadioGuardBean radioGuardBean = new RadioGuardBean(mCid, mView.getHostUid()
                                    == -1 ? 0 : mView.getHostUid(), mCurrentUid);
                            chatMessageBean.setRadioGuardBean(radioGuardBean);
                        }
                        mView.addMessage(chatMessageBean);
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    private void addMuteTextMessage(String message) {
        try {
            TypeId33Type35 typeId33Type35 = GsonUtil.fromJson(message, TypeId33Type35.class);
            if(typeId33Type35 != null && typeId33Type35.getData() != null){
                int cardId = typeId33Type35.getData().getCardid();
                String teacherId = typeId33Type35.getData().getTeacherid();
                // cardId = 1, 且teacherId 等于自己的 uid
                if (cardId == 1 && TextUtils.equals("" + mCurrentUid, teacherId)) {
                    // Muting oneself turns off chat locally and writes the changed details back to
                    // MMKV, so later reads of the stored details see speaking 0.
                    putBoolsMapValue(RoomValueKey.B.BOOL_ALLOW_CHAT, false);
                    if(mWebRoomDetailsBean != null && mWebRoomDetailsBean.getData() != null){
                        mWebRoomDetailsBean.getData().setSpeaking(0);
                        MmkvDataUtils.getInstance().writeString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS,GsonUtil.toJson(mWebRoomDetailsBean));
                    }
                }
                // The mute notice is added for every listener, not only for the muted user.
                ChatMessageBean chatMessageBean = new ChatMessageBean(20);
                chatMessageBean.setTypeId33Type35(typeId33Type35);
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }
    private void addGameSystemImgMessage(String message) {
        try {
            TypeId33Type36 typeId33Type36 = GsonUtil.fromJson(message,TypeId33Type36.class);
            if(typeId33Type36 != null && typeId33Type36.getData() != null){
                ChatMessageBean chatMessageBean = new ChatMessageBean(21);
                chatMessageBean.setTypeId33Type36(typeId33Type36);
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }
    private void addBlessingRedEnvelopeMessage(String message) {
        try {
            TypeId33Type41 typeId33Type41 = GsonUtil.fromJson(message,TypeId33Type41.class);
            if (typeId33Type41 != null && typeId33Type41.data != null) {
                ChatMessageBean chatMessageBean = new ChatMessageBean(24);
                chatMessageBean.setChatUserInfo(typeId33Type41.data.userinfo);
                chatMessageBean.setTypeId33Type41(typeId33Type41);
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }

    private void addInvitationGameMessage(String message) {
        try {
            if (null != mView) {
                TypeId33Type43 typeId33Type43 = GsonUtil.fromJson(message,TypeId33Type43.class);
                if(typeId33Type43 != null && typeId33Type43.getData() != null && typeId33Type43.getData().getUserinfo() != null){
                    ChatMessageBean chatMessageBean = new ChatMessageBean(23);
                    chatMessageBean.setChatUserInfo(typeId33Type43.getData().getUserinfo());
                    chatMessageBean.setTypeId33Type43(typeId33Type43);
                    mView.addMessage(chatMessageBean);
                }
            }
        } catch (Exception e) {
        }
    }

    private void addSongOrderMessage(String message) {
        try {
            TypeId33Type39 typeId33Type39 = GsonUtil.fromJson(message, TypeId33Type39.class);
            if (typeId33Type39 != null && typeId33Type39.getData() != null) {
                ChatMessageBean chatMessageBean = new ChatMessageBean(22);
                chatMessageBean.setChatUserInfo(typeId33Type39.getData().getUserInfo());
                chatMessageBean.setTypeId33Type39(typeId33Type39);
                mView.addMessage(chatMessageBean);
            }
        } catch (Exception e) {
        }
    }

    private void addGameRoleMessage(String message) {
        try {
            TypeId33Type84 typeId33Type84 = GsonUtil.fromJson(message,TypeId33Type84.class);
            if(typeId33Type84 != null && typeId33Type84.getData() != null && typeId33Type84.getCid() == mCid){
                // Only role messages with a positive uid are shown.
                if (typeId33Type84.getData().getUid() > 0) {
                    TypeId33Type84.BaseGameRoleData baseGameRoleData = typeId33Type84.getData();
                    String uid = "" + baseGameRoleData.getUid();
                    SocketUserInfo userinfo = baseGameRoleData.getUserinfo();
                    // When the socket payload has no userinfo, the user is looked up in the
                    // joined-users map by uid string. If neither source has one, the message is
                    // dropped.
                    if (userinfo == null && RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(uid)) {
                        ChatUserInfo chatUserInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(uid);
                        if(chatUserInfo == null){
                            return;
                        }
                        userinfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, false);
                    }
                    if (userinfo != null) {
                        ChatMessageBean chatMessageBean = new ChatMessageBean(31);
                        chatMessageBean.setChatUserInfo(userinfo);
                        chatMessageBean.setTypeId33Type84Data(baseGameRoleData);
                        mView.addMessage(chatMessageBean);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Like the other socket requests below, this one is not posted until room details have been
     * loaded.
     */
    private void sendFleetListMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetlist",cidBean));
    }

    private void sendFleetScoreListMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        AppTeamListBean appTeamListBean = new AppTeamListBean(mCid,mCurrentUid,mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("fleetScoreList",appTeamListBean));
    }

    private void sendTestConnMessage() {
        if (mWebRoomDetailsBean == null) {
            return;
        }
        CidBean testConn = new CidBean(mCid);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("testConn",testConn));
    }

    private void sendSeatMessage() {
        // With no room details, type 29, or type 5 with live 14, no wheatlist request is made.
        // BOOL_SOCKET_WHEAT_LIST is set true instead, which the sending path below never does.
        if (mWebRoomDetailsBean == null || mTypeID == 29 || (mTypeID == 5 && mLive == 14)) {
            putBoolsMapValue(RoomValueKey.B.BOOL_SOCKET_WHEAT_LIST,true);
            return;
        }
        // This reads live from the view, not mLive. Type 35 → 1; type 5 with view live 4 or 5 → 1;
        // anything else → 0.
        int isSend = mTypeID == 35 || (mTypeID == 5 && (mView.getLive() == 4 || mView.getLive() == 5)) ?1:0;
        CidBean wheatList = new CidBean(mCid,mTypeID,mCurrentUid,isSend);
        wheatList.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("wheatlist",wheatList));
    }

    /**
     * setchannel goes out at most once per room entry. It is skipped while the float window is
     * open, when init came from onPageResume, when BOOL_SET_CHANNEL is already true, or when the
     * switch was to the same room.
     */
    private void sendSetChannel() {
        if (mWebRoomDetailsBean == null || mFloatWindowOpen || mInitByPageResume) {
            return;
        }
        if (getBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL) || mSameRoomChanged) {
            return;
        }
        // The flag is set before the request is built and posted, so any later call returns at the
        // check above and never sends a second setchannel.
        putBoolsMapValue(RoomValueKey.B.BOOL_SET_CHANNEL,true);
        CidBean setChannelBean = new CidBean(mCid);
        setChannelBean.setTypeid(mTypeID);
        setChannelBean.setVer(1);
        // Entrance type 101 is sent as 5; every other value is passed through unchanged.
        setChannelBean.setEntrance_type(mEnterType == 101 ? 5 : mEnterType);
        addSetChannelExtra(setChannelBean);

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setchannel",setChannelBean));
    }

    /**
     * entrance_params is attached only if at least one extra field has a value. Ids count only
     * when above 0 and titles only when non-empty. Otherwise the bean keeps no params at all.
     */
    private void addSetChannelExtra(CidBean setChannelBean) {
        if (mRoomExtraBean != null) {
            boolean setExtra = false;
            CidBean.EntranceParams params = new CidBean.EntranceParams();
            if (mRoomExtraBean.getType_id() > 0) {
                setExtra = true;
                params.setType_id(mRoomExtraBean.getType_id());
            }
            if (mRoomExtraBean.getBelow_type_id() > 0) {
                setExtra = true;
                params.setBelow_type_id(mRoomExtraBean.getBelow_type_id());
            }
            if (!TextUtils.isEmpty(mRoomExtraBean.getType_title())) {
                setExtra = true;
                params.setType_title(mRoomExtraBean.getType_title());
            }
            if (!TextUtils.isEmpty(mRoomExtraBean.getBelow_type_title())) {
                setExtra = true;
                params.setBelow_type_title(mRoomExtraBean.getBelow_type_title());
            }
            if (setExtra) {
                setChannelBean.setEntrance_params(params);
            }
        }
    }

    /**
     * Unlike the other requests, this is posted even when room details are not loaded.
     */
    private void sendLive1UserList() {
        CidBean cidBean = new CidBean(mCid);
        cidBean.setTypeid(mTypeID);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("getLiveUsers",cidBean));
    }
}
