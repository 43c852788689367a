/*
 * Signs the user out and tears down the app session, or ends the app process. loginout shows a
 * progress dialog and calls the logout endpoint on an IO thread. Back on the main thread it treats
 * server codes 0 and -1 as success and runs the local teardown, while failures only show a toast.
 * The teardown signs out of analytics, IM, chat room, social logins and the NetEase IM client,
 * clears both MMKV stores and cookies, closes activities and routes to login.
 */
package com.brarofen.yuewan.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.service.YueWanService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginOutUtils {

    /**
     * 退出此账号
     */
    public static void loginout(Activity activity) {
        // The dialog is skipped for a null or destroyed activity, but the request is still sent.
        if (activity != null && !activity.isDestroyed()) {
            CommonDialog.show(activity, "", false, null);
        }
        CommonServiceFactory.getInstance().createService(YueWanService.class).mLogInout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                        CommonDialog.cancelDialog();

                        // Codes 0 and -1 both count as success, but the teardown also needs a live
                        // activity; with a destroyed activity the dialog closes and nothing else
                        // happens.
                        if (errorBean != null && (errorBean.error == 0 || errorBean.error == -1)) {
                            if (activity != null && !activity.isDestroyed()) {
                                loginoutAccont(activity);
                            }
                        } else {
                            // Falls back to a fixed failure message when the server sends none.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorBean.getError_msg()) ? "账号退出失败" : errorBean.getError_msg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // Network or parse errors leave the local session untouched.
                        BaseToastUtils.getInstance().showToast("账号退出失败");
                    }
                });
    }

    private static void loginoutAccont(Activity activity) {
        // runOnUiThread makes the teardown run on the main thread whichever thread calls this
        // method.
        activity.runOnUiThread(() -> {
            // 埋点退出
            try {
                // Analytics sign-off failures are ignored so the rest of the teardown still runs.
                MobclickAgent.onProfileSignOff();
            } catch (Exception e) {

            }
            if (ARouterUtil.navigationImService() != null) {
                ARouterUtil.navigationImService().loginOutAccont();
            }

            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().exitChatRoom();
            }
            //删除umeng中的qq信息
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
            //删除umeng中的微信信息
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
            // Both MMKV stores are cleared before the NetEase IM logout and the socket stop.
            MmkvDataUtils.getInstance().clear();

            MmkvInfoUtils.getInstance().clear();
            //云信退出登录
            NIMClient.getService(AuthService.class).logout();

            //停止全局socket
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().stopGlobalSocket();
            }
            // The current activity's class is passed to killAll, and the activity itself is still
            // used afterwards to route to login.
            AppManager.getAppManager().killAll(activity.getClass());

            PublicUtils.clearCookieStr();

            if (ARouterUtil.navigationLoginService() != null) {
                ARouterUtil.navigationLoginService().routerToLoginByOneKeyLoginUtils(activity);
            }

            if (ARouterUtil.navigationImService() != null) {
                ARouterUtil.navigationImService().logOutQiYuKf();
            }
        });
    }

    /**
     * 退出APP
     */
    public static void outApp() {
        // Local data and activities are cleared before the process is ended.
        MmkvDataUtils.getInstance().clear();
        MmkvInfoUtils.getInstance().clear();
        AppManager.getAppManager().killAll();
        try {
            // System.exit normally does not return, so killProcess runs only if exit throws.
            System.exit(0);
        } catch (Exception e) {
        }
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
        }
    }
}
