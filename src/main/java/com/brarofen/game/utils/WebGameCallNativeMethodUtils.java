/*
 * Bridges an H5 or Cocos game page and the native app. webGameCallNativeMethod takes an integer
 * command type and an optional payload, which is JSON or a plain string. It runs the matching
 * native action and returns a map whose "result" entry carries any value back to the page.
 * initGameRoom builds the startup parameter map for a game from the stored cookie and user fields,
 * plus either a passed JoinGameBean or the room values last saved in MMKV-backed storage. The
 * other helpers read stored values, report device and channel info, and resolve loading-asset
 * paths gated on a stored loading style id. They also switch orientation, return to a room and
 * check microphone permission, and most swallow exceptions, falling back to "", false or -1.
 */
package com.brarofen.game.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hume.readapk.HumeSDK;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.game.BaseGameAsset;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseCocosH5Pop;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.SysInfoUtil;
import com.brarofen.chatroom.utils.VibatorUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.bean.NativeToCocosData;
import com.brarofen.game.bean.VibratorBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Holds only static methods and no fields, so every value it reports is read again from storage or
 * system calls on each call.
 */
public class WebGameCallNativeMethodUtils {

    /**
     * 处理cocos（H5）游戏调用的原生方法
     */
    public static HashMap<String, Object> webGameCallNativeMethod(final FragmentActivity mActivity, int type, String jsonData) {
        // The same map is returned at once and, for type 16, written to again later inside the
        // dismiss listener, so a caller that keeps it may see the closeWeb entries appear after
        // the popup closes.
        HashMap<String, Object> returnJsonData = new HashMap<>();
        // Types not handled below fall through every branch and yield an empty map. Types 8, 16,
        // 24, 25 and 27 act only by side effect and return no "result" entry.
        if (type == 6) {//判断是否是刘海屏
            returnJsonData.put("result", isBangsBounds(mActivity));
        } else if (type == 8) {
            //切换横竖屏
            try {
                if (!TextUtils.isEmpty(jsonData)) {
                    // The payload is a bare integer string, for example "0" for portrait or "1"
                    // for landscape. A non-numeric payload throws NumberFormatException, which the
                    // catch below logs and ignores.
                    int screenType = Integer.parseInt(jsonData);
                    horizontalAndVerticalScreensSwitch(mActivity, screenType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 12) {
            //获取app平台号
            returnJsonData.put("result", getAppPlatForm());
        } else if (type == 13) {
            //获取当前手机型号
            returnJsonData.put("result", getPhoneModel());
        } else if (type == 14) {
            //获取umeng埋点code
            returnJsonData.put("result", getUmengCode());
        } else if (type == 15) {
            //获取子渠道号
            returnJsonData.put("result", getSubChannel());
        } else if (type == 16) {
            //打开指定web
            try {
                if (!TextUtils.isEmpty(jsonData)) {
                    // The payload is a JSON object whose url field names the page. A missing field
                    // makes optString return an empty string, which leads to the toast branch
                    // instead of a popup.
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String webUrl = jsonObject.optString("url");
                    if (!TextUtils.isEmpty(webUrl)) {
                        BaseCocosH5Pop baseCocosH5Pop = new BaseCocosH5Pop(mActivity, webUrl, null);
                        baseCocosH5Pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // These puts run when the popup closes, after this method has
                                // already returned. The outcome reaches the game through
                                // WebViewManager's web callback as an openNativeWebView message
                                // with code 0, not through the return value.
                                returnJsonData.put("result", "closeWeb");
                                returnJsonData.put("webUrl", webUrl);
                                WebViewManager.Companion.getInstance().onWebCallBack(GsonUtil.toJson(new NativeToCocosData("openNativeWebView", 0, returnJsonData)));
                            }
                        });
                        baseCocosH5Pop.showPopupWindow();
                    } else {
                        BaseToastUtils.getInstance().showToast("URL不可以为空");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 17) {
            //挂载loading  挂载路径
            returnJsonData.put("result", getWolfLoadingPic());
        } else if (type == 24) {
            // 震动功能
            try {
                if (!TextUtils.isEmpty(jsonData)) {
                    if (!mActivity.isFinishing()) {
                        // Style picks the mode. Style 1 needs a positive duration, styles 2 to 4
                        // ignore duration and pattern, and style 5 needs a non-empty pattern. Any
                        // other style, or style 1 with duration 0, does nothing.
                        VibratorBean vibratorBean = GsonUtil.fromJson(jsonData, VibratorBean.class);
                        long duration = vibratorBean.getDuration();
                        long style = vibratorBean.getStyle();
                        List<Long> pattern = vibratorBean.getPattern();
                        if (style == 1 && duration > 0) {//普通震动
                            VibatorUtils.vibrate(mActivity, duration);
                        } else if (style == 2) {//轻触
                            VibatorUtils.vibrateClick(mActivity);
                        } else if (style == 3) {//重击
                            VibatorUtils.vibrateHeavyClick(mActivity);
                        } else if (style == 4) {//双击
                            VibatorUtils.vibrateDoubleClick(mActivity);
                        } else if (style == 5 && pattern != null && !pattern.isEmpty()) {//指定模式震动
                            // The List<Long> is unboxed into a primitive array because the vibrate
                            // overload takes long[]. For example, pattern [0,100,50,100] becomes
                            // the same four values. A null element throws on unboxing and is
                            // caught below.
                            long[] powerTime = new long[pattern.size()];
                            for (int i = 0; i < pattern.size(); i++) {
                                powerTime[i] = pattern.get(i);
                            }
                            VibatorUtils.vibrate(mActivity, powerTime, vibratorBean.isRepeat());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 25) {
            // 检查能否加入游戏
            try {
                if (!TextUtils.isEmpty(jsonData)) {
                    if (!mActivity.isFinishing()) {

                        // optInt returns 0 for absent keys, so a payload missing fid, cid, gameId
                        // or roomType still reaches checkCanJoinGame with zeros. Note that the
                        // call takes cid before gameId and fid, and that no reply is put in the
                        // returned map.
                        JSONObject jsonObject = new JSONObject(jsonData);
                        int fid = jsonObject.optInt("fid");
                        int cid = jsonObject.optInt("cid");
                        int gameid = jsonObject.optInt("gameId");
                        int roomType = jsonObject.optInt("roomType");
                        WebViewManager.Companion.getInstance().checkCanJoinGame(cid, gameid, fid, roomType, type,"");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 27) {
            //关闭当前页面
            try {
                // The isFinishing guard skips a second finish when the page is already closing.
                if (!mActivity.isFinishing()) {
                    mActivity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 98) {
            //游戏根目录文件路径
            try {
                if (type == 98 && !TextUtils.isEmpty(jsonData)) {
                    // A finishing activity gets the still-empty map back, so the game receives no
                    // path rather than a stale one.
                    if (mActivity.isFinishing()) return returnJsonData;
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int gameId = jsonObject.optInt("gameId");
                    // For example, payload {"gameId":12} puts whatever getGameRootFilePath(12)
                    // returns, or "" if the asset lookup failed.
                    returnJsonData.put("result", getGameRootFilePath(gameId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return returnJsonData;
    }


    /**
     * 获取初始化配置信息
     */
    public static HashMap<String, Object> initGameRoom(Context context, JoinGameBean bean) {
        // All entries are put in a fixed order inside one try block. If any lookup throws, the
        // remaining keys are skipped and a partial map is returned.
        HashMap<String, Object> jsonData = new HashMap<>();
        try {
            String cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
            int userId = getUserId();
            String userName = getUserName();
            //游戏公共参数
            jsonData.put("cookie", cookie);
            // With a null bean, each room field falls back to the value last stored under the
            // cocos keys, with ints defaulting to -1. A non-null bean supplies every room field,
            // even ones it leaves unset.
            jsonData.put("fid", bean != null ? bean.getFid() : getFid());
            jsonData.put("roomType", bean != null ? bean.getRoomType() : getRoomType());
            jsonData.put("gameArea", bean != null ? bean.getGameArea() : getGameArea());
            jsonData.put("cid", bean != null ? bean.getCid() : getCid());
            jsonData.put("followUid", bean != null ? bean.getFollowUid() : getFllowUid());
            jsonData.put("gameid", bean != null ? bean.getGameId() : getGameId());
            // gameEnvironment, platform and appVersion come from app-wide utilities and do not
            // depend on the bean.
            jsonData.put("gameEnvironment", SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease());
            jsonData.put("platform", ChatUtil.getPlatform());
            jsonData.put("appVersion", AppUtil.getVersionName());
            jsonData.put("userId", userId);
            // An empty stored name is replaced by the numeric id, so userId 1024 with no name
            // gives userName "1024".
            jsonData.put("userName", TextUtils.isEmpty(userName) ? "" + userId : userName);
            jsonData.put("userImg", getUserImg());
            // The same stored id that gates the getWolfLoading* path getters is sent here, so -1
            // reaches the game when no loading style is stored.
            jsonData.put("loadingStyleId", getLoadingStyleId()); //狼人杀loading样式ID
            // Without a bean, action and entrance_type are sent as empty strings rather than read
            // from storage.
            jsonData.put("action", bean != null ? bean.getAction() : "");
            jsonData.put("entrance_type", bean != null ? bean.getEntrance_type() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonData;
    }


    /**
     * 横竖屏切换
     *
     * @param screenType 0-竖屏  其他-横屏
     */
    public static void horizontalAndVerticalScreensSwitch(Activity mAcivity, int screenType) {
        if (mAcivity != null && !mAcivity.isFinishing()) {

            // setRequestedOrientation is run through runOnUiThread so callers on any thread can
            // use this. It runs immediately when already on the UI thread.
            mAcivity.runOnUiThread(() -> {
                if (screenType == 0) {
                    mAcivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    mAcivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            });
        }
    }

    /**
     * 退出到房间
     */
    public static void backAndroidRoom(Activity mActivity, String roomNo, int roomType, boolean isFloat, int followId) {
        // With no activity passed in, a home activity is looked up from the router service that
        // matches the current platform code. Each branch takes the activity only if the service
        // and its activity exist and the activity is not destroyed.
        if (mActivity == null) {
            Activity mH5Activity = null;
            String platformNo = ChatUtil.getPlatform();
            if ("114".equals(platformNo)) {
                if (ARouterUtil.navigationOverSeasHomeService() != null && ARouterUtil.navigationOverSeasHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationOverSeasHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationOverSeasHomeService().obtainHomeActivity();
                }
            } else if ("124".equals(platformNo)) {
                if (ARouterUtil.navigationLeYuanHomeService() != null && ARouterUtil.navigationLeYuanHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationLeYuanHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationLeYuanHomeService().obtainHomeActivity();
                }
            } else if ("4".equals(platformNo)) {
                if (ARouterUtil.navigationDianDianHomeService() != null && ARouterUtil.navigationDianDianHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationDianDianHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationDianDianHomeService().obtainHomeActivity();
                }
            } else if ("164".equals(platformNo)) {
                if (ARouterUtil.navigationTxcHomeService() != null && ARouterUtil.navigationTxcHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationTxcHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationTxcHomeService().obtainHomeActivity();
                }
            } else if ("84".equals(platformNo)|| "104".equals(platformNo)) {
                if (ARouterUtil.navigationDianDianWolfHomeService() != null && ARouterUtil.navigationDianDianWolfHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationDianDianWolfHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationDianDianWolfHomeService().obtainHomeActivity();
                }
            }else if ("144".equals(platformNo)) {
                if (ARouterUtil.navigationNewWolfHomeService() != null && ARouterUtil.navigationNewWolfHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationNewWolfHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationNewWolfHomeService().obtainHomeActivity();
                }
            }else if ("154".equals(platformNo)) {
                if (ARouterUtil.navigationYJLDHomeService() != null && ARouterUtil.navigationYJLDHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationYJLDHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationYJLDHomeService().obtainHomeActivity();
                }
            }else if ("174".equals(platformNo)) {
                if (ARouterUtil.navigationYJWolfHomeService() != null && ARouterUtil.navigationYJWolfHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationYJWolfHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationYJWolfHomeService().obtainHomeActivity();
                }
            }else if ("94".equals(platformNo)) {
                if (ARouterUtil.navigationDianDianWolfVoiceHomeService() != null && ARouterUtil.navigationDianDianWolfVoiceHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationDianDianWolfVoiceHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationDianDianWolfVoiceHomeService().obtainHomeActivity();
                }
            }else if ("14".equals(platformNo)) {
                if (ARouterUtil.navigationTuwanjunHomeService() != null && ARouterUtil.navigationTuwanjunHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationTuwanjunHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationTuwanjunHomeService().obtainHomeActivity();
                }
            }else if ("24".equals(platformNo)) {
                if (ARouterUtil.navigationBraroFenHomeService() != null && ARouterUtil.navigationBraroFenHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationBraroFenHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationBraroFenHomeService().obtainHomeActivity();
                }
            }else if ("54".equals(platformNo)) {
                if (ARouterUtil.navigationHomeService() != null && ARouterUtil.navigationHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationHomeService().obtainHomeActivity();
                }
            }else if ("64".equals(platformNo)) {
                if (ARouterUtil.navigationMusicHomeService() != null && ARouterUtil.navigationMusicHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationMusicHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationMusicHomeService().obtainHomeActivity();
                }
            } else {
                if (ARouterUtil.navigationHomeService() != null && ARouterUtil.navigationHomeService().obtainHomeActivity() != null && !ARouterUtil.navigationHomeService().obtainHomeActivity().isDestroyed()) {
                    mH5Activity = ARouterUtil.navigationHomeService().obtainHomeActivity();
                }
            }
            // If no live home activity was found, AppManager kills all activities instead of
            // joining the room.
            if (mH5Activity != null) {
                // Entrance type 10 is set on both paths. The caller controls only roomType,
                // roomNo, isFloat and followId, and the other constructor arguments are fixed
                // here.
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(roomType, roomNo, 0, false, isFloat, followId, true);
                joinInRoomBean.setEntrance_type(10);
                JoinInRoomUtils.clickJoinRoom(mH5Activity, null, joinInRoomBean);
            } else {
                AppManager.getAppManager().killAll();
            }
        } else {
            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(roomType, roomNo, 0, false, isFloat, followId, true);
            joinInRoomBean.setEntrance_type(10);
            JoinInRoomUtils.clickJoinRoom(mActivity, null, joinInRoomBean);
        }
    }

    /**
     * 判断是否是刘海屏
     */
    public static boolean isBangsBounds(Activity mActivity) {
        // A null activity, or any exception from the notch check, reports false.
        boolean isBangs = false;
        try {
            if (mActivity != null) {
                isBangs = SysInfoUtil.hasNotchScreen(mActivity);
            }
        } catch (Exception e) {
        }
        return isBangs;
    }

    /**
     * 房间FID
     */
    public static int getFid() {
        // Returns -1 when nothing was stored. initGameRoom passes this value unchanged to the game
        // when no bean is given.
        return MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_FID, -1);
    }

    /**
     * 房间类型
     */
    public static int getRoomType() {
        return MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_ROOM_TYPE, -1);
    }

    /**
     * 房间CID
     */
    public static int getCid() {
        return MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_LAST_GAME_ROOM_CID, -1);
    }

    /**
     * 房间 area
     */
    public static String getGameArea() {
        // Unlike the int getters here, no default is passed, so a missing key returns whatever
        // readString yields by default.
        return MmkvCocosUtils.getInstance().readString(MmkvCocosKey.COCOSKEY_ROOM_AREA);
    }

    /**
     * 房间 followuid
     */
    public static int getFllowUid() {
        return MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_FOLLOW_UID, -1);
    }

    /**
     * 房间 游戏id
     */
    public static int getGameId() {
        return MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_ID, -1);
    }

    /**
     * 自己的uid
     */
    public static int getUserId() {
        // No default is passed, unlike the cocos getters. initGameRoom uses this id both as userId
        // and as the fallback userName.
        return MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID); //当前登录用户
    }

    /**
     * 用户姓名
     */
    public static String getUserName() {
        // The key is a literal string, so it must match exactly the key used wherever the name is
        // written.
        return MmkvDataUtils.getInstance().readString("user_name");
    }

    /**
     * 首页用户头像
     */
    public static String getUserImg() {
        // Also a literal key, which initGameRoom sends as userImg without checking for empty.
        return MmkvDataUtils.getInstance().readString("currentAvatar");
    }

    /**
     * 获取Android渠道号接口
     */
    public static String getAppPlatForm() {
        String platform = "";
        try {
            // Before reading the platform, this also sets an audio profile on AudioHelper. If that
            // call throws, the platform read is skipped and an empty string is returned.
            AudioHelper.getInstance().setProfile("声网", 0);
            platform = PlatformUtil.getPlatform();
        } catch (Exception e) {
        }
        return platform;
    }

    /**
     * 用户手机型号
     */
    public static String getPhoneModel() {
        String phoneModel = "";
        try {
            // Any failure in the model lookup yields "" to the game instead of an error.
            phoneModel = SystemUtil.getSystemModel();
        } catch (Exception e) {
        }
        return phoneModel;
    }

    /**
     * 获取用户Umeng Code接口
     */
    public static String getUmengCode() {
        String umengCode = "";
        try {
            // Returns "" if the channel code lookup throws.
            umengCode = AppUtil.getUMChannelCode();
        } catch (Exception e) {
        }
        return umengCode;
    }

    /**
     * 获取子渠道号
     */
    public static String getSubChannel() {
        String subChannel = "";
        try {
            // Uses the application-wide context from AppContext, so no activity is needed, and any
            // SDK exception yields "".
            subChannel = HumeSDK.getChannel(AppContext.mAppContext);
        } catch (Exception e) {
        }
        return subChannel;
    }

    /**
     * 获取Loading图的本地路径
     */
    public static String getWolfLoadingPic() {
        // Every loading-asset getter first checks the stored style id. A negative id, including
        // the -1 default when unset, returns "" without reading the path.
        int loadingStyleId = getLoadingStyleId();
        if (loadingStyleId < 0) return "";
        String localPath = MmkvDataUtils.getInstance().readString("cur_wolf_loading_pic_path");
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            // Only this getter and getWolfLoadingProgressBar check that the file exists and return
            // its absolute path. A stored path to a deleted file therefore yields "".
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 获取mini动画路径地址
     */
    public static String getWolfLoadingMiniAnim() {
        int loadingStyleId = getLoadingStyleId();
        if (loadingStyleId < 0) return "";
        // This path is returned as stored, without checking that a file exists there.
        String localPath = MmkvDataUtils.getInstance().readString("cur_wolf_loading_mini_anim_path");
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        }
        return "";
    }

    /**
     * 获取进度条路径
     */
    public static String getWolfLoadingProgressBar() {
        int loadingStyleId = getLoadingStyleId();
        if (loadingStyleId < 0) return "";
        // Same existence check as getWolfLoadingPic, so a missing file yields "" even when a path
        // is stored.
        String localPath = MmkvDataUtils.getInstance().readString("cur_wolf_loading_progressbar_path");
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 获取进度条Hot
     */
    public static String getWolfLoadingProgressHot() {
        int loadingStyleId = getLoadingStyleId();
        if (loadingStyleId < 0) return "";
        // Like the mini-anim and background getters, this returns the stored path unchecked.
        String localPath = MmkvDataUtils.getInstance().readString("cur_wolf_loading_progress_svga_path");
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        }
        return "";
    }

    /**
     * 获取进度条背景
     */
    public static String getWolfLoadingProgressBg() {

        int loadingStyleId = getLoadingStyleId();
        if (loadingStyleId < 0) return "";
        // Returned unchecked, like getWolfLoadingMiniAnim.
        String localPath = MmkvDataUtils.getInstance().readString("cur_wolf_loading_progress_bg_path");
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        }
        return "";
    }

    /**
     * 从本地读取loadingid的配置
     */
    public static int getLoadingStyleId() {
        // -1 is the unset default. Every getWolfLoading* getter returns "" for it, and
        // initGameRoom sends it as loadingStyleId.
        return MmkvDataUtils.getInstance().readInt("cur_wolf_loading_id", -1);
    }


    /**
     * CallBack
     */
    interface ResultCallback {
        /**
         * Receives true only when the microphone permission is already held or granted by the
         * request. Every other outcome reports false.
         */
        void result(boolean isAuthorize);
    }

    /**
     * 校验麦克风是否授权
     */
    public static void verifyAudioPermissions(final FragmentActivity mActivity, ResultCallback callback) {
        try {
            if (mActivity != null && !mActivity.isFinishing()) {
                //设置声网的音频参数和采集音量
                RTCAgoraApi.setAudioProfile(2, 3);
                RTCAgoraApi.adjustRecordingSignalVolume(150);
                // When permission is already granted, the callback runs synchronously on the
                // caller's thread. Otherwise the request is posted to the UI thread and the
                // callback arrives later from the permission library.
                if (XXPermissions.isGranted(mActivity, Manifest.permission.RECORD_AUDIO)) {
                    callback.result(true);
                } else {
                    mActivity.runOnUiThread(() -> {
                        // The interceptor is given the audio description constant, which it uses
                        // while the request is shown.
                        XXPermissions perObj = XXPermissions.with(mActivity).permission(Manifest.permission.RECORD_AUDIO).interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO));
                        perObj.request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only part of the requested set was granted.
                                // With RECORD_AUDIO as the only permission, that is treated as a
                                // denial.
                                if (all) {
                                    callback.result(true);
                                } else {
                                    callback.result(false);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                callback.result(false);
                            }
                        });
                    });
                }
            } else {
                // A null or finishing activity reports false without asking for permission.
                callback.result(false);
            }
        } catch (Exception e) {
            // callback must be non-null. Exceptions raised before or while setting up the request
            // are turned into a false result.
            e.printStackTrace();
            callback.result(false);
        }
    }


    /**
     * 获取游戏Assets文件在游戏包中的绝对路径
     */
    public static String getGameRootFilePath(int gameid) {
        String filePath = "";
        try {
            // The empty second argument is passed through to BaseGameAsset. Any exception gives an
            // empty path, which the type 98 branch returns as its result.
            filePath = BaseGameAsset.getGameAssetsFolder(gameid, "");
        } catch (Exception e) {
        }
        return filePath;
    }

}
