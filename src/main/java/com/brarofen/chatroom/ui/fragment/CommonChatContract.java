/*
 * Declares the two halves of a chat room screen's presenter/view split as nested interfaces and
 * holds no code or state of its own. View extends IBaseView parameterised with this Presenter,
 * tying each screen implementation to the presenter type declared beside it. Presenter mostly
 * takes user actions and lifecycle calls and answers role and membership queries by user id. View
 * mostly takes data beans to render, plus queries the presenter can put to the screen about seats,
 * teams, queues and UI state. ifInTeam, ifInHostOrGuests and isAuctionGuest are declared in both
 * interfaces with the same signature.
 */
package com.brarofen.chatroom.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.brarofen.chatroom.bean.AdminUserTeamResp;
import com.brarofen.chatroom.bean.AuctionRoomUserState;
import com.brarofen.chatroom.bean.BaoRoomListBean;
import com.brarofen.chatroom.bean.ChatRoomActivitysBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CompetitionScheduleBean;
import com.brarofen.yuewan.entity.DianDanBean;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.GameCatBoomCreatBean;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.GameFloatViewBean;
import com.brarofen.chatroom.bean.GameRoomBean;
import com.brarofen.chatroom.bean.GameSelfCreateBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.JoinRandomTableBean;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.MainTaskInfo;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.NewcomerRecommendationBean;
import com.brarofen.chatroom.bean.OpenGiftParameterBean;
import com.brarofen.chatroom.bean.OpenItemUserDetailGiftBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.PlayAppBean;
import com.brarofen.chatroom.bean.RoomPet;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.common.bean.SharedInfoBean;
import com.brarofen.chatroom.bean.TeamListBean;
import com.brarofen.chatroom.bean.TeamStatusBean;
import com.brarofen.chatroom.bean.TeamType12Bean;
import com.brarofen.chatroom.bean.TeamType33BoxBean;
import com.brarofen.chatroom.bean.Trumpet;
import com.brarofen.chatroom.bean.VideoStreamBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid39Bean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.CreatTeamSocketBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type102;
import com.brarofen.chatroom.bean.typebean.TypeId33Type103;
import com.brarofen.chatroom.bean.typebean.TypeId33Type104;
import com.brarofen.chatroom.bean.typebean.TypeId33Type129;
import com.brarofen.chatroom.bean.typebean.TypeId33Type28;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;
import com.brarofen.chatroom.bean.typebean.TypeId33Type40;
import com.brarofen.chatroom.bean.typebean.TypeId33Type42;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.bean.typebean.TypeId33Type49;
import com.brarofen.chatroom.bean.typebean.TypeId33Type64;
import com.brarofen.chatroom.bean.typebean.TypeId33Type65;
import com.brarofen.chatroom.bean.typebean.TypeId33Type66;
import com.brarofen.chatroom.bean.typebean.TypeId33Type79;
import com.brarofen.chatroom.bean.typebean.TypeId33Type90;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93;
import com.brarofen.chatroom.bean.typebean.TypeId33Type98;
import com.brarofen.chatroom.musicpusher.beans.RoomSongBean;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.seatview.state.BaseState;
import com.brarofen.chatroom.ui.base.IBasePresenter;
import com.brarofen.chatroom.ui.base.IBaseView;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;
import com.brarofen.chatroom.views.CommonChatTeamStatusView;
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * It declares no members besides the two nested interfaces, so it serves only as a namespace for
 * them.
 */
public class CommonChatContract {
    /**
     * Extends IBasePresenter, so an implementation must also satisfy whatever that base interface
     * declares.
     */
    public interface Presenter extends IBasePresenter {

        /**
         * isHost takes no argument, unlike the neighbouring queries that test a given uid or id.
         */
        boolean isHost();

        /**
         * Same signature as View.ifInTeam; one class implementing both interfaces would satisfy
         * both declarations with a single method.
         */
        boolean ifInTeam(int uid);

        boolean ifInHostOrGuests(int uid);

        boolean ifSpeAdminUser(int id);

        /**
         * Like isHost, this takes no argument.
         */
        boolean ifTeamLeader();

        boolean ifAdminUser(int id);

        void openOrCloseVoiceStatus();

        /**
         * Four positional arguments, three of them int; swapping weatid, uid or fleetCount still
         * compiles, so the order must be kept by hand.
         */
        void underWeat(int weatid, int uid, boolean AllMapPrepare, int fleetCount);

        boolean isAuctionGuest();

        TypeId33Type66 getTypeId33Type66();

        boolean ifAllowAudioInAuctionRoom(int uid);

        /**
         * The target uid comes first and the int type second; both are plain ints, so reversing
         * them compiles without error.
         */
        TeamStatusBean getTeamStatusByUid(int toUid, int type);

        void getPublishListData();

        void onAnyOnResume();

        void onDestroy();

        /**
         * Takes a single int and returns an AuctionRoomUserState; nothing in the signature marks
         * the result as nullable or not.
         */
        AuctionRoomUserState getTypePaiMai(int i);

        void jiesan();

        void waiterDirectToWheat(int toType);

        void creatWolfRoom(int type, String name);

        void voiceLocalBack();

        void voiceRemoteBack(int uid);

        boolean isGameStreamLiveSmallRoom();

        void upVideoHostUid(int uid);

        VideoStreamBean getVideoStreamBean();

        void backClick();

        void buildTeamList(PcTeamTypeid18Bean teamBean);

        void checkQuestionnaireSurvey();

        void chooseFloatWindow();

        void clearGiftData();

        void clickAssignOrder();

        void clickGiftIcon(OpenGiftParameterBean openGiftParameterBean);

        void clickGoMyTeam();

        void clickItemTeamList(PcTeamTypeid18Bean.DataBean dataBean);

        void clickOrder();

        void clickYingXin();

        void creatItemTeam();

        void creatRoomItemTeam(CreatTeamSocketBean creatTeamSocketBean);

        /**
         * type and count are both int and sit next to each other, so their order must be kept by
         * the caller.
         */
        void createCatBoomRoom(int type, int count, String name);

        void downWeat();

        /**
         * getBoolsMapValue/putBoolsMapValue and getIntMapValue/putIntMapValue form two
         * String-keyed value pairs on the presenter; only the int getter takes a default, so what
         * the boolean getter returns for an unknown key is left to the implementation.
         */
        boolean getBoolsMapValue(String key);

        boolean getCocosRoomMute();

        String getCookieStr();

        void getEmotion();

        GameCatBoomCreatBean getGameCatBoomCreatBean();

        GameSelfCreateBean getGameCreatBean();

        /**
         * defaultValue is supplied by the caller on every read, unlike the boolean getter above.
         */
        int getIntMapValue(String key, int defaultValue);

        String getOrderBtnStr();

        void getTaskType(boolean show);

        void getWebRoomDetails();

        void goTeam();

        void hostAuctionEndAction();

        void hostAuctionStartAction();

        boolean ifOperateUser();

        boolean isEndlessInitSocket();

        /**
         * Three int arguments in the order fid, type, location; all share a type, so the compiler
         * cannot catch a wrong order.
         */
        void joinFleetTeam(int fid, int type, int location);

        void joinHost4Radio();

        void joinHostOther();

        void joinNewTeam(PcTeamTypeid18Bean.DataBean dataBean, int type);

        void joinTeamAdminUser(AdminUserTeamResp adminUserTeamResp);

        void joinTeamFleetByFid(int fid);

        void leaveQueueList(int type);

        /**
         * Lifecycle entry point: onCreate receives the room's RoomExtraBean and a restart flag,
         * while onResume, onAnyOnResume and onDestroy take no arguments.
         */
        void onCreate(RoomExtraBean roomExtraBean, boolean isRestart);

        void onResume();

        /**
         * outTeam and teamBackClick both take a showDialog flag rather than having separate
         * with-dialog and without-dialog methods.
         */
        void outTeam(boolean showDialog);

        /**
         * Pairs with getBoolsMapValue through the same String key.
         */
        void putBoolsMapValue(String key, boolean value);

        /**
         * Pairs with getIntMapValue through the same String key.
         */
        void putIntMapValue(String key, int value);

        void saveRoomStatu();

        /**
         * The whole click is passed as one SeatClickBean rather than as separate index and uid
         * arguments.
         */
        void seatClick(SeatClickBean seatClickBean);

        /**
         * Takes both the list position and the DataBean, so the caller is expected to pass the
         * pair that belong together.
         */
        void selectRoom(int position, BaoRoomListBean.DataBean dataBean);

        void sucessYanzheng();

        void teamBackClick(boolean showDialog);

        void upGuardWeat();

        /**
         * One method covers both values of isJoin; fid, type, name and password are passed either
         * way.
         */
        void wolfTeamJoinInGame(boolean isJoin, int fid, int type, String name, String password);
    }

    /**
     * Parameterised with the Presenter declared above. The name View is the same as
     * android.view.View, so a file using both must qualify one of them.
     */
    public interface View extends IBaseView<Presenter> {



        void addQuestResultView(int type, String content);

        void addTeamFloatingView(HasGoTeamBean hasGoTeamBean, GameChatRootFloatingView.OnClickFloatView onClickFloatView);

        void updateVideoStreamStatus(VideoStreamBean videoStreamBean);

        void updateSmallRoomVideoLiveStatus(VideoStreamBean videoStreamBean);

        void isShowRoomTrumpetEntry(boolean isShowRoomTrumpet);

        void returnRoomSongData(RoomSongBean roomSongBean);

        void processFloatWindows();

        void returnBulletScreens(TextMsgBean textMsgBean);

        void clickOpenOrCloseVoice();

        /**
         * isGamePrepare, isLastItemVisible and most other boolean queries below take no argument
         * and report state held by the View implementation.
         */
        boolean isGamePrepare();

        void upBlindDatePop(int status, MikePersonsListBean mikePersonsListBean);

        boolean isLastItemVisible();

        /**
         * Carries a uid, a List of AudioVolumeBean and an int point in one call.
         */
        void changeVoiceUi(int uid, List<AudioVolumeBean> volumes, int point);

        void flushMsgBottomStatu(boolean b, int size, boolean hasQuesRuslt);

        void dismissTeamListPop();

        /**
         * Five int states in a fixed order: target, task, queue, sitdown, abandon; since all are
         * int, swapped arguments compile silently.
         */
        void changeRoomBottomButtonState(int target, int task, int queue, int sitdown, int abandon);

        void updateNationalGames(TypeId33Type93 typeId33Type93);

        /**
         * Hands the presenter the team list pop object itself rather than data copied out of it.
         */
        BaseTeamListPop getBaseTeamListPop();

        void showJoinNewMusicTeam(PcTeamTypeid18Bean.DataBean dataBean);

        void updateTeamListPop(AppTeamTypeid20Bean.DataBean dataBean, int type);

        void addFleetFacheStatusView(int type);

        void addFleetTryAgainView(int type);


        /**
         * Returns a List of Location for one uid, so a single user can map to more than one
         * location.
         */
        List<Location> getLocationsByUid(int uid);

        void showNewcomerRecommendationPop(NewcomerRecommendationBean.DataBean dataBean);

        void updateAuctionDescContent(TypeId33Type65 data);

        boolean getShowActiveView();

        boolean currFleetHasNewUser();

        void dismissChatRoomContactPop();

        void clickItemGameTable(GameClickBean type);

        /**
         * Takes a boxed Double, so null is a legal argument at compile time and an implementation
         * that unboxes it would throw.
         */
        void jumpToChong(Double nowMon);

        int getGameStage();

        boolean isAuctionGuest();

        /**
         * getAllUidByFid, getAllFids and getAllUid return lists of boxed Integer, so callers
         * comparing elements should use equals rather than ==.
         */
        List<Integer> getAllUidByFid(int i);

        /**
         * Takes the whole ChatUserInfo list together with the OpenGiftParameterBean in one call.
         */
        void openGiftDialog(List<ChatUserInfo> messageBeans, OpenGiftParameterBean mOpenGiftBean);

        boolean ifInSameTeam(int uid);

        boolean getStartingGame();

        List<Integer> getAllFids();

        List<Integer> getAllUid();

        boolean showRlNumTeam();

        boolean ifIsManager();

        /**
         * The closeActivity flag chooses whether closing the room also closes the Activity.
         */
        void finishChatRoom(boolean closeActivity);

        boolean ifEmptyCurrentTeam();

        boolean ifBossEmpty();

        void showWeddingRedEnvelope(TypeId33Type40.DataBean dataBean);

        void upDataActivityInfo(String json);

        void showActivityWebPop(TypeId33Type49.DataBean dataBean);

        void showWolfCreatTeamPop();

        int getLive();

        void showCreateOrderPop();

        /**
         * Seven positional parameters, the last four all int counts; as with other multi-int
         * methods here, a swapped order is not caught by the compiler.
         */
        void showInfoView(int fid, boolean showToTopBoxInfo, boolean showAll, int activityTeamCount, int guardCount, int charmCount, int chargeCount);

        void showDailyRechargePop(PlayAppBean playAppBean);

        void activeHostOpenMic();

        void resetAudioButton(boolean isReback);

        void showQueuePop();

        void changeWeatPic(int index, String picUrl);

        void updateRoomPet(RoomPet pet);

        void hindRoomLoading();

        /**
         * Returns the TextView widget itself, so presenter code can change it directly and must do
         * so on the UI thread like any Android view.
         */
        TextView getTVMikeStatus();

        void changeOrderApplyListState(boolean is);

        void changeOrderState(boolean is);

        boolean ifAllowUpMikeBtnStatu();

        void changeSongState(boolean is);

        void shouNewpersionTask();

        void updateMarryStepFromType33TypeId79(TypeId33Type79.DataBeanX marryInfoTemp);

        void updateSingPkStatus(TypeId33Type90 data);

        void allWheatEmojiIcon(boolean is, String headIconEmoticon);

        /**
         * cancelUpMikeTimer and startUpMikeTime form a start/cancel pair on the View.
         */
        void cancelUpMikeTimer();

        void startUpMikeTime();

        void returnVipCountDownTime(int cutDownTime);

        void showTeacherSignNotifyPop();

        /**
         * The full-screen and half-screen variants take a FullScreenBean, while
         * initLeftScreenAnimation takes a SendGiftBean.
         */
        void initFullScreenAnimation(FullScreenBean splashBean);

        void initLeftScreenAnimation(SendGiftBean splashBean);

        void initHalfScreenAnimation(FullScreenBean splashBean);

        void addWelocomQueue(ChatUserInfo userInfo);

        void addStickyMessage(ChatMessageBean msgBody);

        void setTeamListPopData(PcTeamTypeid18Bean ListBeans);

        void setLoginOutRoom();

        void addMessage(ChatMessageBean body);

        /**
         * The MikePersonsListBean is paired with an int typeTemp chosen by the caller.
         */
        void updateMicOrder(MikePersonsListBean bs, int typeTemp);

        /**
         * Receives raw bytes together with a String id; decoding seiData is left to the
         * implementation.
         */
        void onPlayerSyncRecvSEI(String alyMusicId, byte[] seiData);

        void changeTeam(TeamType12Bean teamType12Bean);

        void updateRoomTitle(String roomNewTitle);

        void updateGuestList(MikePersonsListBean mikePersonsListBean);

        void openShouHuPop(int mGuestList);

        void hidenTeamButtons();

        void onMediaPlayerPlayingProgress(int playerId, long progress);

        void addWelcomeSvga(TypeId33Type4 data);

        void upGameFloatData(GameFloatViewBean gameFloatViewBean);

        void removeTeamFloatingView();

        /**
         * The TypeId33Type64 bean and a separate end message String are passed together.
         */
        void updateAuctionStatus(TypeId33Type64 type, String roomAuctionEndMessage);

        void joinGameRoonByFid(int fid);

        /**
         * Takes both the JoinRandomTableBean and a GameRoomBean in one call.
         */
        void joinRandomTable(JoinRandomTableBean joinRandomTableBean, GameRoomBean openRoomBean);

        boolean ifInTeam(int uid);

        void updateActiveStatus(TypeId33Type28.DataBean dataBean);

        void updateDataAdminUser1v1TeamList(List<AdminUserTeamResp> adminUserTeamResps);

        void adminUser1v1ButtonVisible(boolean visible);

        void cancelCountdownBtn();

        void setSeatData(MikePersonsBean seat);

        void setAssignOrderState(boolean isHasAdminUser);

        void updateFindElementData(TypeId33Type103 data);

        void upDataLive1Users(List<AppTeamTypeid39Bean.DataBean> dataBeanList);

        void updateNoticeMsg(String mActivityInfo);

        /**
         * The report pairs a String with an org.json JSONObject.
         */
        void addReport(String s, JSONObject jsonObject);

        void showItemMysteryUserInfo(ChatUserInfo userInfo);

        void updateMainTask(MainTaskInfo taskInfo);

        void openItemUserDetailGift(OpenItemUserDetailGiftBean type);

        /** The gift panel asked for does not open (its users or gifts could not be fetched): the gift chosen for a user goes. */
        void dropUserDetailGift();

        /**
         * isVipRoomCountdownRunning and returnVipCountDownTime both sit on the View, so the
         * countdown state is queried from the screen rather than from the presenter.
         */
        boolean isVipRoomCountdownRunning();

        void triggerTrumpetAnimQueue();

        void showOneOrderRechargePop(DianDanBean dianDanBean);

        void showCaptainTrainerTaskPop(boolean isClickLeader, String ridingType);

        void upBlindDateBottomBtn();

        void showCatBoomCreatTeamPop();

        void showBlindDatePop(int crossType);

        void changeYingXinState(boolean isCurrHostStatus, boolean adminStatus);

        void updateAssignOrderList(MikePersonsListBean mPersonalBean);

        void joinChannelAfterSeatView(int weatId);

        void changeTaskState(boolean status);

        /**
         * These callbacks pass numeric codes, sizes and raw byte arrays straight to the View;
         * onAudioMetadataReceived and onStreamMessage hand over byte[] payloads undecoded.
         */
        void onRemoteVideoStats(int uid, int width);

        void onAudioMetadataReceived(int uid, byte[] metaInfo);

        /**
         * The result object and its int errorCode arrive together, so the implementation has to
         * check errorCode before trusting the TwAudioFileInfo.
         */
        void onRequestAudioFileInfo(TwAudioFileInfo tAudioFileInfo, int errorCode);

        void onAudioStateChanged(int errorCode, int result, int reason);

        void screenShareMute(int result);

        void changeCharm(int uid, String show_message);

        void onStreamMessage(int uid, int streamId, byte[] data);

        void screenShareState(int result);

        void showJoinNewTeam(PcTeamTypeid18Bean.DataBean dataBean);

        void onLocalVideoStateChanged(int result);

        /**
         * Declared with the concrete HashMap type, so callers cannot pass other Map
         * implementations; values are boxed Float.
         */
        void onAutoMixerSoundLevelUpdate(HashMap<String, Float> volumes);

        void setYaoQingBtnVisiable(boolean isHide);

        void showKingTeamFloatView(String urls);

        void addTopBoxCanClickData(TypeId33Type129 data);

        void addTopBoxData(TeamType33BoxBean data);


        boolean isWeat(int headId);

        void updateGoFlagIcon(WebRoomDetailsBean details);

        /**
         * Progress for one download is reported as a float keyed by the requestId String.
         */
        void onDownloadProgressUpdate(String requestId, float req);

        void openVoice(boolean isOpen);

        void showRoomTask(int type);

        void hindConfessionLayout();

        /**
         * Like getSeatView and getState, this exposes a screen component object to the presenter.
         */
        CommonChatTeamStatusView getCommonChatTeamStatusView();

        void setLeaderVoiceState(boolean open);

        void updateHeartProgress(TypeId33Type42.DataBean dataBean);

        void closeUserVoiceInHostsOrTeam(int uid, int alluidSize);

        void setRoomDetails(RoomExtraBean type, WebRoomDetailsBean details);

        /**
         * Mixes a boolean, an int status and the person list in one update.
         */
        void updateRadioAudioState(boolean isOwnerOpen, int radioHostStatus, MikePersonsListBean mPersonalBean);

        void updateRadioQueue(MikePersonsListBean mPersonalBean);

        void updateRadioBossQueue(MikePersonsListBean mPersonalBean);

        void updateRadioApplyWheatNum(MikePersonsListBean mikePersonsListBean);


        void updateGuardBannerData(String banner_url);

        void changeRoomBackPic(String bannerUrl, int typeSpec);

        /**
         * getActivity and getContext give presenter code Android objects; if the implementation is
         * a fragment, Fragment.getActivity and getContext return null while it is detached.
         */
        Activity getActivity();

        void showOrRemoveMiniGameView(String unityGameUrl, boolean showView);

        void closeAllVoice();

        /**
         * Takes a List of MikePersonsListBean.DataBean directly, where updateRadioBossQueue takes
         * the whole MikePersonsListBean.
         */
        void updateBossQueue(List<MikePersonsListBean.DataBean> dataBeans);


        void setActivityInfo(ChatRoomActivitysBean info);

        void showShareView(SharedInfoBean sharedInfoBean);

        List<Integer> getOtherHostsUid();

        int getHostUid();

        List<Integer> getHostAndGuests();
        /**
         * Returns an int array for one fid, unlike the List-returning queries around it.
         */
        int[] getCurrFid(int fid);
        void updateCompetitionSchedule(CompetitionScheduleBean bean);

        Context getContext();

        void showBossQueuePop();

        void updateMyNationalGameResults(TypeId33Type98 lastTypeIdDataListInMyPlay);

        /**
         * The uid, location, isUp and tag arguments arrive in one call, with tag as a plain int.
         */
        void showUnderWheatView(int uid,int location,boolean isUp,int tag);

        void changeRoomSlideAuctionButtonState(boolean show);

        void showBroadcastTrumpet(Trumpet trumpet);

        void showWhiteLieAnsPos(TypeId33Type48.DataBean dataBean);

        void showTaskRedRoundIcon(boolean b);

        void closeUserVoiceAnimation(int selfUid);

        /**
         * Takes a long, so the value can exceed the int range used elsewhere here.
         */
        void updateTeamMatchCutDown(long l);

        void updateActivityHallData(TypeId33Type104 dataBean);

        BaseSeatView getSeatView();

        /**
         * Mixes float and int margins: the bottom and recycler margins are float, the start and
         * end margins int.
         */
        void showNewcomerGiftPack(String giftPackUrl, float mikeBottomMarginTemp, float chatMessagesRecyclerMarginTemp, int mikeMarginStartTemp, int mikeMarginEndTemp);

        void closeVoice(boolean close);

        /**
         * Same signature as Presenter.ifInHostOrGuests.
         */
        boolean ifInHostOrGuests(int uid);

        /**
         * notifyMessagesAdapter covers the whole message list, while notifyItemChanged takes one
         * index.
         */
        void notifyMessagesAdapter();

        void notifyItemChanged(int index);

        void showRoomCreatTeamPop();

        void setTeamData(TeamListBean teamListBean);

        BaseState getState();

        void clickBlesss(int uid);

        /**
         * Both auction getters return lists of boxed Integer uids.
         */
        List<Integer> getAuctionRoomAllGiftUids();

        List<Integer> getAuctionRoomAllowAudio();

        String getChannelName();

        boolean ifInBossMarry(int uid);

        void initFindElementData(TypeId33Type102 data);

        void initTopThreeView(int type);

        void setOrderBtnStr(String orderBtnStr);

        void showCreatPhpGamePop();

        void showItemUserInfo(ChatUserInfo userInfo);

        /**
         * The wish list arrives as a single String rather than a parsed list.
         */
        void updateWishList(String wishList);
    }
}
