/*
 * Sends a game join request from the chat room to either the Unity screen or the H5 game web
 * screen, and opens the meeting screen. A join passes through routerToCocosAppActivityFromRoom,
 * canJoinGame, checkVerified and goToGame in order. Each step can stop the join or resume it later
 * from an async callback: a channel recheck, a popup that confirms hanging up an active meeting,
 * and a real-name verification request. goToGame leaves the voice room and then takes one of two
 * paths. The Unity path writes the join parameters through MmkvCocosUtils before starting the
 * Unity activity, and the H5 path passes the whole bean to the game web route. A cached
 * game_user_verified flag lets later joins skip the verification request.
 */
package com.brarofen.hub;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.Md5Util;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment;
import com.brarofen.chatroom.bean.CheckUserVerified;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.pop.common.DoubleConfirmPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.utils.GameLoadingDownloadWorker;
import com.brarofen.chatroom.utils.NetUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.im.meeting.helper.MeetingHelperKt;
import com.brarofen.unity.UnityRoomMainHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomRouter {

    //H5游戏跳转未验证过滤key
    public static String[] unCheckFilter={"Home","LeYuanSplash","LeYaunHomeShop"};

    /**
     * 开始游戏，进入Cocos引擎
     */
    public static void routerToCocosAppActivityFromRoom(final JoinGameBean joinInRoomBean) {
        // A null bean is dropped with no feedback.
        if (joinInRoomBean == null) return;
        String channelCode = AppUtil.getUMChannelCode();
        //非90000游戏且当前是5007渠道时，当前版本未检测过则重新检测
        if (90000 != joinInRoomBean.getGameId() && "5007".equals(channelCode)) {
            // For channel 5007 and any game other than 90000, a stored string that differs from
            // the current version name sends the join through NetUtils.reCheckMiGameState. The
            // join then continues only from its callbacks.
            String value = MmkvDataUtils.getInstance().readString("xiaomi_app_checked");
            String versionCurrent = AppUtil.getVersionName();
            if (!value.equals(versionCurrent)) {
                NetUtils.reCheckMiGameState(new NetUtils.CheckMiState() {
                    @Override
                    public void canJoin() {
                        canJoinGame(joinInRoomBean);
                    }

                    @Override
                    public void cantJoin() {
                        // A refused recheck closes the loading dialog, shows a toast saying the
                        // feature is closed and calls NetUtils.checkMi; the join ends here.
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("该功能已关闭");
                        NetUtils.checkMi();
                    }
                });
                // Returning here stops the join from also running synchronously; canJoinGame runs
                // only from the canJoin callback.
                return;
            }
        }

        canJoinGame(joinInRoomBean);
    }

    public static void canJoinGame(final JoinGameBean joinInRoomBean){
        //正在会议中，进入游戏前先确认挂断会议
        boolean openMeeting= MmkvDataUtils.getInstance().readBoolean("isOpen_meeting", true);
        if (openMeeting&&MeetingHelperKt.inMeeting()) {
            MeetingHelperKt.doubleCheckPop("进入游戏后，当前会议将挂断", new DoubleConfirmPop.DoubleConfirmBack() {
                @Override
                public void clickRight() {
                    MeetingHelperKt.closeMeeting();
                    // After a hang-up the join always goes through verification, even for beans
                    // with ignoreAuthrntication set or a source in unCheckFilter, because those
                    // shortcuts come after this branch.
                    checkVerified(()->goToGame(joinInRoomBean));
                }

                @Override
                public void clickLeft() {
                    //取消不进了
                }
            });
            // clickLeft does nothing, so cancelling the popup abandons the join.
            return;
        }

        // A bean marked to ignore verification goes straight to the game.
        boolean ignoreAuthrntication=joinInRoomBean.isIgnoreAuthrntication();
        if (ignoreAuthrntication){
            goToGame(joinInRoomBean);
            return;
        }

        //来源在过滤列表中时不做验证
        if(!TextUtils.isEmpty(joinInRoomBean.getEnterSource())
                &&Arrays.asList(unCheckFilter).contains(joinInRoomBean.getEnterSource())){
            goToGame(joinInRoomBean);
            return;
        }
        // goToGame runs only on the success callback. An unverified user, a closed verification
        // dialog or a failed request leaves the join unfinished.
        checkVerified(()->goToGame(joinInRoomBean));

    }

    public static void goToGame(final JoinGameBean joinInRoomBean) {
        //关闭语音房间
        ARouterUtil.navigationChatRoomService().exitChatRoom();
        // is_u3d equal to 1 or game id 1 selects Unity. Anything else, such as is_u3d 0 with game
        // id 7, goes to H5.
        if (joinInRoomBean.is_u3d == 1 || joinInRoomBean.getGameId() == 1) {
            userUnityMethod(joinInRoomBean);
        } else {
            userH5Method(joinInRoomBean);
        }
    }

    private static void userUnityMethod(final JoinGameBean joinInRoomBean) {
        BaseEvenTagBean albumLyricsBean = new BaseEvenTagBean(5060);
        EventBus.getDefault().post(albumLyricsBean);
        // Exceptions from restoring the volume or closing CommonChatRoomActivity are swallowed, so
        // the parameters are still written and Unity still starts.
        try {
            //恢复声音音量为初始状态
            AudioHelper.getInstance().adjustVolumeToInitialValue("声网", 100);
            //关闭房间
            AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);
       } catch (Exception e) {
       }
        // All keys are written before startUnityActivity. A key this method does not write keeps
        // its earlier value, such as COCOSKEY_TRANSPARA when transPara is null.
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_ID, joinInRoomBean.getGameId());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID, joinInRoomBean.getFid());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_CID, joinInRoomBean.getCid());
        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_ICON, joinInRoomBean.getGameIcon());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_ROOM_TYPE, joinInRoomBean.getRoomType());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_FOLLOW_UID, joinInRoomBean.getFollowUid());
        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_ACTION, joinInRoomBean.getAction());
        MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_ROOM_AREA, joinInRoomBean.getGameArea());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_ENTRANCE_TYPE, joinInRoomBean.getEntrance_type());
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_PCID, joinInRoomBean.pcid);
        // The theme id and image path are stored before the Unity activity starts.
        handleGameThemeLoading(joinInRoomBean.loadThemeId,joinInRoomBean.loadThemeUrl,joinInRoomBean.loadThemeMd5);

        // The Gson JSON form is only checked for being non-empty; the value written is the
        // toString result of transPara.
        if (joinInRoomBean.getTransPara() != null && GsonUtil.getGson() != null && !TextUtils.isEmpty(GsonUtil.getGson().toJson(joinInRoomBean.getTransPara())))
            MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.COCOSKEY_TRANSPARA, joinInRoomBean.getTransPara().toString());

        UnityRoomMainHelper.startUnityActivity();
    }

    /**
     * 处理游戏主题loading
     * @param loadThemeId 主题id
     * @param loadThemeUrl 打包好的主题图片url
     * @param loadThemeMd5 图片md5
     */
    public static void handleGameThemeLoading(int loadThemeId,String loadThemeUrl,String loadThemeMd5){
        // The theme id is written on every call, even when it is 0 or negative, so it always
        // matches the current game.
        MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.LOAD_THEME_ID, loadThemeId);
        //loadThemeId > 0 处理自定义的 loading
        if (loadThemeId > 0) {
            // The image is cached under the downloads directory in wolf_loading_file, named by its
            // MD5, so a theme with a new hash gets its own file.
            File directory = AppContext.mAppContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File imageFile = new File(directory, "wolf_loading_file" + File.separator + loadThemeMd5);
            // The cached file is reused only when it exists, is non-empty and its hash from
            // Md5Util.file32bitMd5 equals loadThemeMd5. A partial or stale file fails the check
            // and is downloaded again.
            if (!TextUtils.isEmpty(loadThemeMd5) && imageFile.exists() && imageFile.length() > 0 && loadThemeMd5.equals(Md5Util.file32bitMd5(imageFile.getAbsolutePath()))) {
                //存在自定义的 loading 图，保存其路径
                 String filePath = imageFile.getAbsolutePath();
                 MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.LOAD_THEME_IMG_PATH, filePath);
            } else {
                //不存在自定义的 loading 图，清空路径并下载
                MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.LOAD_THEME_IMG_PATH, "");
                // The path is cleared before the download is queued, so this launch uses the
                // default loading. The worker receives the URL and MD5, runs only with a connected
                // network, and waits 10 s, then 20 s, 30 s and so on if it asks for a retry.
                if (!TextUtils.isEmpty(loadThemeUrl) && !TextUtils.isEmpty(loadThemeMd5)) {
                    Data inputData = new Data.Builder()
                            .putString("IMAGE_URL", loadThemeUrl)
                            .putString("IMAGE_FILE_MD5", loadThemeMd5)
                            .build();
                    OneTimeWorkRequest uploadWorkRequest =
                            new OneTimeWorkRequest.Builder(GameLoadingDownloadWorker.class)
                                    .setInputData(inputData)
                                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                                    .build();
                    // enqueue does not deduplicate requests, so each call that misses the cache
                    // queues a separate download.
                    WorkManager.getInstance(AppContext.mAppContext).enqueue(uploadWorkRequest);
                }
            }
        } else{
            // A theme id of 0 or below clears the path.
            MmkvCocosUtils.getInstance().writeString(MmkvCocosKey.LOAD_THEME_IMG_PATH, "");
        }

    }


    private static void userH5Method(final JoinGameBean joinInRoomBean) {
        // The H5 screen opens only for a source in unCheckFilter, a positive fid, a positive room
        // type or a non-empty game area. For example, fid 0, room type 0, an empty area and source
        // Other get the error toast instead.
        if((!TextUtils.isEmpty(joinInRoomBean.getEnterSource()) && Arrays.asList(unCheckFilter).contains(joinInRoomBean.getEnterSource())) || joinInRoomBean.getFid() > 0 || joinInRoomBean.getRoomType() > 0 || !TextUtils.isEmpty(joinInRoomBean.getGameArea())) {
            try {
                // A GameWebActivity already on top is finished first, so the new game replaces it
                // instead of stacking on it.
                if (AppManager.getAppManager().getTopActivity() != null && "GameWebActivity".equals(AppManager.getAppManager().getTopActivity().getClass().getSimpleName()))
                    AppManager.getAppManager().getTopActivity().finish();

                // The whole bean travels as a Serializable extra under the key joinInRoomBean.
                ARouter.getInstance()
                        .build(ChatRoomHub.CHATROOM_GAME_WEB)
                        .withSerializable("joinInRoomBean", joinInRoomBean)
                        .navigation();

                // The chat room activity is closed after navigation has been requested. Any
                // exception in this block is only printed.
                AppManager.getAppManager().killActivity(CommonChatRoomActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BaseToastUtils.getInstance().showToast("游戏桌信息异常");
        }
    }

    /**
     * The three values are passed as extras under keys that match the parameter names.
     */
    public static void routerToMeetingActivity(String meeting_id, String group_id, boolean join_first) {
        ARouter.getInstance()
                .build(ChatRoomHub.CHATROOM_MEETING_ACTIVITY)
                .withString("group_id", group_id)
                .withString("meeting_id", meeting_id)
                .withBoolean("join_first", join_first)
                .navigation();
    }

    public static void checkVerified(CheckVerifiedInter checkVerifiedInter) {
        // A cached true skips the request and calls back at once on the calling thread. The flag
        // is written on any response other than -1006 and after a successful verification dialog,
        // and nothing in this file clears it.
        boolean gameUserVerified = MmkvDataUtils.getInstance().readBoolean("game_user_verified", false);
        if (gameUserVerified) {
            if (checkVerifiedInter != null) checkVerifiedInter.verifiedSuccess();
            return;
        }
        // The request runs on the io scheduler, and its result, including the callback, is
        // delivered on the main thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .checkUserVerified()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CheckUserVerified>() {
                    @Override
                    public void onNext(final CheckUserVerified checkUserVerified) {
                        super.onNext(checkUserVerified);
                        //-1006 表示用户未实名认证
                        if (checkUserVerified.getError() == -1006) {
                            CommonDialog.cancelDialog();
                            Activity topActivity = AppManager.getAppManager().getTopActivity();
                            if (topActivity != null && !topActivity.isFinishing()) {
                                UserVerifiedDialogFragment userVerifiedDialogFragment
                                        = new UserVerifiedDialogFragment(topActivity, true, isSuccess -> {
                                    if (isSuccess) {
                                        // The callback runs before the flag is written, so code
                                        // inside it that reads the flag still sees false.
                                        if (checkVerifiedInter != null) checkVerifiedInter.verifiedSuccess();
                                        MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
                                    }
                                });
                                userVerifiedDialogFragment.showDialog("userVerifiedDialogFragment");
                            }
                        } else{
                            // Any other error code counts as verified.
                            if (checkVerifiedInter != null) checkVerifiedInter.verifiedSuccess();
                            MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request closes the dialog and shows a toast. It neither calls
                        // back nor writes the flag, so the next join asks again.
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("进入游戏失败");
                    }
                });
    }

    /**
     * js方法调用检测是否通过验证
     */
    public static void checkVerifiedInH5JS(CheckVerifiedInter checkVerifiedInter) {
        // Same checks as checkVerified, except that a successful dialog below does not call
        // verifiedSuccess.
        boolean gameUserVerified = MmkvDataUtils.getInstance().readBoolean("game_user_verified", false);
        if (gameUserVerified) {
            if (checkVerifiedInter != null) checkVerifiedInter.verifiedSuccess();
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .checkUserVerified()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CheckUserVerified>() {
                    @Override
                    public void onNext(final CheckUserVerified checkUserVerified) {
                        super.onNext(checkUserVerified);
                        //-1006 表示用户未实名认证
                        if (checkUserVerified.getError() == -1006) {
                            CommonDialog.cancelDialog();
                            Activity topActivity = AppManager.getAppManager().getTopActivity();
                            if (topActivity != null && !topActivity.isFinishing()) {
                                UserVerifiedDialogFragment userVerifiedDialogFragment
                                        = new UserVerifiedDialogFragment(topActivity, true, isSuccess -> {
                                    // Here a successful verification dialog only caches the flag.
                                    // The JS caller is told about success only on the cached path
                                    // and on responses other than -1006.
                                    if (isSuccess) {
                                        MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
                                    }
                                });
                                userVerifiedDialogFragment.showDialog("userVerifiedDialogFragment");
                            }
                        } else{
                            if (checkVerifiedInter != null) checkVerifiedInter.verifiedSuccess();
                            MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // This is the same failure toast as the game join path, and the callback
                        // is not called.
                        BaseToastUtils.getInstance().showToast("进入游戏失败");
                    }
                });
    }

    /**
     * Called at most once per check: synchronously when the flag is cached, and otherwise on the
     * main thread after the response.
     */
    public interface CheckVerifiedInter {
        void verifiedSuccess();
    }

}
