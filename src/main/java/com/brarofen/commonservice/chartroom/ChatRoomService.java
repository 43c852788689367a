/*
 * Declares one service interface for chat rooms, games, web pages, payment, voice and socket
 * connections and Unity messaging, extending ARouter's IProvider so that an implementation can be
 * fetched through ARouter's service lookup. The interface has no code or state of its own, so all
 * behavior lives in whichever class implements it. Beans from this package carry some of its
 * arguments: JoinGameBean goes into joinGame, WolfAnswerQuestionsParmBean into
 * showWolfAnswerQuestionsPopRebuild, and H5OtherOperateBean into openCommonH5Pop. It declares
 * start/stop and add/remove pairs, but nothing in it enforces the order of those calls.
 */
package com.brarofen.commonservice.chartroom;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.commonservice.chartroom.bean.WolfAnswerQuestionsParmBean;
import com.brarofen.commonservice.chartroom.callback.EmojiChartletInterBack;
import com.brarofen.commonservice.chartroom.callback.EmojiChatItemClickBack;
import com.brarofen.commonservice.chartroom.callback.ExportBaseSureBack;
import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack;
import com.brarofen.commonservice.chartroom.callback.GroupAgoraHandler;
import com.brarofen.commonservice.chartroom.callback.IGiftPopCallbackAdapter;
import com.brarofen.commonservice.chartroom.callback.ImRechargeBackInter;
import com.brarofen.commonservice.chartroom.callback.ManyGiftInterBack;
import com.brarofen.commonservice.chartroom.callback.OnGiftSendSuccess;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;
import com.brarofen.commonservice.chartroom.callback.RechargePayResultBack;
import com.brarofen.commonservice.chartroom.callback.UnityDataListener;
import com.brarofen.commonservice.im.DissmissH5Inter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface ChatRoomService extends IProvider {

    /**
     * 创建缓存的游戏数据
     *
     * @param fid
     * @param cid
     * @param gameId
     */
    void getGameRoomCreateData(int fid, int cid, int gameId);

    /**
     * 进入一轮游戏
     *
     * @param activity
     * @param joinGameBean
     */
    void joinGame(Activity activity, JoinGameBean joinGameBean);

    /**
     * 直接进入乐元游戏
     *
     * @param activity
     */
    void directJoinLyGame(Activity activity, String gameId);

    /**
     * 显示真心话大冒险
     *
     * @param activity
     */
    void showWhiteLiePop(Activity activity, int fid, int cid, String gameArea,
                         ManyGiftInterBack manyGiftInterBack,
                         ImRechargeBackInter imRechargeBackInter,
                         OnGiftSendSuccess onGiftSendSuccess);


    /**
     * Takes a DissmissH5Inter, the same callback type that the four-argument showGameSignDialog
     * and H5OtherOperateBean carry; the interface does not say when it is invoked.
     */
    void gameUserReturn(Activity activity, boolean isFinishRequest, DissmissH5Inter dissmissH5Inter);
    /**
     * 游戏中显示公共的弹框
     *
     * @param activity
     * @param title
     * @param content
     * @param btnTitle
     * @param roomType
     */
    void showGameCommonConfirmPop(Activity activity, String title, String content, String btnTitle, int roomType);
    /**
     * 显示游戏报名弹框
     *
     * @param activity
     * @param gameId
     * @param isShow   True表示自动弹框，False表示手动弹框
     */

    void showGameSignDialog(Activity activity, int gameId, boolean isShow);

    /**
     * Overload of showGameSignDialog that also takes a DissmissH5Inter; isShow keeps the meaning
     * documented on the three-argument form.
     */
    void showGameSignDialog(Activity activity, int gameId, boolean isShow, DissmissH5Inter dissmissH5Inter);

    /**
     * showGameTableCreate and showGameOfflineTableCreate share one signature and need a
     * FragmentActivity rather than a plain Activity.
     */
    void showGameTableCreate(FragmentActivity activity, int fid, int gameId);

    void showGameOfflineTableCreate(FragmentActivity activity, int fid, int gameId);

    void showDailySignDialog(Activity activity, boolean isTurntable);

    /**
     * The startWebActivity overloads add boolean flags in a fixed order: isFullScreen, then
     * showCloseButton, showBack and showShare. The values used for omitted flags are up to the
     * implementation.
     */
    void startWebActivity(String url, boolean isFullScreen);

    void startWebActivity(String url, boolean isFullScreen, boolean showCloseButton);

    void startWebActivity(String url, boolean isFullScreen, boolean showCloseButton, boolean showBack);

    /**
     * Follows the same flag order as startWebActivity, with isPay in the position where the
     * four-flag overload has showBack.
     */
    void startWebActivityForLY(String url, boolean isFullScreen, boolean showCloseButton, boolean isPay);

    /**
     * Takes a share payload as a JSON string in place of the showCloseButton flag.
     */
    void startWebActivity(String url, boolean isFullScreen, String shareToDataJsonStr);

    void startWebActivity(String url, boolean isFullScreen, boolean showCloseButton, boolean showBack, boolean showShare);


    void startWolfShopsActivity();

    void showWhiteLieAnsPop(Activity activity, String giftNum);

    void startGameLeyuanRankActivity();

    void startGameLeyuanFollowUpActivity();

    void startLYDailyTaskActivity();

    /**
     * 奖励显示
     */
    void showGameRewardResultPop(Context context, String data);


    /**
     * Takes raw org.json data, whereas the two clickItemBaner overloads take a typed BaseBanner or
     * separate id, title and description fields.
     */
    void clickWxextinfo(Context context, JSONObject obj);

    void clickItemBaner(Context context, BaseBanner banner);

    /**
     * 身份卡跳转
     *
     * @param context
     */
    void openMyBoxsOpen(Context context, List<List<String>> cardItemInfos, View rootView);

    /**
     * 直充
     *
     * @param activity
     * @param rechargeRequestJsonObject
     * @param backCallback
     */
    void startPay(Context activity, int eidnum, JSONObject rechargeRequestJsonObject, final RechargePayResultBack backCallback);

    /**
     * 开启
     *
     * @param channelName
     * @param token
     * @param uid
     */
    void startGroupAgora(String channelName, String token, int uid, GroupAgoraHandler groupAgoraHandler);

    /**
     * 关闭
     */
    void loginOutGroupAgora();

    void initAgro(Context context);

    /**
     * 获取主页
     */
    Fragment obtainWolfHomeFragment();

    /**
     * 获取游戏中心
     */

    Fragment obtainCocosGameFragment(String location);

    /**
     * 图片加载
     */
    int wolfLoadingImageId();

    /**
     * 显示答题弹框
     *
     * @param wolfAnswerQuestionsParmBean
     */
    void showWolfAnswerQuestionsPopRebuild(WolfAnswerQuestionsParmBean wolfAnswerQuestionsParmBean);

    /**
     * Three independent boolean queries; the interface does not state whether one implies another.
     */
    boolean inGaming();

    boolean inH5Gaming();

    boolean inMultiGaming();

    /**
     * The four onWebCallBack overloads take a web callback in different shapes: as separate key,
     * option and option-type fields with a String or HashMap payload, as the same fields without
     * the key, or as one JSON string.
     */
    void onWebCallBack(int key, String commonOption, int commonOptionType, String data);

    void onWebCallBack(String json);

    /**
     * The payload is declared as HashMap, not Map, so callers holding another Map type must copy
     * it first.
     */
    void onWebCallBack(int key, String commonOption, int commonOptionType, HashMap<String, Object> data);

    void onWebCallBack(String commonOption, int commonOptionType, String data);

    /**
     * 显示IM用户详情弹框
     *
     * @param activity
     * @param fragmentManager
     * @param uid
     * @param roomNum
     */
    void showImUserDetailPop(Activity activity, FragmentManager fragmentManager, View showFrom, String uid, boolean voiceLink, String roomNum, GifNumPopShowDissBack gifNumPopShowDissBack);


    /**
     * meetingJoin/meetingLeave and the socket start/stop methods form pairs; stopGroupSocket takes
     * no cid, so it cannot name which group it stops.
     */
    void meetingJoin(String cid, String uid);

    void meetingLeave();

    void startGlobalSocket();

    void stopGlobalSocket();

    void startGroupSocket(String cid);

    void stopGroupSocket();

    /**
     * Paired with clearFullScreenAnimation; clickReplayBtn takes the same activity and container
     * view types.
     */
    void initFullScreenAnimation(AppCompatActivity appCompatActivity, RelativeLayout rlAnimationContainer, String roomNum);

    void clearFullScreenAnimation();

    void reportRabbitAction(String action);

    void showRechargeTipsPop(Context context, String second, String isending);

    View buildEmojiChartletView(Activity context, FragmentManager supportFragmentManager, View popRootView, View llPublicScreen, EmojiChartletInterBack emojiChartletInterBack);

    View getMessageChatRoomEmojiView(Context context, String gifUrl, EmojiChatItemClickBack emojiChatItemClickBack);

    SpannableString buildContent(String name, int i);

    void openCommonH5Pop(Context context, String url, H5OtherOperateBean h5BaseOperate);

    /**
     * Has fourteen positional parameters, including two ints (fid, pager) and three booleans
     * (voiceLink, isShowRunGame, isChoiceGodMode), so the argument order has to be checked at each
     * call site.
     */
    void openRoomGiftPop(Activity activity,
                         boolean voiceLink,
                         List<String> members,
                         String sendTo,
                         IGiftPopCallbackAdapter iGiftPopCallbackAdapter,
                         String uid,
                         int fid, FragmentManager fragmentManager,
                         GifNumPopShowDissBack gifNumPopShowDissBack,
                         View showFrom,
                         boolean isShowRunGame,
                         String tag,
                         int pager,
                         boolean isChoiceGodMode);

    void showTeacherCardInfoPop(Context context, String cardId);

    void downloadAllVideoFiles(Context context);

    void initGameAsssetInfo();

    /**
     * 切换后台,白昼模式
     */
    void setAppStatusNormal();

    /**
     * main2Unity and the main2UnityActivity overloads send plain string messages, with an optional
     * data string; the interface defines no fixed set of type values.
     */
    void main2Unity(String unityType);

    /**
     * 进入游戏
     *
     * @param gameId   游戏id
     * @param roomType 房间类型
     */
    void onGameInfoCheck(Activity activity, String gameId, String gameArea, int roomType, boolean isCheckRunGame);

    /**
     * 通知游戏内安全拆除自己H5控件
     *
     * @param type
     */
    void main2UnityActivity(String type);

    /**
     * 通知游戏内安全拆除自己H5控件
     *
     * @param type
     * @param data
     */
    void main2UnityActivity(String type, String data);

    /**
     * @param uid 用户uid
     */
    void muteRemoteAudioStream(int uid, boolean mute);

    /**
     * @param isLocalMute 是否是当前房间
     */
    void muteRoom(boolean isLocalMute);

    void clickReplayBtn(AppCompatActivity appCompatActivity, RelativeLayout rlAnimationContainer, int chatState);

    void openCocosTask();

    void jumpChatRoomActivity(Context activity, ExportBaseSureBack exportBaseSureBack, String content);

    void showWolfCoinBuyPop(Activity activity, String coin);

    /**
     * The uid is a long here, while muteRemoteAudioStream takes an int uid and showImUserDetailPop
     * takes a String, so callers convert between these forms.
     */
    void startReportActivity(long uid, int type, String roomId);

    void canEnterChatRoom(Activity activity, String reportUid, int type);

    void routerToCocosAppActivityFromRoom(String gameId);

    void jumpToTeamFleetRoom(Context activity, String roomId);

    void clickItemBaner(int bannerId, String title, String jumpDescription);

    /**
     * Returns an untyped Object, so callers must cast it to whatever the implementation returns.
     */
    Object getAndroidJs(Context context, boolean isNeedCloseActivity, OtherInteractionInter otherInteractionInter);

    void addUnityDataRoomMainHelperListener();

    /**
     * Registers a listener under an int. removeUnityDataMainListener takes only an int and no
     * listener reference.
     */
    void addUnityDataMainListener(int chats, UnityDataListener o);

    /**
     * registerRoomEvenBus needs the activity, but destoryRoomEvenBus takes no arguments.
     */
    void registerRoomEvenBus(FragmentActivity activity);

    void destoryRoomEvenBus();

    void removeUnityDataMainListener(int isChats);

    void removeUnityDataRoomMainHelperListener();

    /**
     * The payload is a plain Object, so the interface leaves its type unchecked at compile time.
     */
    void sendSocketEvenMessage(String message, Object object);

    void joinGameByGameType(int gameId, int canPlay, Activity activity, String stringRDIf);

    /**
     * Asks the server whether the user can join game room fid (cid: the chat room it is asked from,
     * 0 = none) and joins, returns to an unfinished game, or shows the question/hint popup it answers.
     */
    void canJoinGameByBanner(int fid, int cid, Activity activity);


    boolean inRoomSokcet();

    boolean isChatRoomSubClass(Class aClass);

    void openAgoraLog();

    /**
     * Takes its options as a String-to-String map instead of the positional flags of the other
     * startWebActivity overloads.
     */
    void startWebActivity(Map<String, String> spot_object_map);

    void roomVolumeProcessing(int i);

    void exitChatRoom();

    boolean ifShowingFloatWindow();
    /**
     * loadGameAssest takes a showLoading flag; unZipGameAssest takes the same context and gameId
     * but no such flag.
     */
    void loadGameAssest(Context context,int gameId,boolean showLoading);
    void unZipGameAssest(Context context,int gameId);
}
