/*
 * Implements the ChatRoomService interface and registers it under an ARouter path, so other
 * modules can reach chat-room, game, audio, socket, Unity and pop-up features through one object.
 * Most methods take plain strings or interface callbacks. They parse the strings into this
 * module's beans with GsonUtil, and they turn this module's beans back into JSON before handing
 * them to the caller's callbacks. init must run first, because every activity-starting method
 * builds its Intent from the stored context. The full-screen gift methods share a FIFO queue and a
 * playing flag. Together these let video gifts play one after another while VAP and SVGA gifts
 * start at once. A few pop-up fields are kept between calls so a later call can reuse, refresh or
 * dismiss the earlier pop-up.
 */
package com.brarofen.chatroom.componentservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lxj.xpopup.XPopup;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brarofen.agora.utils.AgoraLogUtils;
import com.brarofen.alphavideo.BaseAlphaVideoManager;
import com.brarofen.alphavideo.BrarofenPlayerController;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.GameFoldersBean;
import com.brarofen.android.entity.VapVideoFile;
import com.brarofen.common.bean.event.BaseEvenTagBean;
import com.brarofen.android.entity.bus.group.GroupSocketInitBean;
import com.brarofen.android.inter.VapInter;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.JsonExtend.JSONSupportImpl;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.VapVideoUtil;
import com.brarofen.android.uitl.game.BaseGameAsset;
import com.brarofen.android.uitl.giftutils.RoomGiftUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.GameUserReturnBean;
import com.brarofen.yuewan.entity.GiftListBean;
import com.brarofen.chatroom.bean.GiftSuccessBackBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.RebroadcastNumBean;
import com.brarofen.chatroom.bean.ReplayGiftBean;
import com.brarofen.chatroom.bean.SendGiftInfo;
import com.brarofen.chatroom.bean.TeacherCardInfo;
import com.brarofen.chatroom.bean.UserDetailsBean;
import com.brarofen.chatroom.bean.XpopChatRoomGiftDataBean;
import com.brarofen.chatroom.bean.androidjs.Type20Bean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.bean.typebean.TypeId33Type5;
import com.brarofen.chatroom.core.AppStatusManager;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.inter.OpenBoxInterBack;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.inter.RechargePayResultBack;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.pop.BaseComGameSingleTextPop;
import com.brarofen.chatroom.pop.BaseComRechargePop;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.pop.BaseGiftWhiteLieAnsPop;
import com.brarofen.chatroom.pop.BaseGiftWhiteLiePop;
import com.brarofen.chatroom.pop.BaseNewUserDetailsPop;
import com.brarofen.chatroom.pop.BaseOpenMyBoxsPop;
import com.brarofen.chatroom.pop.BaseRoomRechargeTipsPop;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.pop.BaseTeacherCardPop;
import com.brarofen.chatroom.pop.ReplayDiamondGiftPop;
import com.brarofen.chatroom.pop.ReplayFreeGiftPop;
import com.brarofen.chatroom.pop.WerewolfDanUpgradeAnswerTipPop;
import com.brarofen.chatroom.pop.common.DoubleConfirmPop;
import com.brarofen.chatroom.pop.message.EmojiChartletView;
import com.brarofen.chatroom.pop.newgiftpanel.XpopNewChatRoomGiftPanel;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.ui.activity.NewWebActivity;
import com.brarofen.chatroom.ui.activity.ReportActivity;
import com.brarofen.chatroom.ui.lyhome.followup.GameLeyuanFollowUpActivity;
import com.brarofen.chatroom.ui.lyhome.rank.GameLeyuanRankActivity;
import com.brarofen.chatroom.utils.BannerUtils;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.CommonNetUtils;
import com.brarofen.chatroom.utils.DownloadImageUtils;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.ReportFullGifUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract;
import com.brarofen.chatroom.utils.agora.AudioHandlerHelper;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.alphavideo.BaseGiftVideoManager;
import com.brarofen.chatroom.utils.alphavideo.GiftVideoPlayTools;
import com.brarofen.chatroom.utils.sign.DailySignManager;
import com.brarofen.chatroom.utils.webview.AndroidNewJs;
import com.brarofen.chatroom.views.MessageChatRoomEmojiView;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.cocos.bean.CocosRechargeModel;
import com.brarofen.cocos.pop.BaseCocosRechargePayPop;
import com.brarofen.cocos.service.CocosBridgeHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.ChatRoomService;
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
import com.brarofen.commonservice.chartroom.callback.UnityDataListener;
import com.brarofen.commonservice.chartroom.callback.bean.GroupAudioVolumeInfo;
import com.brarofen.commonservice.im.DissmissH5Inter;
import com.brarofen.game.bean.GameSignRewardBean;
import com.brarofen.game.bean.NativeToCocosData;
import com.brarofen.game.pop.GameLeyuanSignSuccessPop;
import com.brarofen.game.pop.GameRewardPop;
import com.brarofen.game.pop.WerewolfAppDanUpgradeAnswerTipPop;
import com.brarofen.game.service.GameAssetManager;
import com.brarofen.game.ui.GameWebActivity;
import com.brarofen.game.ui.GameWebFragment;
import com.brarofen.game.ui.LeyuanDailyTaskActivity;
import com.brarofen.game.ui.WolfShopsActivity;
import com.brarofen.game.utils.GameCreateTablesManager;
import com.brarofen.game.utils.GameEnterUtils;
import com.brarofen.game.utils.GameSignManager;
import com.brarofen.game.utils.JoinGameUtils;
import com.brarofen.game.utils.WebViewManager;
import com.brarofen.hub.ChatRoomRouter;
import com.brarofen.im.meeting.helper.MeetingHelperKt;
import com.brarofen.socket.chatroom.RoomSocketService;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import com.brarofen.socket.global.GlobalSocketService;
import com.brarofen.socket.group.GroupSocketService;
import com.brarofen.unity.UnityRoomMainHelper;
import com.unity3d.player.bridge.UnityBridgeHelper;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Describe: ChatRoomService实现类
 */
@Route(path = "/common_chat_room/ChatRoomServiceImpl")
public class ChatRoomExportInterImpl implements ChatRoomService {
    /**
     * Set only by init and never cleared. Each startXxxActivity method uses it with
     * FLAG_ACTIVITY_NEW_TASK, so it will be null, and those methods will throw, if init has not
     * run. showRechargeTipsPop and showTeacherCardInfoPop declare a parameter with the same name,
     * which hides this field inside them.
     */
    private Context mContext;
    /**
     * Video gifts waiting for the current one to finish. playGift appends to the tail. Each
     * completion, error or failed download calls removeFirst, so gifts play in arrival order.
     * clearFullScreenAnimation empties it.
     */
    private LinkedList<FullScreenBean> mVideoGiftLinkedList = new LinkedList<>();
    /**
     * Set to true when startNextVideoGift begins a download. It is set back to false on a failed
     * download, a playback error or either completion callback, and clearFullScreenAnimation also
     * resets it. playGift reads it to decide whether a new video gift must wait in the queue.
     */
    private boolean ifPlayingVideoGift = false;
    /**
     * Kept so that showWhiteLieAnsPop returns early while this pop-up is still showing, instead of
     * stacking a second one.
     */
    private BaseGiftWhiteLieAnsPop mGiftWhiteLieAnsPop;//兔兔信使回答相关弹窗
    /**
     * 开盒子弹窗
     */
    private BaseOpenMyBoxsPop baseOpenMyBoxsPop;

    /**
     * 狼人杀升段答题提示弹窗
     */
    private WerewolfDanUpgradeAnswerTipPop werewolfDanUpgradeAnswerTipPop;

    /**
     * 狼人杀升段答题提示弹窗(兔兔新UI样式)
     */
    private WerewolfAppDanUpgradeAnswerTipPop werewolfAppDanUpgradeAnswerTipPop;

    @Override
    public void init(Context context) {
        // Stores the context used later to start activities. Because those Intents carry
        // FLAG_ACTIVITY_NEW_TASK, an application context works here as well.
        mContext = context;
    }

    @Override
    public void canEnterChatRoom(Activity context, String joinInRoomBean, int connectRoomId) {
        // When the caller is not the native chat-room activity, the join flow always runs, with no
        // confirmation callback.
        if (!(context instanceof CommonChatRoomActivity)) {
            //不是android原生房
            jumpChatRoomActivity(context, null, joinInRoomBean);
            return;
        }
        // Inside the native room, the join flow runs only when the cid saved in MMKV differs from
        // connectRoomId. For example, a saved cid of 12 with connectRoomId 12 does nothing, while
        // a connectRoomId of 15 starts the join flow.
        int cid = MmkvDataUtils.getInstance().readInt("cid");
        if (cid != connectRoomId) {
            //当前与交易进入房间Id不一致,则直接进原生房
            jumpChatRoomActivity(context, null, joinInRoomBean);
        }
    }

    @Override
    public boolean isChatRoomSubClass(Class clazz) {
        // Compares fully qualified names, so only CommonChatRoomActivity itself matches. A
        // subclass of it returns false.
        return clazz.getName().equals(CommonChatRoomActivity.class.getName());
    }

    @Override
    public void showWhiteLiePop(Activity context, int type_id_one, int type_id_two
            , String jsonSendGiftBean, ManyGiftInterBack mManyGiftInterBack, ImRechargeBackInter imRechargeBackInter
            , OnGiftSendSuccess onGiftSendSuccess) {
        // The pop-up's two callbacks forward straight to imRechargeBackInter and onGiftSendSuccess
        // with no null check. Both must be non-null by the time the pop-up fires them.
        // jsonSendGiftBean is parsed into SendGiftInfo before the pop-up is shown.
        final BaseGiftWhiteLiePop mGiftWhiteLiePop = new BaseGiftWhiteLiePop(context);
        mGiftWhiteLiePop.setGiftInfoBean(type_id_one, type_id_two, null,
                GsonUtil.fromJson(jsonSendGiftBean, SendGiftInfo.class), new ImRechargeBackInter() {
                    @Override
                    public void imRecharge(float ratio) {
                        imRechargeBackInter.imRecharge(ratio);
                    }
                });
        mGiftWhiteLiePop.setSendGiftSuccess(new BaseGiftWhiteLiePop.OnGiftSendSuccess() {
            @Override
            public void onSuccess() {
                onGiftSendSuccess.onSuccess();
            }
        });
        mGiftWhiteLiePop.showPopupWindow();
    }

    /**
     * Class.asSubclass throws ClassCastException when clazz cannot be assigned to clazs. That
     * exception becomes false, and a successful cast, including clazz equal to clazs, becomes
     * true.
     */
    private boolean isSubClass(Class clazz, Class clazs) {
        try {
            clazz.asSubclass(clazs);
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public void startReportActivity(long uid, int cid, String reportTitle) {
        Intent intent = new Intent(mContext, ReportActivity.class);
        // The extras keep ReportActivity's key names. The report title goes under "userName" and
        // cid goes under "typeid".
        intent.putExtra("userID", uid);
        intent.putExtra("userName", reportTitle);
        intent.putExtra("typeid", cid);
        // Required because mContext may be a non-Activity context. Android refuses startActivity
        // from such a context unless the Intent asks for a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startWebActivity(Map<String, String> map) {
        // A null or empty map starts nothing. Otherwise each entry is copied one by one as a
        // String extra, so the map's keys must match the names NewWebActivity reads.
        if (map != null && map.size() != 0) {
            Intent intent = new Intent(mContext, NewWebActivity.class);
            for (String key : map.keySet()) {
                intent.putExtra(key, map.get(key));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void startWebActivity(String url, boolean from_achievement) {
        // Every startWebActivity overload builds the same NewWebActivity Intent with "url" and
        // "from_achievement". The overloads differ only in the extra flags they add.
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startWebActivity(String url, boolean from_achievement, boolean isknighthood) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        // Adds "isKnighthood", with a capital K, as the key, even though the parameter name is
        // lowercase.
        intent.putExtra("isKnighthood", isknighthood);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startWebActivity(String url, boolean from_achievement, String fromtype) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        // fromtype is passed through as a String extra and is not checked here.
        intent.putExtra("fromtype", fromtype);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startWebActivity(String url, boolean from_achievement,
                                 boolean all_full, boolean need_skip) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        // all_full and need_skip travel as two separate booleans under their own keys.
        intent.putExtra("all_full", all_full);
        intent.putExtra("need_skip", need_skip);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startWebActivity(String url, boolean from_achievement, boolean all_full, boolean need_skip, boolean video_orientation_sensor) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", from_achievement);
        intent.putExtra("all_full", all_full);
        intent.putExtra("need_skip", need_skip);
        // Adds the orientation-sensor flag on top of the four-flag variant above.
        intent.putExtra("video_orientation_sensor", video_orientation_sensor);//重力感应方向
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startWebActivityForLY(String url, boolean fromAchievement, boolean isknighthood, boolean lyModule) {
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from_achievement", fromAchievement);
        intent.putExtra("isKnighthood", isknighthood);
        // The LY variant combines isKnighthood with an extra "lyModule" flag.
        intent.putExtra("lyModule", lyModule);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void initAgro(Context context) {
        // Delegates RTC engine setup to AudioHelper with the context supplied by the caller, not
        // the stored one.
        AudioHelper.getInstance().initRTC(context);
    }

    @Override
    public void jumpChatRoomActivity(Context context, ExportBaseSureBack baseSureBack, String fromJsonBean) {
        try {
            // Any failure, including a JSON parse error, is caught below and only printed, so a
            // bad string simply does nothing.
            JoinInRoomBean joinInRoomBean = GsonUtil.fromJson(fromJsonBean, JoinInRoomBean.class);
            // Adapts the module's BaseSureBack to the exported ExportBaseSureBack. Both clicks are
            // null-guarded, so callers may pass null when they need no result.
            JoinInRoomUtils.clickJoinRoom(context, new BaseSureTextPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    if (baseSureBack != null) {
                        baseSureBack.clickSure();
                    }
                }

                @Override
                public void clickNo() {
                    if (baseSureBack != null) {
                        baseSureBack.clickNo();
                    }
                }
            }, joinInRoomBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exitChatRoom() {
        // The float window is hidden and the voice session ended before the in-app float window is
        // closed. After that, the last registered room socket events, in both event sets, are
        // removed.
        FloatWindowUtils.getInstance().hideFloatWindow(true);
        FloatWindowUtils.getInstance().loginOutAgora();
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        RoomSocketUtils.getInstance().removeLastSocketEven();
        RoomSocketUtils.getInstance().removeLastSocketEvenV2();
    }

    @Override
    public void registerRoomEvenBus(FragmentActivity mActivity) {
        // Hands the activity to the room-list EventBus helper. destoryRoomEvenBus undoes this
        // registration.
        RoomListEvenBusUtils.getInstanse().registerEvenBus(mActivity);
    }

    @Override
    public void destoryRoomEvenBus() {
        RoomListEvenBusUtils.getInstanse().onDestory();
    }

    @Override
    public void showWhiteLieAnsPop(Activity mActivity, String fromJsonBean) {
        // Returns early if the previous answer pop-up is still visible, so repeated messages do
        // not stack pop-ups.
        if (mGiftWhiteLieAnsPop != null && mGiftWhiteLieAnsPop.isShowing()) {
            return;
        }
        TypeId33Type48.DataBean dataBean = GsonUtil.fromJson(fromJsonBean, TypeId33Type48.DataBean.class);
        mGiftWhiteLieAnsPop = new BaseGiftWhiteLieAnsPop(mActivity, dataBean);
        mGiftWhiteLieAnsPop.showPopupWindow();
    }

    @Override
    public void clearFullScreenAnimation() {
        // Only drops the waiting gifts and the flag. A video already in the container is not
        // stopped here, and its completion finds an empty queue.
        mVideoGiftLinkedList.clear();
        ifPlayingVideoGift = false;
    }

    @Override
    public void initFullScreenAnimation(AppCompatActivity activity
            , RelativeLayout mAnimationContainer, String jsonFullScreenBean) {
        // Ignores an empty payload, and ignores a finishing activity so no view is added to a
        // window that is going away.
        if (!TextUtils.isEmpty(jsonFullScreenBean) && !activity.isFinishing()) {
            FullScreenBean bean = GsonUtil.fromJson(jsonFullScreenBean, FullScreenBean.class);
            playGift(activity, mAnimationContainer, bean);
        }
    }

    /**
     * 播放礼物动画
     */
    private void playGift(AppCompatActivity activity, RelativeLayout mAnimationContainer, FullScreenBean fullScreenBean) {
        // Chooses one animation type per gift, in priority order: VAP URL, then video URL, then
        // SVGA path. A gift with none of these is dropped without a report.
        if (!TextUtils.isEmpty(fullScreenBean.getVap_app_url())) {
            //表示此礼物有vap动画
            startVapVideoGift(activity, mAnimationContainer, fullScreenBean);
        } else if (!TextUtils.isEmpty(fullScreenBean.getVideo_app_url())) {
            //表示此礼物有视频动画
            if (ifPlayingVideoGift && mAnimationContainer.getChildCount() != 0) {
                mVideoGiftLinkedList.add(fullScreenBean);
            } else {
                startNextVideoGift(activity, mAnimationContainer, fullScreenBean);
            }
        } else if (!TextUtils.isEmpty(fullScreenBean.getPathSvga())) {
            //表示此礼物有svga动画
            prepareItemSvgaGift(activity, mAnimationContainer, fullScreenBean);
        }
    }

    /**
     * 礼物重播失败上报
     */
    private void giftRebroadcastFailReport(FullScreenBean mItemBean, String error_msg) {
        try {
            // Sends the gift's token, timestamp, type, sender id and rebroadcast id with the
            // failure text. The response is subscribed with an empty observer, and any exception
            // while building the call is only printed.
            if (mItemBean != null) {
                CommonServiceFactory.getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService.class)
                        .giftRebroadcastFailReport(mItemBean.getToken(), mItemBean.getTimestamp(), mItemBean.getType(),
                                mItemBean.getGiftUserId(), mItemBean.getRebroadcastId(), error_msg)
                        .compose(RxUtil.io_main())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void routerToCocosAppActivityFromRoom(String joinInCocosRoomBeanStr) {
        // Parses the string and routes to the Cocos activity without any null check on the parsed
        // bean.
        JoinGameBean joinGameBean = GsonUtil.fromJson(joinInCocosRoomBeanStr, JoinGameBean.class);
        ChatRoomRouter.routerToCocosAppActivityFromRoom(joinGameBean);
    }

    @Override
    public void onGameInfoCheck(Activity activity, String joinInCocosRoomBeanStr, String gameInfo, int teamId, boolean isDirectChallenge) {
        // An empty or unparsable join string returns early. gameInfo is optional and becomes null
        // when empty.
        JoinGameBean joinGameBean = TextUtils.isEmpty(joinInCocosRoomBeanStr)?null:GsonUtil.fromJson(joinInCocosRoomBeanStr, JoinGameBean.class);
        if(joinGameBean == null){
            return;
        }
        Type20Bean.DataBean mGameInfo = TextUtils.isEmpty(gameInfo)?null:GsonUtil.fromJson(gameInfo, Type20Bean.DataBean.class);
        GameEnterUtils.onGameInfoCheck(activity,joinGameBean,mGameInfo,teamId,isDirectChallenge);
    }

    @Override
    public void joinGame(Activity activity, JoinGameBean bean) {
        JoinGameUtils.joinGame(activity, bean);
    }

    @Override
    public void directJoinLyGame(Activity activity, String joinInCocosRoomBeanStr) {
        JoinGameBean mJoinInGameBean = null;
        if (!TextUtils.isEmpty(joinInCocosRoomBeanStr)) {
            mJoinInGameBean = GsonUtil.fromJson(joinInCocosRoomBeanStr, JoinGameBean.class);
        }
        if (mJoinInGameBean == null) {
            return;
        }
        // For the "7004" channel, the game is joined in-process and the method returns. Either the
        // new join flow runs with authentication checks kept, or the old route runs with
        // setIgnoreAuthrntication(false). Any other channel opens GameWebActivity instead.
        if(AppUtil.getUMChannelCode().equals("7004")){
            if(AppUtil.isNewJoinGame()){
                // Rebuilds the entry parameters from the parsed gameId, then copies gameArea,
                // action, enterSource and entrance_type from the bean. It passes no activity.
                JoinGameUtils.joinGame(null,
                        JoinGameBean.configGameEntryParamsByGameId(mJoinInGameBean.gameId)
                                .isCheckRunGame(false)
                                .isSkipAuthenticate(false)
                                .gameArea(mJoinInGameBean.gameArea)
                                .action(mJoinInGameBean.action)
                                .enterSource(mJoinInGameBean.enterSource)
                                .entranceType(mJoinInGameBean.entrance_type)
                );
            }else {
                mJoinInGameBean.setIgnoreAuthrntication(false);
                ChatRoomRouter.routerToCocosAppActivityFromRoom(mJoinInGameBean);
            }
            return;
        }
        Intent intent = new Intent(activity, GameWebActivity.class);
        Bundle bundle = new Bundle();
        // The whole parsed bean travels as a Serializable extra under "joinInRoomBean", the same
        // key obtainCocosGameFragment uses for its arguments.
        bundle.putSerializable("joinInRoomBean", mJoinInGameBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    public void openRoomGiftPop(Activity activity, boolean ifSendForSingle, List<String> strlistUser, String strGiftListBean
            , IGiftPopCallbackAdapter iGiftPopCallbackAdapter, String strHistoryLastUserInfo, int cid, FragmentManager manager, GifNumPopShowDissBack gifNumPopShowDissBack
            , View view, boolean isImTeamSHow, String imTeamId, int giftListType, boolean hideWishGiftButton) {
        // Returns before any parsing if the activity is null, finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        List<ChatUserInfo> listUsers = new ArrayList<>();
        // Each string in strlistUser must be one ChatUserInfo JSON. The list order is kept in the
        // panel's user list.
        if (strlistUser != null && strlistUser.size() > 0) {
            for (int i = 0; i < strlistUser.size(); i++) {
                listUsers.add(GsonUtil.fromJson(strlistUser.get(i), ChatUserInfo.class));
            }
        }
        GiftListBean baseLyRoomGiftPop = null;
        if (!TextUtils.isEmpty(strGiftListBean)) {
            baseLyRoomGiftPop = GsonUtil.fromJson(strGiftListBean, GiftListBean.class);
        }
        ChatUserInfo chatUserInfo = null;
        if (!TextUtils.isEmpty(strHistoryLastUserInfo)) {
            chatUserInfo = GsonUtil.fromJson(strHistoryLastUserInfo, ChatUserInfo.class);
        }
        final GiftListBean finalBaseLyRoomGiftPop = baseLyRoomGiftPop;
        final XpopNewChatRoomGiftPanel mChatRoomGiftPop = new XpopNewChatRoomGiftPanel(activity);
        // When iGiftPopCallbackAdapter is null, the send, recharge and panel callbacks are all
        // null. When it is present, beans returned by the panel are serialized to JSON before they
        // reach the adapter. In group mode imTeamId is passed here as the team id. In single mode
        // an empty string is passed and imTeamId is used as the session id below instead.
        XpopChatRoomGiftDataBean mXpopChatRoomGiftDataBean = new XpopChatRoomGiftDataBean(ifSendForSingle, listUsers, finalBaseLyRoomGiftPop,
                iGiftPopCallbackAdapter == null ? null : new com.brarofen.chatroom.inter.ManyGiftInterBack() {
                    @Override
                    public void sendGiftSucces(GiftSuccessBackBean showServerBean) {
                        iGiftPopCallbackAdapter.sendGiftSucces(GsonUtil.toJson(showServerBean));
                    }

                    @Override
                    public void userBaBaGiftSucces() {
                        iGiftPopCallbackAdapter.userBaBaGiftSucces();
                    }
                }, iGiftPopCallbackAdapter == null ? null : new RechargeBackInter() {
            @Override
            public void clickRecharge(float ratio) {
                // The single-argument recharge callback always opens the pop-up in recharge mode 0
                // and ignores ratio.
                showComRechargePop(activity, 0);
            }

            @Override
            public void clickRecharge(float ratio, int rechargeMode) {
                showComRechargePop(activity,rechargeMode);
            }
        }, chatUserInfo, cid,
                iGiftPopCallbackAdapter == null ? null : new com.brarofen.chatroom.inter.GiftPanelInterBack() {
                    @Override
                    public View getDefaultToView() {
                        return view;
                    }

                    @Override
                    public void onPanelDismiss() {
                        iGiftPopCallbackAdapter.onGiftPanelDismiss();
                    }

                    @Override
                    public void dismissPanel() {
                        mChatRoomGiftPop.dismiss();
                    }
                }, manager, isImTeamSHow, ifSendForSingle ? "" : imTeamId, 0
                , hideWishGiftButton);
        if (iGiftPopCallbackAdapter != null) {
            // Opened boxes go to the host as each gift's JSON (P2PMessageActivity / TeamMessageActivity.openMyBoxBack).
            mXpopChatRoomGiftDataBean.setOpenBoxInterBack(new OpenBoxInterBack() {
                @Override
                public void openBoxBack(List<List<BoxItemGiftBean>> data, String gemPrice) {
                    iGiftPopCallbackAdapter.openBoxBack(boxJson(data), gemPrice);
                }

                @Override
                public void openMyBoxBack(List<List<BoxItemGiftBean>> data, String gemPrice, boolean connext) {
                    // The host receives each opened gift as JSON, together with the view passed to
                    // this method. The connext flag is not forwarded.
                    iGiftPopCallbackAdapter.openMyBoxBack(boxJson(data), gemPrice, view);
                }
            });
        }
        if (ifSendForSingle) {
            mXpopChatRoomGiftDataBean.setImSessionId(imTeamId);
        }
        // giftListType is stored as the team size on the data bean.
        mXpopChatRoomGiftDataBean.setImTeamSize(giftListType);
        mChatRoomGiftPop.setData(mXpopChatRoomGiftDataBean);
        if (gifNumPopShowDissBack != null) {
            mChatRoomGiftPop.setGiftNumKeyboardListener(gifNumPopShowDissBack);
        }

        // Shown through XPopup with no dimmed background, no status-bar shadow and no move-up for
        // the keyboard, so the panel keeps its own position.
        new XPopup.Builder(activity)
                .hasShadowBg(false)
                .hasStatusBarShadow(false)
                .moveUpToKeyboard(false)
                .asCustom(mChatRoomGiftPop).show();
    }

    /**
     * Turns each inner list of box gifts into a list of JSON strings, keeping both the nesting and
     * the order. An empty outer list yields an empty result, and a null one throws.
     */
    private static List<List<String>> boxJson(List<List<BoxItemGiftBean>> data) {
        List<List<String>> lists = new ArrayList<>();
        for (List<BoxItemGiftBean> gifts : data) {
            List<String> list = new ArrayList<>();
            for (BoxItemGiftBean gift : gifts) {
                list.add(GsonUtil.toJson(gift));
            }
            lists.add(list);
        }
        return lists;
    }

    /**
     * 显示充值弹窗
     */
    private void showComRechargePop(Context context,int rechargeMode) {
        // Picks the source type in a fixed order. It starts at 2001, becomes 2003 when the wolf
        // recharge switch is on, and becomes 2200 for rechargeMode 1 whatever the switch says. So
        // mode 0 with the switch on gives 2003, and mode 1 gives 2200.
        int mRechargeSourcesType = 2001;
        if(PlatformUtil.userWolfRechargeMode()){
            //狼人杀充值样式开关
            mRechargeSourcesType = 2003;
        }
        if(1==rechargeMode){
            mRechargeSourcesType =2200;
        }
        BaseComRechargePop mBaseComRechargePop = new BaseComRechargePop(context, new RechargePayResultBack() {
            @Override
            public void onRechargeSuccess(int payType) {
                // A successful payment is announced through EventBus with tag 5055 and not sent
                // back to the caller directly.
                EventBus.getDefault().post(new BaseEvenTagBean(5055));
            }

            @Override
            public void clickRecharge(float ratio, int rechargeMode) {
                // A recharge request from inside the pop-up opens a new recharge pop-up with the
                // mode it asks for.
                showComRechargePop(context,rechargeMode);
            }
        }, mRechargeSourcesType);
        mBaseComRechargePop.setRechargeType(rechargeMode);
        mBaseComRechargePop.showPopupWindow();
    }

    @Override
    public void downloadAllVideoFiles(Context context) {
        CommonNetUtils.downloadAllVideoFiles(context);
    }

    @Override
    public void setAppStatusNormal() {
        // Sets the AppStatusManager status value to 1.
        AppStatusManager.getInstance().setAppStatus(1);
    }

    @Override
    public void stopGroupSocket() {
        // Tears down the group session in order: leave the voice session, destroy and close the
        // float window, clear cached room users, and finish CommonChatRoomActivity. It then resets
        // the last gift-target id to 0 and the host voice state to true in MMKV.
        FloatWindowUtils.getInstance().loginOutAgora();
        FloatWindowUtils.getInstance().destroyFlowWindow();
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true);
        RoomUsersHelp.getInstance().removeAllUsers();
        AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, 0);
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_HOSTS_VOICE_STATE, true);
    }

    @Override
    public void startGroupAgora(String appId, String channel_name, int uid, GroupAgoraHandler handler) {
        final boolean isDisableAudio;
        // If a chat-room float window is showing, the whole room is stopped first. The join is
        // then delayed by 1000 ms so that teardown can finish on the main thread. Without a float
        // window the delay is 0.
        if (FloatWindowUtils.getInstance().ifShowing()) {
            isDisableAudio = true;
            stopGroupSocket();
        } else {
            isDisableAudio = false;
        }
        // new Handler() with no arguments binds to the calling thread's Looper, so this method
        // must be called from a thread that has one, normally the main thread.
        new Handler().postDelayed(() -> {
            AudioHelper.getInstance().joinRoomFromGroup(appId, channel_name, uid);
            AudioHandlerHelper.getInstance().setAudioHandler(channel_name
                    , 4, new AudioHandlerAbstract() {
                        @Override
                        public void onError(int type, int err) {
                            super.onError(type, err);
                            if (handler != null) {
                                handler.onError(err);
                            }
                        }

                        @Override
                        public void onAudioVolumeIndication(int total, List<AudioVolumeBean> speakers, int totalVolume) {
                            super.onAudioVolumeIndication(total, speakers, totalVolume);
                            // Each speaker becomes a GroupAudioVolumeInfo carrying its uid and
                            // volume, with 0 and an empty string for the other two fields. A null
                            // speakers list sends nothing.
                            if (handler != null && speakers != null) {
                                List<GroupAudioVolumeInfo> mUserList = new ArrayList<>();
                                for (int i = 0; i < speakers.size(); i++) {
                                    GroupAudioVolumeInfo bean = new GroupAudioVolumeInfo(speakers.get(i).uid
                                            , speakers.get(i).volume, 0, "");
                                    mUserList.add(bean);
                                }
                                handler.onAudioVolumeIndication(mUserList);
                            }
                        }

                        @Override
                        public void onUserMuteAudio(int uid, boolean muted) {
                            super.onUserMuteAudio(uid, muted);
                            if (handler != null) {
                                handler.onUserMuteAudio(uid, muted);
                            }
                        }

                        @Override
                        public void onJoinSuccess() {
                            super.onJoinSuccess();
                            if (handler != null) {
                                // The join callback reports an empty channel name, the uid given
                                // to startGroupAgora and 0. The rejoin callback below reports
                                // zeros for both numbers.
                                handler.onJoinChannelSuccess("", uid, 0);
                            }
                        }

                        @Override
                        public void onRejoinSuccess() {
                            super.onRejoinSuccess();
                            if (handler != null) {
                                handler.onRejoinChannelSuccess("", 0, 0);
                            }
                        }
                    });
            //延迟1秒切换，给主线程一点点时间
        }, isDisableAudio ? 1000 : 0);
    }

    @Override
    public void muteRemoteAudioStream(int uid, boolean isMute) {
        // The channel and the current user's uid come from MMKV. They were written elsewhere when
        // the room was entered, and would be empty or 0 before that.
        String mChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        int currentUserUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        AudioHelper.getInstance().muteAudioFromGroup(mChannel, currentUserUid, uid, isMute);
    }

    @Override
    public void muteRoom(boolean isMute) {
        String mChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        // Mutes or unmutes every remote stream in the channel saved in MMKV.
        AudioHelper.getInstance().muteAllAudioFromGroup(mChannel, isMute);
    }

    @Override
    public boolean ifShowingFloatWindow() {
        return FloatWindowUtils.getInstance().ifShowing();
    }

    @Override
    public void loginOutGroupAgora() {
        String mChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        // The event handler is unregistered before leaving the channel, so no callbacks reach the
        // caller while the engine leaves.
        AudioHandlerHelper.getInstance().unSetIRtcEngineEventHandler(mChannel
                , 4);
        AudioHelper.getInstance().disableAndLeaveRoom(mChannel);
    }


    @Override
    public Object getAndroidJs(Context context, boolean isPop, OtherInteractionInter
            OtherInteractionInter) {
        // Returned as Object so callers outside this module need not know the AndroidNewJs type.
        return new AndroidNewJs(context, isPop, OtherInteractionInter);
    }

    @Override
    public void openCommonH5Pop(Context context, String loadUrl, H5OtherOperateBean
            h5OtherInteractionInter) {
        final BaseCommonH5Pop baseCommonH5Pop = new BaseCommonH5Pop(context, loadUrl,
                h5OtherInteractionInter);
        baseCommonH5Pop.showPopupWindow();
    }

    @Override
    public void startGroupSocket(String jsonGroupSocketInitBean) {
        // A string that does not parse to a bean leaves the group socket unstarted and reports
        // nothing.
        GroupSocketInitBean groupSocketInitBean = GsonUtil.fromJson(jsonGroupSocketInitBean, GroupSocketInitBean.class);
        if (groupSocketInitBean != null) {
            GroupSocketService.getInstance().startService(groupSocketInitBean);
        }
    }

    private void startVapVideoGift(AppCompatActivity activity, RelativeLayout mAnimationContainer, FullScreenBean fullScreenBean) {
        if (activity != null && !activity.isFinishing()) {
            // Splits the attribute list by typeid: 1 maps skey to a picture and 2 maps skey to a
            // title, and other ids are ignored. HashMap.put keeps the last value for a repeated
            // skey.
            List<TypeId33Type5.DataBeanX.AttrBean> attr = fullScreenBean.getList();
            Map<String, String> mTextMaps = new HashMap<>();
            Map<String, String> mImgMaps = new HashMap<>();
            if (attr != null && attr.size() > 0) {
                for (int i = 0; i < attr.size(); i++) {
                    if (attr.get(i).getTypeid() == 1) {
                        //图片
                        mImgMaps.put(attr.get(i).getSkey(), attr.get(i).getData().getPic());
                    } else if (attr.get(i).getTypeid() == 2) {
                        //文字
                        mTextMaps.put(attr.get(i).getSkey(), attr.get(i).getData().getTitle());
                    }
                }
            }
            // 播放vap视频
            activity.runOnUiThread(() -> {
                VapVideoFile videoResource = new VapVideoFile(fullScreenBean.getVap_app_url(), fullScreenBean.getVap_app_md5()
                        , -1, -1, mTextMaps, mImgMaps);
                VapVideoUtil.playVapVideo(activity, videoResource, mAnimationContainer, new VapInter() {
                    @Override
                    public void vapStart() {

                    }

                    @Override
                    public void vapSuccess() {

                    }

                    @Override
                    public void vapFail() {
                        // Only a failure is reported. Start and success need no action.
                        giftRebroadcastFailReport(fullScreenBean, "vap礼物播放失败");
                    }
                });
            });
        }
    }

    private void startNextVideoGift(AppCompatActivity activity
            , RelativeLayout mAnimationContainer, FullScreenBean fullScreenBean) {
        // The flag is set before the asynchronous download, so a video gift arriving during the
        // download is queued.
        ifPlayingVideoGift = true;
        RoomGiftUtils.readyToPlay(activity,fullScreenBean.getPathSvga(),fullScreenBean.getVideo_app_url(),
                fullScreenBean.getVideo_sound(),fullScreenBean.getVideo_type()
                ,fullScreenBean.getVideo_app_md5(), new RoomGiftUtils.ReadyToPlay() {
                    @Override
                    public void readyToFinish(boolean isSucess) {
                        if(isSucess){
                            // After a successful download the video starts and the bean's toUid is
                            // set to -1. If the gift also has an SVGA path, the SVGA animation is
                            // layered on top at the same time.
                            prepareItemVideoGift(activity,mAnimationContainer,fullScreenBean);
                            fullScreenBean.setToUid(-1);
                            if(!TextUtils.isEmpty(fullScreenBean.getPathSvga())){
                                prepareItemSvgaGift(activity,mAnimationContainer,fullScreenBean);
                            }
                        }else {
                            // A failed download clears the flag and starts the next queued gift
                            // before the toast and report. Without this step the queue would
                            // stall.
                            ifPlayingVideoGift = false;
                            if (mVideoGiftLinkedList.size() > 0) {
                                startNextVideoGift(activity, mAnimationContainer, mVideoGiftLinkedList.removeFirst());
                            }
                            BaseToastUtils.getInstance().showToast("视频礼物资源下载失败");
                            giftRebroadcastFailReport(fullScreenBean, "视频礼物下载失败");
                        }
                    }
                });
    }

    /**
     * 准备播放视频礼物
     */
    private void prepareItemVideoGift(AppCompatActivity act
            , RelativeLayout mAnimationContainer, FullScreenBean mGiftBean) {
        //视频地址
        String playUrl = mGiftBean.getVideo_app_url();
        if (RoomGiftUtils.ifExistsByVideoUrl(playUrl)) {
            playUrl = "file://" + RoomGiftUtils.VIDEO_BASE_PATH + RoomGiftUtils.getVideoNameByUrl(playUrl);
        }
        //播放视频
        GiftVideoPlayTools.videoStartPlay(act, mGiftBean.getVideo_sound(),
                mAnimationContainer, mGiftBean.getVideo_type(), playUrl,act,new GiftVideoPlayTools.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onVideoPlayError() {
                        // A playback error also frees the slot and advances the queue before it
                        // shows a toast and sends a report.
                        ifPlayingVideoGift = false;
                        if (mVideoGiftLinkedList.size() > 0) {
                            startNextVideoGift(act, mAnimationContainer, mVideoGiftLinkedList.removeFirst());
                        }
                        /*播放失败*/
                        BaseToastUtils.getInstance().showToast("视频礼物播放失败");
                        giftRebroadcastFailReport(mGiftBean, "视频礼物播放失败");
                    }

                    @Override
                    public void onVideoPlayComplete(BaseAlphaVideoManager alphaVideoManager, BrarofenPlayerController controller) {
                        // Releases the player controller only when both objects are present. The
                        // flag is then cleared and the next queued gift starts.
                        if (alphaVideoManager != null && controller != null) {
                            alphaVideoManager.releasePlayerController(controller);
                        }
                        /*播放完成*/
                        ifPlayingVideoGift = false;
                        if (mVideoGiftLinkedList.size() > 0) {
                            startNextVideoGift(act, mAnimationContainer, mVideoGiftLinkedList.removeFirst());
                        }
                    }

                    @Override
                    public void onVideoPlayComplete(BaseGiftVideoManager baseGiftVideoManager) {
                        // The second completion path, for the other player type, releases its view
                        // and advances the queue the same way.
                        if (baseGiftVideoManager!=null) {
                            baseGiftVideoManager.releasePlayerView();
                        }
                        /*播放完成*/
                        ifPlayingVideoGift = false;
                        if (mVideoGiftLinkedList.size() > 0) {
                            startNextVideoGift(act, mAnimationContainer, mVideoGiftLinkedList.removeFirst());
                        }
                    }
                });
    }

    /**
     * 准备播放svga礼物
     */
    private void prepareItemSvgaGift(AppCompatActivity activity, RelativeLayout rlRootAnim, FullScreenBean fullScreenBean) {
        // SVGA gifts are not queued. Each call adds its own view and starts right away.
        startItemSvgaGift(activity, rlRootAnim, fullScreenBean, -1);
    }

    private void startItemSvgaGift(AppCompatActivity activity, RelativeLayout rlRootAnim, FullScreenBean fullScreenBean, int toUid) {
        //获得url
        String urlSvagGit = fullScreenBean.getPathSvga();
        /**
         * url去掉"."、"/"和"svga"后取末尾8个字符，与礼物id拼成本地文件名
         */
        String localUrl = urlSvagGit;
        localUrl = localUrl.replace(".", "");
        localUrl = localUrl.replace("/", "");
        localUrl = localUrl.replace("svga", "");
        // Builds the cache file name. For pathSvga "gifts/rose12345678.svga" and giftId 7,
        // removing "." gives "gifts/rose12345678svga", removing "/" gives "giftsrose12345678svga",
        // and removing "svga" gives "giftsrose12345678". The last 8 characters are "12345678", so
        // the name is "svga712345678.svga". Math.max keeps substring from going negative when
        // fewer than 8 characters remain.
        localUrl = "svga" + fullScreenBean.getGiftId() + localUrl.trim().substring(Math.max(0, localUrl.length() - 8)) + ".svga";

        if (!TextUtils.isEmpty(localUrl)) {
            // A cached file is decoded from its stream. If no stream is returned, the SVGA is
            // fetched from the URL in netGift.
            InputStream inputStream = DownloadImageUtils.getLocationInputStream(localUrl);
            if (inputStream != null) {
                startLocationGift(activity, rlRootAnim, fullScreenBean, localUrl, toUid, inputStream);
                return;
            }
        }
        netGift(activity, rlRootAnim, fullScreenBean, toUid);
    }


    private void startLocationGift(AppCompatActivity activity, RelativeLayout rlRootAnim, FullScreenBean fullScreenBean, String localUrl, int toUid, InputStream inputStream) {
        // The cache file name serves as the parser's cache key for this stream.
        SVGAParser.Companion.shareParser().decodeFromInputStream(inputStream, localUrl, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        giftRebroadcastFailReport(fullScreenBean, "Svga礼物本地解析失败");
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADynamicEntity mDynamicEntity = null;
                        List<TypeId33Type5.DataBeanX.AttrBean> attr = fullScreenBean.getList();
                        if (attr != null && attr.size() > 0) {
                            mDynamicEntity = new SVGADynamicEntity();
                            for (int i = 0; i < attr.size(); i++) {
                                // Attributes with null data are skipped, so one bad entry does not
                                // stop the others from being applied.
                                if (attr.get(i).getData() == null) {
                                    continue;
                                }
                                if (attr.get(i).getTypeid() == 1) {
                                    //图片
                                    mDynamicEntity.setDynamicImage(attr.get(i).getData().getPic(), attr.get(i).getSkey());
                                } else if (attr.get(i).getTypeid() == 2) {
                                    //文字
                                    TextPaint textPaint = new TextPaint();
                                    // The text colour falls back to white when the colour string
                                    // cannot be parsed, and the text size is taken directly from
                                    // the data.
                                    textPaint.setColor(ColorUtils.parseColor(attr.get(i).getData().getColor(), "#ffffff"));
                                    textPaint.setTextSize(attr.get(i).getData().getSize());
                                    mDynamicEntity.setDynamicText(attr.get(i).getData().getTitle(), textPaint, attr.get(i).getSkey());
                                }
                            }
                        }
                        SVGAImageView svgaImageView = new SVGAImageView(activity);
                        svgaImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT));
                        svgaImageView.startAnimation();
                        SVGADrawable svgaDrawable = null;
                        // A plain drawable is used when the gift has no attributes. Otherwise the
                        // dynamic images and texts are bound to the SVGA keys.
                        if (mDynamicEntity == null) {
                            svgaDrawable = new SVGADrawable(svgaVideoEntity);
                        } else {
                            svgaDrawable = new SVGADrawable(svgaVideoEntity, mDynamicEntity);
                        }
                        svgaImageView.setImageDrawable(svgaDrawable);
                        // The animation plays once and stays on its last frame after it stops. It
                        // is cleared only when the view is detached.
                        svgaImageView.setLoops(1);
                        svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                        svgaImageView.setClearsAfterStop(false);
                        svgaImageView.setClearsAfterDetached(true);
                        svgaImageView.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinished(SVGAImageView svgaImageView) {
                                // At the end of the animation its view is removed from the
                                // container unless the activity is finishing. In that case
                                // detaching the window clears it instead.
                                if (!activity.isFinishing()) {
                                    svgaImageView.clearAnimation();
                                    if (rlRootAnim != null) {
                                        rlRootAnim.removeView(svgaImageView);
                                    }
                                }
                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int i, double v) {

                            }
                        });
                        svgaImageView.startAnimation();
                        // The view is attached after the callback is set. A null container means
                        // the animation is never shown.
                        if (rlRootAnim != null) {
                            rlRootAnim.addView(svgaImageView);
                        }
                    }
                }
                , true
        );
    }

    private void netGift(final AppCompatActivity activity, RelativeLayout rlRootAnim, FullScreenBean fullScreenBean, int toUid) {
        try {
            // A path that is not a valid URL throws MalformedURLException. The catch below then
            // sends the same two reports as a parse error.
            URL url = new URL(fullScreenBean.getPathSvga());
            SVGAParser.Companion.shareParser().decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    // Network failures are reported twice: once to the rebroadcast-failure
                    // endpoint and once as a full-gift event that includes the SVGA path.
                    giftRebroadcastFailReport(fullScreenBean, "Svga礼物网络解析失败");
                    //添加上报(播放svaga文件失败)
                    ReportFullGifUtils.addReportGiftEvent(fullScreenBean, 0, 0, 3, "播放svga失败" + fullScreenBean.getPathSvga());
                }

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // The remaining steps mirror startLocationGift: bind the attributes, play
                    // once, and remove the view when it finishes.
                    List<TypeId33Type5.DataBeanX.AttrBean> attr = fullScreenBean.getList();
                    SVGADynamicEntity mDynamicEntity = null;
                    if (attr != null && attr.size() > 0) {
                        mDynamicEntity = new SVGADynamicEntity();
                        for (int i = 0; i < attr.size(); i++) {
                            if (attr.get(i).getData() == null) {
                                continue;
                            }
                            if (attr.get(i).getTypeid() == 1) {
                                //图片
                                mDynamicEntity.setDynamicImage(attr.get(i).getData().getPic(), attr.get(i).getSkey());
                            } else if (attr.get(i).getTypeid() == 2) {
                                //文字
                                TextPaint textPaint = new TextPaint();
                                textPaint.setColor(ColorUtils.parseColor(attr.get(i).getData().getColor(), "#ffffff"));
                                textPaint.setTextSize(attr.get(i).getData().getSize());
                                mDynamicEntity.setDynamicText(attr.get(i).getData().getTitle(), textPaint, attr.get(i).getSkey());
                            }
                        }
                    }
                    SVGAImageView svgaImageView = new SVGAImageView(activity);
                    svgaImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
                    svgaImageView.startAnimation();
                    SVGADrawable svgaDrawable = null;
                    if (mDynamicEntity == null) {
                        svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    } else {
                        svgaDrawable = new SVGADrawable(svgaVideoEntity, mDynamicEntity);
                    }
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.setClearsAfterDetached(true);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished(SVGAImageView svgaImageView) {
                            if (!activity.isFinishing()) {
                                svgaImageView.clearAnimation();
                                if (rlRootAnim != null) {
                                    rlRootAnim.removeView(svgaImageView);
                                }
                            }
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                    svgaImageView.startAnimation();
                    if (rlRootAnim != null) {
                        rlRootAnim.addView(svgaImageView);
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            giftRebroadcastFailReport(fullScreenBean, "Svga礼物网络解析异常");
            //添加上报(播放svaga文件失败)
            ReportFullGifUtils.addReportGiftEvent(fullScreenBean, 0, 0, 3, "播放svga失败" + fullScreenBean.getPathSvga());
        }
    }

    @Override
    public void jumpToTeamFleetRoom(Context context, String channel_name) {
        // Joins a fleet room by channel name. The join bean is built with 5, 0 and true, and no
        // confirmation callback is passed.
        JoinInRoomUtils.clickJoinRoom(context, null, new JoinInRoomBean(5, channel_name, 0, true));
    }


    @Override
    public void clickItemBaner(int bannertype, String val, String extendStr) {
        // All banner clicks are handled by BannerUtils. These overloads only adapt the argument
        // forms.
        BannerUtils.clickItemBanner(bannertype, val, extendStr);
    }

    @Override
    public void clickItemBaner(Context context, BaseBanner bannerInfoBean) {
        BannerUtils.clickItemBanner(context, bannerInfoBean);
    }

    @Override
    public void clickWxextinfo(Context context, JSONObject jsonBanner) {
        BannerUtils.clickWxextinfo(context, jsonBanner);
    }

    @Override
    public View buildEmojiChartletView(Activity activity
            , FragmentManager fragmentLayout, View viewPagerView, View magicIndicatorView
            , EmojiChartletInterBack emojiChartletInterBack) {
        final EmojiChartletView emojiChartView = new EmojiChartletView(activity);
        // The two views are cast without checks, so callers must pass a NoScrollViewPager and a
        // MagicIndicator, or a ClassCastException follows.
        emojiChartView.setParamsInitView(fragmentLayout, (NoScrollViewPager) viewPagerView,
                (MagicIndicator) magicIndicatorView, new EmojiChartletView.OnEmojiChartletCallBackListener() {
                    @Override
                    public void onsendEmoji(ChatEmotionBean.DataBean itemEmotion) {
                        if (emojiChartletInterBack != null) {
                            // Both chosen emoji types are returned to the caller as JSON strings.
                            // With a null callback the selection is ignored.
                            emojiChartletInterBack.onsendEmoji(GsonUtil.toJson(itemEmotion));
                        }
                    }

                    @Override
                    public void onSendCollectEmotion(CollectEmotionBean.DataBean emotionBean) {
                        if (emojiChartletInterBack != null) {
                            emojiChartletInterBack.onSendCollectEmotion(GsonUtil.toJson(emotionBean));
                        }
                    }
                });
        return emojiChartView;
    }

    @Override
    public void startGlobalSocket() {
        GlobalSocketService.getInstance().startGlobalSocketService();
    }

    @Override
    public void sendSocketEvenMessage(String even, Object contenJson) {
        GlobalSocketService.getInstance().sendSocketEvenMessage(even, contenJson);
    }

    @Override
    public void stopGlobalSocket() {
        GlobalSocketService.getInstance().stopGlobalSocketService();
    }

    @Override
    public void openAgoraLog() {
        // Each call flips the log switch and shows a toast with the new state, so two calls return
        // it to where it was.
        AgoraLogUtils.getInstance().logFileSwitch = !AgoraLogUtils.getInstance().logFileSwitch;
        if (AgoraLogUtils.getInstance().logFileSwitch) {
            BaseToastUtils.getInstance().showToast("日志系统已开启");
        } else {
            BaseToastUtils.getInstance().showToast("日志系统已关闭");
        }
    }

    @Override
    public void openMyBoxsOpen(Context context, List<List<String>> listBox, View mActionGiftBagV) {
        try {
            //组装数据
            if (listBox == null || listBox.size() == 0) return;
            List<List<BoxItemGiftBean>> listBoxGiftBeans = new ArrayList<>();
            for (int i = 0; i < listBox.size(); i++) {
                // Null or empty inner lists are skipped. If every inner list was skipped, the
                // method returns below without touching the pop-up.
                if (listBox.get(i) == null || listBox.get(i).size() <= 0) continue;
                List<BoxItemGiftBean> listBoxGiftItemBeans = new ArrayList<>();
                for (int j = 0; j < listBox.get(i).size(); j++) {
                    listBoxGiftItemBeans.add(GsonUtil.fromJson(listBox.get(i).get(j), BoxItemGiftBean.class));
                }
                listBoxGiftBeans.add(listBoxGiftItemBeans);
            }
            if (listBoxGiftBeans.size() == 0) return;
            // A showing pop-up whose claim was already clicked is replaced with a new one. A
            // showing pop-up that is still waiting only gets the new gifts. A hidden or missing
            // pop-up is rebuilt and shown.
            if (baseOpenMyBoxsPop != null) {
                if (baseOpenMyBoxsPop.isShowing()) {
                    if (baseOpenMyBoxsPop.isClickLingQu()) {
                        baseOpenMyBoxsPop.dismiss();
                        baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(context, listBoxGiftBeans);
                        if (mActionGiftBagV != null) {
                            int overW = mActionGiftBagV.getMeasuredWidth();
                            int[] parentLoc = new int[2];
                            mActionGiftBagV.getLocationInWindow(parentLoc);
                            // Centres the pop-up anchor under the gift-bag view, shifted left by
                            // 18 dp. For a view at x=100 that is 80 px wide, with dp2px(18f)
                            // returning 36, x = 100 + 40 - 36 = 104.
                            parentLoc[0] = parentLoc[0] + (overW / 2) - DimensionUtil.dp2px(18f);
                            baseOpenMyBoxsPop.setDefaultToLocation(parentLoc);
                        }
                        baseOpenMyBoxsPop.showPopupWindow();
                    } else {
                        baseOpenMyBoxsPop.setNewGiftData(listBoxGiftBeans);
                    }
                } else {
                    baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(context, listBoxGiftBeans);
                    if (mActionGiftBagV!=null) {
                        int overW = mActionGiftBagV.getMeasuredWidth();
                        int[] parentLoc = new int[2];
                        mActionGiftBagV.getLocationInWindow(parentLoc);
                        parentLoc[0] = parentLoc[0]+(overW / 2)-DimensionUtil.dp2px(18f);
                        baseOpenMyBoxsPop.setDefaultToLocation(parentLoc);
                    }
                    baseOpenMyBoxsPop.showPopupWindow();
                }
            } else {
                baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(context, listBoxGiftBeans);
                if (mActionGiftBagV!=null) {
                    int overW = mActionGiftBagV.getMeasuredWidth();
                    int[] parentLoc = new int[2];
                    mActionGiftBagV.getLocationInWindow(parentLoc);
                    parentLoc[0] = parentLoc[0]+(overW / 2)-DimensionUtil.dp2px(18f);
                    baseOpenMyBoxsPop.setDefaultToLocation(parentLoc);
                }
                baseOpenMyBoxsPop.showPopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将list<list<BoxItemGiftBean>>转换维List<List<String>>类型
     */
    List<List<String>> parseListDataToListStr(List<List<BoxItemGiftBean>> listBoxGiftBeans) {
        // Same conversion as boxJson: each gift bean becomes JSON, and both list levels keep their
        // order.
        List<List<String>> listBox = new ArrayList<>();
        for (int i = 0; i < listBoxGiftBeans.size(); i++) {
            List<BoxItemGiftBean> listl = listBoxGiftBeans.get(i);
            List<String> listSub = new ArrayList<>();
            for (int j = 0; j < listl.size(); j++) {
                listSub.add(GsonUtil.toJson(listl.get(j)));
            }
            listBox.add(listSub);
        }
        return listBox;
    }


    @Override
    public View getMessageChatRoomEmojiView(Context context, String emotionBeanlist, EmojiChatItemClickBack emojiChatItemClickBack) {
        // A string that does not parse to a list yields null instead of a view, so callers must
        // handle a null return.
        List<ChatEmotionBean.DataBean> listShowEmotion = GsonUtil.json2List(emotionBeanlist, ChatEmotionBean.DataBean.class);
        if(listShowEmotion ==null){
            return null;
        }
        MessageChatRoomEmojiView emojiView = new MessageChatRoomEmojiView(context, listShowEmotion);
        //设置表情点击事件监听
        emojiView.setOnItemListner((view, position, emotionBean) -> {
            if (emojiChatItemClickBack != null) {
                // Only the clicked emotion's mark and image are passed on, not the bean itself.
                emojiChatItemClickBack.onItemClick
                        (view, position, emotionBean.getMark(),emotionBean.getImg());
            }
        });
        return emojiView;
    }

    @Override
    public void initGameAsssetInfo() {
        // Reads the game folder registry from the bundled asset and registers it only when the
        // file and its gameInfos list are both present.
        GameFoldersBean gameFolderRegisterInfo = JSONSupportImpl.getProjectFromAssets(AppContext.mAppContext,"game/gameFolders.json", GameFoldersBean.class);
        if (gameFolderRegisterInfo != null && gameFolderRegisterInfo.gameInfos != null) {
            BaseGameAsset.registerGameFolders(gameFolderRegisterInfo.gameInfos);
        }
    }

    @Override
    public void unZipGameAssest(Context context, int gameType) {
        // Loads the registry lazily if nothing is registered yet. If the asset is missing,
        // getGameInfos() may still be null or empty afterwards.
        if (BaseGameAsset.getGameInfos() == null || BaseGameAsset.getGameInfos().isEmpty()) {
            initGameAsssetInfo();
        }
        // A gameType of -1 checks and unzips every registered game, skipping null entries. Any
        // other value handles only that game.
        if (gameType == -1) {
            //解压所有游戏
            for (int i = 0; i < BaseGameAsset.getGameInfos().size(); i++) {
                GameFoldersBean.GameFolder mGameFolder = BaseGameAsset.getGameInfos().get(i);
                if (mGameFolder == null) continue;
                GameAssetManager.Companion.checkGameSpaceVersion(mGameFolder.getGameType(), true, "",null);
            }
        } else {
            //解压传入游戏
            GameAssetManager.Companion.checkGameSpaceVersion(gameType, true, "",null);
        }
    }

    @Override
    public void loadGameAssest(Context context, int gameType, boolean isUnZip) {
        if (BaseGameAsset.getGameInfos() == null || BaseGameAsset.getGameInfos().isEmpty()) {
            initGameAsssetInfo();
        }
        // Unlike unZipGameAssest, the caller decides whether the asset is unzipped.
        GameAssetManager.Companion.checkGameSpaceVersion(gameType, isUnZip, "",null);
    }

    @Override
    public void roomVolumeProcessing(int roomVolume) {
        AudioHelper.getInstance().roomVolumeProcessing(roomVolume);
    }

    @Override
    public void showGameSignDialog(Activity activity, int gameType, boolean isAutoCheckSignIn) {
        // This overload passes no dismiss callback. The overload below forwards the caller's
        // callback.
        GameSignManager.getInstance().showGameSign(activity,isAutoCheckSignIn,gameType,null);
    }

    @Override
    public void showGameSignDialog(Activity activity, int gameType, boolean isAutoCheckSignIn, DissmissH5Inter dismissH5Inter) {
        GameSignManager.getInstance().showGameSign(activity,isAutoCheckSignIn,gameType,dismissH5Inter);
    }

    @Override
    public void showWolfAnswerQuestionsPopRebuild(WolfAnswerQuestionsParmBean parmBean) {
        Activity mActivity = parmBean.getActivity();
        String msgHint = parmBean.getMsgHint();
        int wolfType = parmBean.getRoomType();
        int roomNum = parmBean.getRoomNum();
        String answerId = parmBean.getGameArea();
        String h5GameIndex = parmBean.h5Url;
        int isU3d = parmBean.getIs_u3d();

        // Two pop-up types serve the two UI variants. Both receive the same six values taken from
        // the parameter bean, where answerId is taken from getGameArea and the H5 URL is read from
        // the field h5Url.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            //狼人杀新UI升级引导弹窗
            if (werewolfAppDanUpgradeAnswerTipPop != null) {
                werewolfAppDanUpgradeAnswerTipPop.dismiss();
            }
            werewolfAppDanUpgradeAnswerTipPop = new WerewolfAppDanUpgradeAnswerTipPop(mActivity);
            werewolfAppDanUpgradeAnswerTipPop.setData(msgHint, wolfType, roomNum, answerId, isU3d,h5GameIndex);
            werewolfAppDanUpgradeAnswerTipPop.showPopupWindow();
        } else {
            //狼人杀升段答题引导弹窗
            if (werewolfDanUpgradeAnswerTipPop != null) {
                werewolfDanUpgradeAnswerTipPop.dismiss();
            }
            werewolfDanUpgradeAnswerTipPop = new WerewolfDanUpgradeAnswerTipPop(mActivity);
            werewolfDanUpgradeAnswerTipPop.setData(msgHint, wolfType, roomNum, answerId, isU3d,h5GameIndex);
            werewolfDanUpgradeAnswerTipPop.showPopupWindow();
        }
    }

    @Override
    public void showGameCommonConfirmPop(Activity activity, String msgHint, String leftTip, String rightTip, int jumpType) {
        // jumpType 1 passes false to the pop-up's first flag, and every other value passes true.
        // The pop-up gets no callback, and the 0 sits between the left and right texts.
        BaseComGameSingleTextPop baseComGameSingleTextPop = new BaseComGameSingleTextPop(activity, jumpType!=1, true
                , null);
        baseComGameSingleTextPop.updataUi(msgHint,leftTip,0,rightTip);
        baseComGameSingleTextPop.showPopupWindow();
    }

    @Override
    public void gameUserReturn(Activity activity, boolean isAutoCheckSignIn, DissmissH5Inter dismissH5Inter) {
        GameSignManager.getInstance().gameUserReturn(activity,isAutoCheckSignIn,dismissH5Inter);
    }

    @Override
    public void showDailySignDialog(Activity activity, boolean isAutoCheckSignIn) {
        DailySignManager.getInstance().showDailySign(activity, isAutoCheckSignIn);
    }

    @Override
    public void showImUserDetailPop(Activity activity, FragmentManager fragmentManager
            , View roomGiftV, String userId,boolean isMine,String imTeamId
            ,GifNumPopShowDissBack gifNumPopShowDissBack) {
        // The pop-up is built only after the user info arrives. On failure nothing is shown and
        // the base class behaviour runs.
        RoomUtils.getUsersInfo(userId, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                final BaseNewUserDetailsPop mBaseNewUserDetailsPop = new BaseNewUserDetailsPop(
                        activity, new BaseNewUserDetailsPop.BaseNewUserDetailsPopBack() {
                    @Override
                    public void reportUser(ChatUserInfo item) {

                    }

                    @Override
                    public void jumpToTeacherInfoPager(ChatUserInfo item) {
                        ARouterUtil.startUserSpaceActivity(item.getUid());
                    }

                    @Override
                    public void sendUserDetailsGift(ChatUserInfo item) {
                        List<String> listUser = new ArrayList<>();
                        listUser.add(GsonUtil.toJson(item));
                        // Reopens the gift panel for this one user in single-send mode. The
                        // activity must also implement IGiftPopCallbackAdapter, or the cast throws
                        // ClassCastException.
                        openRoomGiftPop(activity,true,listUser,""
                                ,(IGiftPopCallbackAdapter) activity,"",0,fragmentManager
                                ,gifNumPopShowDissBack,roomGiftV,true,imTeamId,0,true);
                    }

                    @Override
                    public void imUserInDetailsPop(ChatUserInfo item) {
                    }

                    @Override
                    public void showAitUser(ChatUserInfo itemChatUser) {
                    }


                    @Override
                    public void tUserInPop(ChatUserInfo item, int type) {
                    }
                },0);
                // The user details bean is built with false, false, 0, 0, and isMine is set before
                // the pop-up is shown.
                mBaseNewUserDetailsPop.updataUi(new UserDetailsBean(chatUserInfo,false,false,0,0));
                mBaseNewUserDetailsPop.setIsMine(isMine);
                mBaseNewUserDetailsPop.showPopupWindow();
            }

            @Override
            public void getUserInfoSuccess(List<ChatUserInfo> listInfos) {
                super.getUserInfoSuccess(listInfos);
            }

            @Override
            public void getUserInfoFailure() {
                super.getUserInfoFailure();
            }
        });
    }

    @Override
    public void showWolfCoinBuyPop(Activity activity, String coinCountDataStr) {
        // The pop-up appears whenever the parsed model and its data are both non-null. No local
        // values are compared first.
        CocosRechargeModel coinCountData = GsonUtil.fromJson(coinCountDataStr,CocosRechargeModel.class);
        if(coinCountData!=null && coinCountData.getData()!=null) {//只要有上游结构体传就会显示，无需比较本地部分
            BaseCocosRechargePayPop mBaseCocosRechargePayPop = new BaseCocosRechargePayPop(activity, null);
            mBaseCocosRechargePayPop.setData(coinCountData);
            mBaseCocosRechargePayPop.showPopupWindow();
        }
    }


    @Override
    public SpannableString buildContent(String content, int img_h) {
        try {
            ColorDrawable cd = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
            SpannableString ss = SpannableString.valueOf(content);
            // Each match of the message pattern is looked up in the cached emotion map. Unknown
            // tokens stay plain text.
            Pattern pa = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);//正则匹配
            Matcher ma = pa.matcher(content);
            while (ma.find()) {
                String k = ma.group();//匹配的字符串
                ChatEmotionBean.DataBean item = RoomUsersHelp.getInstance().getmMapEmotion().get(k);
                if (item != null) {
                    try {
                        String callback = item.getImg(); //通过item数据bean拿到图片地址
                        // The span replaces exactly the matched range with the emotion image,
                        // using a transparent placeholder while it loads. An img_h of 0 or less
                        // falls back to 10 dp square, so img_h 0 gives dp2px(10) for both sides.
                        ss.setSpan(new DraweeSpan.Builder(callback)
                                .setPlaceHolderImage(cd)
                                .setLayout(DimensionUtil.dp2px(img_h <= 0 ? 10 : img_h), DimensionUtil.dp2px(img_h <= 0 ? 10 : img_h))
                                .setShowAnimaImmediately(true)
                                .build(), ma.start(), ma.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        // A failure on one emotion is only printed, and the rest of the text is
                        // still processed.
                        e.printStackTrace();
                    }
                }
            }
            return ss;
        }catch (Exception e){
            // Any outer failure, such as a null content string, returns null instead of an empty
            // spannable.
            return null;
        }
    }

    @Override
    public void startWolfShopsActivity() {
        Intent intent = new Intent(mContext, WolfShopsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void clickReplayBtn(AppCompatActivity act, RelativeLayout mAnimationContainer, int replayId) {
        // First asks the server how the replay is charged, then runs replayGift either at once or
        // after a pop-up is confirmed.
        CommonServiceFactory.getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService.class)
                .getRebroadcastNum(replayId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<RebroadcastNumBean>() {
                    @Override
                    public void onNext(RebroadcastNumBean rebroadcastNumBean) {
                        super.onNext(rebroadcastNumBean);
                        // The generic message is shown unless the server supplies its own
                        // error_msg, which then covers both the error branch and the
                        // unknown-typeid branch.
                        String errorMsg = "异常无法播放";
                        if (rebroadcastNumBean != null && !TextUtils.isEmpty(rebroadcastNumBean.getError_msg())) {
                            errorMsg = rebroadcastNumBean.getError_msg();
                        }
                        if (rebroadcastNumBean != null && rebroadcastNumBean.getData() != null && rebroadcastNumBean.getError() == 0) {
                            if (rebroadcastNumBean.getData().getTypeid() == 1) {
                                //免费重播
                                ReplayFreeGiftPop replayFreeGiftPop = new ReplayFreeGiftPop(act);
                                replayFreeGiftPop.addFreeCallBack(() -> {
                                    replayGift(act, mAnimationContainer, replayId);
                                });
                                replayFreeGiftPop.showPopupWindow();
                            } else if (rebroadcastNumBean.getData().getTypeid() == 2) {
                                //钻石
                                boolean isFlag = MmkvDataUtils.getInstance().readBoolean("REPLAY_GIFT_HINT");
                                if (isFlag) {
                                    replayGift(act, mAnimationContainer, replayId);
                                    return;
                                }
                                ReplayDiamondGiftPop replayDiamondGiftPop = new ReplayDiamondGiftPop(rebroadcastNumBean.getData().getTitle()
                                        , rebroadcastNumBean.getData().getPic(), rebroadcastNumBean.getError_msg(), act);
                                replayDiamondGiftPop.addDiamondCallBack(() -> {
                                    replayGift(act, mAnimationContainer, replayId);
                                });
                                replayDiamondGiftPop.showPopupWindow();
                            } else {
                                BaseToastUtils.getInstance().showToast(errorMsg);
                            }
                        } else {
                            //错误
                            BaseToastUtils.getInstance().showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("请求失败");
                    }
                });
    }

    private void replayGift(AppCompatActivity act, RelativeLayout mAnimationContainer, int replayId) {
        // Error 0 with data plays the returned gift through the normal playGift path. Error -2
        // opens the diamond activity. Any other code shows the server message, or "数据异常" when the
        // server sends none.
        CommonServiceFactory.getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService.class)
                .replayGift(replayId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ReplayGiftBean>() {
                    @Override
                    public void onNext(ReplayGiftBean replayGiftBean) {
                        super.onNext(replayGiftBean);
                        String errorMsg = "数据异常";
                        if (replayGiftBean == null) {
                            BaseToastUtils.getInstance().showToast(errorMsg);
                            return;
                        }
                        try {
                            if (replayGiftBean.getError() == 0) {
                                //正常
                                TypeId33Type5 item = replayGiftBean.getData();
                                // Both the response data and its nested data must be present.
                                // Otherwise the generic error toast is shown.
                                if (replayGiftBean.getData() != null && replayGiftBean.getData().getData() != null) {
                                    // Rebuilds a FullScreenBean from the server data. The setters
                                    // that follow copy the VAP, PAG, video and mic-animation
                                    // fields plus the report identifiers, so a playback failure
                                    // can be reported with the same token and rebroadcast id.
                                    FullScreenBean mItemBean = new FullScreenBean(item.getData().getSvga_app()
                                            , item.getData().getVideo_app_url(), item.getData().getVideo_sound()
                                            , item.getData().getVideo_type()
                                            , 10000
                                            , item.getData().getGiftid(), item.getData().getTeacherid()
                                            , item.getData().getAttr());
                                    mItemBean.setVap_app_url(item.getData().getVap_app_url());
                                    mItemBean.setVap_app_md5(item.getData().getVap_app_md5());
                                    mItemBean.setGiftDuration(item.getData().getGiftime());
                                    mItemBean.setLargeGift(true);
                                    mItemBean.setIsGift(item.getData().isGift());
                                    mItemBean.setPag_app_url(item.getData().getPag_app_url());
                                    /*表示由礼物图标执行的动效(全屏动画、聊天正文动画)*/
                                    mItemBean.setFullScreenGift(item.getData().isFullScreenGift());
                                    mItemBean.setWheat_gif(item.getData().getWheat_gif()); /*上麦播放此动画图*/
                                    mItemBean.setWheat_frames(item.getData().getWheat_frames());/*上麦播放此动画的时间*/
                                    mItemBean.setSendUid(item.getData().getUid());
                                    mItemBean.setToken(item.getData().getToken());
                                    mItemBean.setTimestamp(item.getData().getTimestamp());
                                    mItemBean.setGiftUserId(item.getData().getGiftUserId());
                                    mItemBean.setType(item.getData().getType());
                                    mItemBean.setRebroadcastId(item.getData().getRebroadcastId());
                                    mItemBean.setVideo_app_md5(item.getData().getVideo_app_md5());
                                    playGift(act, mAnimationContainer, mItemBean);
                                } else {
                                    BaseToastUtils.getInstance().showToast(errorMsg);
                                }
                            } else if (replayGiftBean.getError() == -2) {
                                //余额不足
                                ARouterUtil.navigationCommonUserCenterService().startDiamondActivity(-1);
                            } else {
                                String eMsg = errorMsg;
                                if (!TextUtils.isEmpty(replayGiftBean.getErrorMsg())) {
                                    eMsg = replayGiftBean.getErrorMsg();
                                }
                                BaseToastUtils.getInstance().showToast(eMsg);
                            }
                        } catch (Exception e) {
                            //异常提示
                            e.printStackTrace();
                            BaseToastUtils.getInstance().showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("请求失败");
                    }
                });
    }

    @Override
    public void meetingJoin(String meetingId, String groupId) {
        // Checks the current activities in order: an ongoing meeting, the room socket, then an H5
        // game. Only the first that applies asks for confirmation before leaving it. With none of
        // them active, an EventBus tag 5060 is posted and the join runs directly.
        if(TextUtils.isEmpty(meetingId)||TextUtils.isEmpty(groupId)){
            BaseToastUtils.getInstance().showToast("数据异常");
            return;
        }
        if(MeetingHelperKt.inMeeting()){
            // Rejoining the meeting already in progress skips the confirmation and passes isFirst
            // = false.
            if (TextUtils.equals(meetingId, MeetingHelperKt.currentMeetingId())) {
                meetingJoin1(meetingId, groupId, false);
                return;
            }
            MeetingHelperKt.doubleCheckPop("接听新语音后，会退出当前会议", new DoubleConfirmPop.DoubleConfirmBack() {
                @Override
                public void clickLeft() {
                }
                @Override
                public void clickRight() {
                    //退出会议
                    MeetingHelperKt.closeMeeting();
                    meetingJoin1(meetingId, groupId, true);
                }
            });
        }else if(RoomSocketService.getInstance().inRoomSokcet()){
            MeetingHelperKt.doubleCheckPop("接听新语音后，会退出当前大厅", new DoubleConfirmPop.DoubleConfirmBack() {
                @Override
                public void clickLeft() {

                }

                @Override
                public void clickRight() {
                    //退出大厅
                    MeetingHelperKt.closeChatRoom();
                    meetingJoin1(meetingId, groupId, true);
                }
            });
        }else if(MeetingHelperKt.inH5Gaming()){
            MeetingHelperKt.doubleCheckPop("接听新语音后，会退出当前游戏", new DoubleConfirmPop.DoubleConfirmBack() {
                @Override
                public void clickLeft() {
                }
                @Override
                public void clickRight() {
                    //关闭H5游戏
                    MeetingHelperKt.closeGameing();
                    meetingJoin1(meetingId, groupId,true);
                }
            });
        }
        else{
            BaseEvenTagBean entity = new BaseEvenTagBean(5060);
            EventBus.getDefault().post(entity);
            meetingJoin1(meetingId,groupId,true);
        }
    }
    private void meetingJoin1(String meetingId,String groupId,boolean isFirst){
        CommonServiceFactory.getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService.class)
                .joinMeeting(meetingId,groupId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean item) {
                        super.onNext(item);
                        // Error codes 0 and 4 both lead to the meeting screen. Any other code
                        // shows the server's message.
                        if(item.getError()==0||item.getError()==4){
                            ChatRoomRouter.routerToMeetingActivity(meetingId,groupId,isFirst);
                        }else {
                            BaseToastUtils.getInstance().showToast(item.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A network failure shows a fixed toast. The meetings or rooms closed
                        // earlier are not restored.
                        BaseToastUtils.getInstance().showToast("网络异常，会议加入失败");
                    }
                });
    }

    @Override
    public void meetingLeave() {
        MeetingHelperKt.closeMeeting();

    }

    @Override
    public void showGameTableCreate(FragmentActivity mActivity, int cid, int gameType) {
        String mEnterSource = "";
        // Maps gameType to an entry source: 1 gives "gamePosition", 2 gives "lyapp_index", and
        // anything else gives an empty string.
        if (gameType == 1) {
            mEnterSource = "gamePosition";
        } else if (gameType == 2) {
            //乐园游戏
            mEnterSource = "lyapp_index";
        }
        GameCreateTablesManager.Companion.getInstance().checkCanJoinGame(mActivity, cid, gameType, mEnterSource);

    }

    @Override
    public void getGameRoomCreateData(int cid, int gameId, int roomType) {
        // Only gameId 1 starts a request. roomType is not used, and the manager gets the fixed
        // values 1, false and 0.
        if (gameId == 1) {
            //狼人杀新的弹窗请求
            GameCreateTablesManager.Companion.getInstance().getGameNewCreateInfo(cid, 1, false, 0);
        }
    }

    @Override
    public void joinGameByGameType(int type, int gameDifferentType, Activity mActivity, String action) {
        GameCreateTablesManager.Companion.getInstance().joinGameByGameType(type, gameDifferentType, mActivity, action);
    }

    @Override
    public void canJoinGameByBanner(int fid, int cid, Activity activity) {
        // Joins with no callback, -1 and false as the last three arguments.
        RoomListEvenBusUtils.getInstanse().netJoinGame(fid, cid, activity, null, -1, false);
    }

    @Override
    public boolean inRoomSokcet() {
        return RoomSocketService.getInstance().inRoomSokcet();
    }

    @Override
    public void startLYDailyTaskActivity() {
        Intent intent = new Intent(mContext, LeyuanDailyTaskActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment obtainWolfHomeFragment() {
        // Returns a bare Fragment with no arguments.
        return new Fragment();
    }

    @Override
    public Fragment obtainCocosGameFragment(String joinInCocosRoomBeanStr) {
        // When the string does not parse, the GameWebFragment is returned without arguments.
        // Otherwise the bean is stored under "joinInRoomBean", the key used by directJoinLyGame.
        Fragment fragment = new GameWebFragment();
        JoinGameBean joinGameBean = GsonUtil.fromJson(joinInCocosRoomBeanStr, JoinGameBean.class);
        if(joinGameBean==null){
            return fragment;
        }
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("joinInRoomBean", joinGameBean);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onWebCallBack(String backCallback) {
        //回调函数名称固定为showStorePage
        HashMap<String, Object> mapRet = new HashMap<>();
        // The store callback always targets showStorePage, with the result wrapped in a map under
        // "result".
        mapRet.put("result", backCallback);
        WebViewManager.Companion.getInstance().onWebCallBack(GsonUtil.toJson(new NativeToCocosData("showStorePage", 0, mapRet)));
    }

    @Override
    public void onWebCallBack(String fromJsCallback, int isBase64, String backCallback) {
        // With isBase64 equal to 1, emoji are first replaced by "[emoji]" and the text is then
        // Base64-encoded, so the JS side must decode it. Any other value sends the text as it is.
        if (isBase64 == 1) {
            backCallback = CocosBridgeHelper.getBase64(CocosBridgeHelper.filterEmoji(backCallback, "[emoji]"));
        }
        WebViewManager.Companion.getInstance().onWebCallBack(GsonUtil.toJson(new NativeToCocosData(fromJsCallback,0, backCallback)));
    }

    @Override
    public void onWebCallBack(int gameType, String fromJsCallback, int isBase64, String backCallback) {
        if (isBase64 == 1) {
            backCallback = CocosBridgeHelper.getBase64(CocosBridgeHelper.filterEmoji(backCallback, "[emoji]"));
        }
        // Same as the two-argument version, but the call goes to the web view for the given
        // gameType.
        WebViewManager.Companion.getInstance().onWebCallBack(gameType, GsonUtil.toJson(new NativeToCocosData(fromJsCallback,0, backCallback)));
    }

    @Override
    public void onWebCallBack(int gameType, String fromJsCallback, int isBase64, HashMap<String, Object> mapKeyValue) {
        // The map is serialized as it is. isBase64 is not read in this overload.
        WebViewManager.Companion.getInstance().onWebCallBack(gameType, GsonUtil.toJson(new NativeToCocosData(fromJsCallback,0,mapKeyValue)));
    }

    @Override
    public void startGameLeyuanRankActivity() {
        Intent mIntent = new Intent(mContext, GameLeyuanRankActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }

    @Override
    public boolean inGaming() {
        return MeetingHelperKt.inGaming();
    }

    @Override
    public boolean inH5Gaming() {
        //是否在H5单个游戏中
        return MeetingHelperKt.inH5Gaming();
    }

    @Override
    public boolean inMultiGaming() {
        //是否在H5多人游戏中
        return MeetingHelperKt.inMultiGaming();
    }

    @Override
    public void startGameLeyuanFollowUpActivity() {
        Intent mIntent = new Intent(mContext, GameLeyuanFollowUpActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }

    @Override
    public void showGameRewardResultPop(Context context, String rewardData) {
        try {
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                // The reward JSON is parsed into a different bean type depending on the UI switch.
                // An empty or unparsable list shows nothing.
                List<GameUserReturnBean.GameRewardBean> _data = GsonUtil.json2List(rewardData, GameUserReturnBean.GameRewardBean.class);
                if (_data == null || _data.size() <= 0) return;
                // The new-style reward pop-up needs an Activity, so any other context is ignored.
                if (context instanceof Activity) {
                    new GameRewardPop((Activity) context, _data).showPopupWindow();
                }
            } else {
                List<GameSignRewardBean> _data = GsonUtil.json2List(rewardData, GameSignRewardBean.class);
                if (_data == null || _data.size() <= 0) return;
                new GameLeyuanSignSuccessPop(context, _data).showPopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addUnityDataRoomMainHelperListener() {
        UnityRoomMainHelper.register();
    }

    @Override
    public void removeUnityDataRoomMainHelperListener() {
        UnityRoomMainHelper.unRegister();
    }

    @Override
    public void main2UnityActivity(String func, String params) {
        UnityBridgeHelper.callUnityActivity(0, func, params);
    }

    @Override
    public void main2UnityActivity(String func) {
        UnityBridgeHelper.callUnityActivity(0, func);
    }

    @Override
    public void main2Unity(String jsonData) {
        UnityBridgeHelper.main2Unity(jsonData);
    }

    @Override
    public void addUnityDataMainListener(int type, UnityDataListener dataListener) {
        // Wraps the caller's listener so it receives subType and data. A null listener is still
        // registered but ignores the data.
        UnityBridgeHelper.addMainListener(type, (subType, data) -> {
            if (dataListener != null) {
                dataListener.onUnityData(subType, data);
            }
        });
    }

    @Override
    public void removeUnityDataMainListener(int type) {
        UnityBridgeHelper.removeMainListener(type);
    }

    @Override
    public void showRechargeTipsPop(Context mContext, String main, String nextMain) {
        final BaseRoomRechargeTipsPop mBaseListGamePop = new BaseRoomRechargeTipsPop(mContext);
        // Shows the two supplied text lines in the recharge tips pop-up.
        mBaseListGamePop.updateContent(main,nextMain);
        mBaseListGamePop.showPopupWindow();
    }

    @Override
    public void openCocosTask() {

    }

    @Override
    public int wolfLoadingImageId() {
        // Returns the drawable resource id of the wolf loading image.
        return R.drawable.icon_3dwolf_loading;
    }

    @Override
    public void showGameOfflineTableCreate(FragmentActivity mActivity, int cid, int gameType) {
        // Uses the same entry-source mapping as showGameTableCreate, but the manager receives
        // gameType before cid here.
        String mEnterSource = "";
        if (gameType == 1) {
            mEnterSource = "gamePosition";
        } else if (gameType == 2) {
            //乐园游戏
            mEnterSource = "lyapp_index";
        }
        GameCreateTablesManager.Companion.getInstance().showCreateOfflineGameTablePop(mActivity,gameType,cid,mEnterSource);
    }

    @Override
    public void showTeacherCardInfoPop(Context mContext, String teacherInfo) {
        // A teacher info string that does not parse gives an error toast instead of the card.
        TeacherCardInfo mTeacherInfo = GsonUtil.fromJson(teacherInfo,TeacherCardInfo.class);
        if(mTeacherInfo!=null){
            final BaseTeacherCardPop baseTeacherCardPop = new BaseTeacherCardPop(mContext,mTeacherInfo,false);
            baseTeacherCardPop.showPopupWindow();
        }else{
            BaseToastUtils.getInstance().showToast("个人名片信息异常");
        }
    }

    @Override
    public void reportRabbitAction(String actionType) {
        // Passes the action type to the new-user event report.
        NetUtils.reportNewUserEven(actionType);
    }

    @Override
    public void startPay(Context context, int i, JSONObject jsonObject,
            com.brarofen.commonservice.chartroom.callback.RechargePayResultBack rechargePayResultBack) {

    }
}
