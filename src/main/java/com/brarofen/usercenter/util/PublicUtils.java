/*
 * Static helpers that map a service name to a sample-image URL, format epoch seconds, read an
 * image file's aspect ratio and round floats. They also send logout and home-page navigation to
 * the per-platform service that matches PlatformUtil.getPlatform(). Logout and navigation look up
 * one service for the platform code, skip the call when the lookup returns null, and only print
 * any exception. getAllPermissonData starts from the fixed rows built by getAllPermissonCode and
 * refreshes each row's status and first-request flag from the system and from booleans stored
 * through MmkvConfigUtils. isNeedGoWeb keeps one stored integer in a static field after its first
 * read.
 */
package com.brarofen.usercenter.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.XXPermissions;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.setting.entity.PermissionModel;
import com.brarofen.usercenter.userhome.UserHomePagerViewModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PublicUtils {

    /**
     * Every member is static; the private constructor stops instances from being created.
     */
    private PublicUtils() {

    }

    /**
     * Appends a fixed file name to one base path according to the service name, so "ASMR" gives
     * the base path followed by asmr.jpg. Any name not listed falls through to unlinelol.jpg. The
     * match calls equals on str, so a null str throws NullPointerException.
     */
    public static String getApplyForUrl(String str) {
        String imagePath = "https://res.example/templet/weixin/yuewan/static/servicemisoshudemo/";
        if (str.equals("线上LOL")) {
            imagePath = imagePath + "onlinelol.jpg";
        } else if (str.equals("王者荣耀")) {
            imagePath = imagePath + "wzry.jpg";
        } else if (str.equals("绝地求生")) {
            imagePath = imagePath + "qdqs.jpg";
        } else if (str.equals("荒野行动")) {
            imagePath = imagePath + "qdqs.jpg";
        } else if (str.equals("线上歌手")) {
            imagePath = imagePath + "xsgs.jpg";
        } else if (str.equals("视频聊天")) {
            imagePath = imagePath + "splt.jpg";
        } else if (str.equals("声优聊天")) {
            imagePath = imagePath + "sylt.jpg";
        } else if (str.equals("ASMR")) {
            imagePath = imagePath + "asmr.jpg";
        } else if (str.equals("虚拟恋人")) {
            imagePath = imagePath + "xnlr.jpg";
        } else if (str.equals("哄睡觉")) {
            imagePath = imagePath + "hsj.jpg";
        } else if (str.equals("叫醒")) {
            imagePath = imagePath + "jx.jpg";
        } else {
            imagePath = imagePath + "unlinelol.jpg";
        }
        return imagePath;
    }

    /**
     * Parses times as whole seconds since the epoch and multiplies by 1000 to get milliseconds. It
     * then formats the result as year-month-day hour:minute in the device's default time zone; for
     * example "60" becomes 60000 ms, which prints 1970-01-01 00:01 in UTC. A non-numeric string
     * throws NumberFormatException, which is not caught here.
     */
    public static String chargeSecondsToNowTime(String times) {
        long curtimeInMills = Long.parseLong(times);
        curtimeInMills = curtimeInMills * 1000;
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDate.format(new Date(curtimeInMills));
    }

    public static float getLoactionPicWH(String url) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile only reads the image header into outWidth
            // and outHeight and allocates no pixels, so the ratio is cheap even for large files.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, opts);
            int imgRealW = opts.outWidth;
            int imgRealH = opts.outHeight;
            // A zero height would divide by zero, so it returns 1, the same as the exception path.
            // For example, a 1080x1920 image gives 1080.0 / 1920 = 0.5625.
            if (imgRealH == 0) {
                return 1;
            } else {
                return (float) ((imgRealW * 1.0) / imgRealH);
            }


        } catch (Exception e) {
            return (float) 1;
        }
    }


    /* 保留两位小数 */
    public static float keepTwoPoint(float num) {
        // The BigDecimal is built from the float's exact binary value, then rounded to two
        // decimals with ties going away from zero; for example 3.14159f gives 3.14. floatValue
        // converts the result back to the nearest float.
        BigDecimal decimal = new BigDecimal(num);
        BigDecimal bigDecimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    //注销账号
    public static void logOutAccount(Activity activity) {
        try {
            // This call runs first and has no null guard. If the lookup or meetingLeave throws,
            // the catch below skips both the platform logout and the flag update.
            ARouterUtil.navigationChatRoomService().meetingLeave();
            // Each known platform code selects one service. An unknown or null code performs no
            // platform logout but still reaches the flag update below.
            String platform = PlatformUtil.getPlatform();
            if ("4".equals(platform)) {
                // Each branch looks the service up twice, once to test for null and once to call
                // it, and skips the call without error when the lookup returns null.
                if (ARouterUtil.navigationDianDianYueWanService() != null)
                    ARouterUtil.navigationDianDianYueWanService().loginOutAccount(activity);
            } else if ("164".equals(platform)) {
                if (ARouterUtil.navigationTxcYueWanService() != null)
                    ARouterUtil.navigationTxcYueWanService().loginOutAccount(activity);
            } else if ("114".equals(platform)) {
                if (ARouterUtil.navigationOverSeasYueWanService() != null)
                    ARouterUtil.navigationOverSeasYueWanService().loginOutAccount(activity);
            } else if ("64".equals(platform)) {
                if (ARouterUtil.navigationMusicUserCenterService() != null)
                    ARouterUtil.navigationMusicUserCenterService().loginOutAcount(activity);
            } else if ("14".equals(platform)) {
                if (ARouterUtil.navigationTuwanjunYueWanService() != null)
                    ARouterUtil.navigationTuwanjunYueWanService().loginOutAccount(activity);
            } else if ("104".equals(platform)) {
                if (ARouterUtil.navigationYueWanWolfService() != null)
                    ARouterUtil.navigationYueWanWolfService().loginOutAccount(activity);
            } else if ("144".equals(platform)) {
                if (ARouterUtil.navigationYueWanNewWolfService() != null)
                    ARouterUtil.navigationYueWanNewWolfService().loginOutAccount(activity);
            } else if ("154".equals(platform)) {
                if (ARouterUtil.navigationYueWanYJLDService() != null)
                    ARouterUtil.navigationYueWanYJLDService().loginOutAccount(activity);
            } else if ("174".equals(platform)) {
                if (ARouterUtil.navigationYueWanYJWolfService() != null)
                    ARouterUtil.navigationYueWanYJWolfService().loginOutAccount(activity);
            } else if ("124".equals(platform)) {
                if (ARouterUtil.navigationLeYuanService() != null)
                    ARouterUtil.navigationLeYuanService().loginOutAccount(activity);
            } else if ("24".equals(platform)) {
                if (ARouterUtil.navigationBraroFenYuewanService() != null)
                    ARouterUtil.navigationBraroFenYuewanService().loginOutAccount(activity);
            }

            // Runs on every platform path, including unknown codes, unless an earlier step threw.
            UserHomePagerViewModel.Companion.setAppInShowedCompleteInfoTipPop(true);

        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell whether logout finished.
            e.printStackTrace();
        }

    }

    /**
     * 跳主页
     */
    public static void arouterHomeActivity(boolean isNew, boolean modify) {
        // Only codes 4, 164, 104 and 124 read the flags: when isNew or modify is true they call
        // checkNewUser(isNew, modify) instead of startHomeActivity(). The other platforms ignore
        // both flags, and code 64 passes true to its own startHomeActivity. Unknown codes do
        // nothing, and any exception is printed and swallowed.
        try {
            String platform = PlatformUtil.getPlatform();
            if ("4".equals(platform)) {
                if (ARouterUtil.navigationDianDianHomeService() != null) {
                    if (isNew || modify) {
                        ARouterUtil.navigationDianDianHomeService().checkNewUser(isNew, modify);

                    } else {
                        ARouterUtil.navigationDianDianHomeService().startHomeActivity();
                    }
                }
            } else if ("164".equals(platform)) {
                if (ARouterUtil.navigationTxcHomeService() != null) {
                    if (isNew || modify) {
                        ARouterUtil.navigationTxcHomeService().checkNewUser(isNew, modify);
                    } else {
                        ARouterUtil.navigationTxcHomeService().startHomeActivity();
                    }
                }
            } else if ("114".equals(platform)) {
                if (ARouterUtil.navigationOverSeaHomeService() != null)
                    ARouterUtil.navigationOverSeaHomeService().startHomeActivity();
            } else if ("64".equals(platform)) {
                if (ARouterUtil.navigationMusicHomeService() != null)
                    ARouterUtil.navigationMusicHomeService().startHomeActivity(true);
            } else if ("14".equals(platform)) {
                if (ARouterUtil.navigationBraroFenJunHomeService() != null)
                    ARouterUtil.navigationBraroFenJunHomeService().startHomeActivity();
            } else if ("104".equals(platform)) {
                if (ARouterUtil.navigationDianDianWolfHomeService() != null) {
                    if (isNew || modify) {
                        ARouterUtil.navigationDianDianWolfHomeService().checkNewUser(isNew, modify);
                    } else {
                        ARouterUtil.navigationDianDianWolfHomeService().startHomeActivity();
                    }
                }
            } else if ("144".equals(platform)) {
                if (ARouterUtil.navigationNewWolfHomeService() != null)
                    ARouterUtil.navigationNewWolfHomeService().startHomeActivity();
            } else if ("124".equals(platform)) {
                if (ARouterUtil.navigationLeYuanHomeService() != null) {
                    if (isNew || modify) {
                        ARouterUtil.navigationLeYuanHomeService().checkNewUser(isNew, modify);
                    } else {
                        ARouterUtil.navigationLeYuanHomeService().startHomeActivity();
                    }
                }
            } else if ("154".equals(platform)) {
                if (ARouterUtil.navigationYJLDHomeService() != null)
                    ARouterUtil.navigationYJLDHomeService().startHomeActivity();
            } else if ("174".equals(platform)) {
                if (ARouterUtil.navigationYJWolfHomeService() != null)
                    ARouterUtil.navigationYJWolfHomeService().startHomeActivity();
            } else if ("24".equals(platform)) {
                if (ARouterUtil.navigationBraroFenHomeService() != null)
                    ARouterUtil.navigationBraroFenHomeService().startHomeActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Cache for isNeedGoWeb. -1 means the value has not been read yet; after the first call it
     * holds the stored integer. Because the field is public, setting it back to -1 forces the next
     * call to read storage again.
     */
    public static int  hasGetMmkvData = -1;
    /**
     * 地面跳转是否需要走旧的java，还是走跳转网页
     */
    public static boolean isNeedGoWeb(){
        // The first call logs, reads the integer under the key logged just above with a default of
        // 0, and caches it. Later calls reuse the cache, so a value written to storage afterwards
        // is not seen. The result is true only for 0: a missing key gives 0 and so true, while a
        // stored 1 gives false.
        if(hasGetMmkvData == -1){
            Log.e("PublicUtils","brarofenGroundUseOldJava");
            hasGetMmkvData = MmkvInfoUtils.getInstance().readInt("brarofenGroundUseOldJava",0);
            return hasGetMmkvData == 0;
        }else{
            return hasGetMmkvData == 0;
        }

    }

    public static boolean isLeYuanApp() {
        String platform = PlatformUtil.getPlatform();
        // True only when the platform code is 124.
        if ("124".equals(platform)) {
            return true;
        }
        return false;
    }

    //获取所有的权限名字，0不可以  1可以 2需要跳转

    public static ArrayList<PermissionModel> getAllPermissonCode() {
        // Builds six rows in a fixed order: notification, storage, microphone, camera, overlay,
        // and a rules link. Status follows the comment above: 0 not allowed, 1 allowed, 2 jump
        // entry. getAllPermissonData depends on the notification row being at index 0 and on the
        // overlay row's literal code string.
        ArrayList<PermissionModel> list = new ArrayList<>();
        PermissionModel notePermssion;
        // From API 33 on, notifications are a runtime permission, so the row carries
        // POST_NOTIFICATIONS and starts at 0 for a later check. Below 33 the code is the
        // placeholder "notice" and the status is read now from the system setting.
        if (Build.VERSION.SDK_INT >= 33) {
            notePermssion = new PermissionModel("允许通知", Manifest.permission.POST_NOTIFICATIONS, "", 0, true);

        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                // API 26 to 32 ask NotificationManager directly, and a null manager counts as
                // disabled.
                NotificationManager notificationManager = (NotificationManager) AppContext.mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null && notificationManager.areNotificationsEnabled()) {
                    notePermssion = new PermissionModel("允许通知", "notice", "", 1, true);
                } else {
                    notePermssion = new PermissionModel("允许通知", "notice", "", 0, true);
                }
            } else {
                // Below API 26 the compat helper reports whether notifications are enabled.
                boolean isOpened = NotificationManagerCompat.from(AppContext.mApplication).areNotificationsEnabled();

                if (isOpened) {
                    notePermssion = new PermissionModel("允许通知", "notice", "", 1, true);
                } else {
                    notePermssion = new PermissionModel("允许通知", "notice", "", 0, true);
                }
            }

        }
        list.add(notePermssion);
        // The second code means getAllPermissonData gives this row status 1 only when both the
        // write and the read permission are granted.
        list.add(new PermissionModel("允许使用文件存储和访问权限", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, 0, true));
        list.add(new PermissionModel("允许访问麦克风权限", Manifest.permission.RECORD_AUDIO, "", 0, true));
        list.add(new PermissionModel("允许访问相机权限", Manifest.permission.CAMERA, "", 0, true));
        list.add(new PermissionModel("允许访问悬浮窗权限", "悬浮窗", "", 0, true));
        // Status 2 marks a link row rather than a permission, and getAllPermissonData leaves it at
        // 2.
        list.add(new PermissionModel(PlatformUtil.getAppName() + "应用权限访问规则", "https://y.example/perlist", "", 2, true));

        return list;
    }


    public static ArrayList<PermissionModel> getAllPermissonData() {
        // For each row, a granted permission sets status 1 and firstRequest false. A row that is
        // not granted takes firstRequest from the boolean stored under its permission code, which
        // defaults to true when nothing was stored. Some granted branches also write false under
        // that key.
        ArrayList<PermissionModel> list = getAllPermissonCode();
        for (int i = 0; i < list.size(); i++) {
            PermissionModel permissionModel = list.get(i);
            if (i == 0) {//重置通知权限
                Boolean firstRequest = false;
                // Branches on the app's target SDK. The stored flag is keyed by the row's code,
                // which getAllPermissonCode chose by device SDK as either POST_NOTIFICATIONS or
                // "notice".
                if(AppContext.mAppContext.getApplicationInfo().targetSdkVersion >= 33){
                    if (XXPermissions.isGranted(AppContext.mApplication, Manifest.permission.POST_NOTIFICATIONS)) {
                        permissionModel.setStatue(1);
                        permissionModel.setFirstRequest(false);
                        MmkvConfigUtils.getInstance().writeBoolean(permissionModel.getPermissionCode(), firstRequest);
                    } else {
                        firstRequest = MmkvConfigUtils.getInstance().readBoolean(permissionModel.getPermissionCode(), true);
                        permissionModel.setFirstRequest(firstRequest);
                    }

                }else{
                    // For targets below 33, only an enabled state changes the row. When disabled,
                    // the row keeps the values from getAllPermissonCode and nothing is stored or
                    // read.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationManager notificationManager = (NotificationManager) AppContext.mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null && notificationManager.areNotificationsEnabled()) {
                            permissionModel.setStatue(1);
                            permissionModel.setFirstRequest(false);

                        }


                    } else {
                        if (NotificationManagerCompat.from(AppContext.mApplication).areNotificationsEnabled()) {
                            permissionModel.setStatue(1);
                            permissionModel.setFirstRequest(false);
                        }

                    }
                }
            } else if ("悬浮窗".equals(permissionModel.getPermissionCode())) {
                // The overlay row uses Settings.canDrawOverlays instead of XXPermissions. When
                // overlays are not allowed, the row keeps its status and firstRequest, and no
                // stored flag is read.
                Boolean firstRequest = false;
                if (Settings.canDrawOverlays(AppContext.mApplication)) {
                    permissionModel.setStatue(1);
                    permissionModel.setFirstRequest(false);
                    MmkvConfigUtils.getInstance().writeBoolean(permissionModel.getPermissionCode(), firstRequest);
                }
            } else if (2 == permissionModel.getStatue()) {//跳转项，不进行操作
                continue;
            } else {
                // A row counts as granted only when its main code is granted and its second code
                // is either empty or also granted. Storage needs both of its permissions, while
                // microphone and camera have an empty second code, so only the first code counts
                // for them.
                if (XXPermissions.isGranted(AppContext.mApplication, permissionModel.getPermissionCode()) &&
                        (TextUtils.isEmpty(permissionModel.getPermissionCode1())  ||(!TextUtils.isEmpty(permissionModel.getPermissionCode1()) && XXPermissions.isGranted(AppContext.mApplication, permissionModel.getPermissionCode1())))) {
                    permissionModel.setStatue(1);
                    permissionModel.setFirstRequest(false);
                    MmkvConfigUtils.getInstance().writeBoolean(permissionModel.getPermissionCode(), false);
                } else {
                    // Not granted: the status stays 0 and firstRequest comes from storage, true if
                    // the key was never written.
                    permissionModel.setFirstRequest(MmkvConfigUtils.getInstance().readBoolean(permissionModel.getPermissionCode(), true));
                }
            }
        }
        return list;
    }
    public static boolean isTXCApp() {
        String platform = PlatformUtil.getPlatform();
        if ("164".equals(platform)) {
            return true;
        }
        return false;
    }
}
