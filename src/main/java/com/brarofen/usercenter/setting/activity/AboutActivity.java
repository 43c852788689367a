/*
 * Shows the about screen: the app name and version with an environment label, the version code, a
 * logo chosen by platform code, and an upgrade badge set by a version check sent when data loads.
 * Tapping the upgrade row sends that check again. If an update is offered, devices from two
 * manufacturers get an in-app update dialog and all others open a market search. Holding the logo
 * for three seconds opens a popup for picking a network environment, either at once or after a
 * server check allows it. Confirming a choice first logs out of the IM service; only if that
 * succeeds is the environment stored, a saved socket entry cleared and the process ended. The
 * activity itself is the click, long-click and popup-confirm listener for all of this.
 */
package com.brarofen.usercenter.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.network.BaseSwitchNetPop;
import com.brarofen.android.network.NetEnv;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.UsersWhitelistHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.EnvWhiteBean;
import com.brarofen.usercenter.setting.entity.AppVersionsEntity;
import com.brarofen.usercenter.setting.popwindow.AppVersionsUpdateDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutActivity extends BaseAppActivity implements BaseSwitchNetPop.BaseSureBack, View.OnLongClickListener {

    private TextView about_version_number;
    private LinearLayout about_phone, about_qq;
    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;
    private TextView version_code;
    private RoundImageView iv_test;
    private RelativeLayout rlLogs;
    private View rlVersionUpgrade;
    private TextView tvVersionUpgrade;
    /**
     * Shown and hidden together with tvVersionUpgrade; both are visible only after the latest
     * version check reported an update.
     */
    private View ivVersionRedDot;

    @Override
    protected int setBarType() {
        return BaseAppActivity.TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_about;
    }

    @Override
    protected void initViews() {
        about_version_number = (TextView) findViewById(R.id.about_version_number);
        about_phone = (LinearLayout) findViewById(R.id.about_phone);
        rlLogs = (RelativeLayout) findViewById(R.id.rlLogs);
        rlVersionUpgrade = findViewById(R.id.rlVersionUpgrade);
        tvVersionUpgrade = (TextView) findViewById(R.id.tvVersionUpgrade);
        ivVersionRedDot = findViewById(R.id.ivVersionRedDot);
        about_qq = (LinearLayout) findViewById(R.id.about_qq);
        NetEnv curEnvType = SwitchNetEnvUtil.getCurNetEnv();
        // For example, an app name "X" with version name "1.2.0" gives "X v1.2.0" before any
        // environment suffix is added.
        String versionTxt = PlatformUtil.getAppName() + " v" + AppUtil.getVersionName();
        // On debug host builds the DEFAULT environment counts as test, so it gets the test label.
        // On other builds DEFAULT matches no branch and the text has no environment suffix.
        if ((ARouterUtil.getHostAppBuildDebugType() && curEnvType == NetEnv.DEFAULT) || (curEnvType == NetEnv.TEST)) {
            versionTxt = versionTxt + "[当前测试环境]";
        } else if (curEnvType == NetEnv.PRODUCT) {
            versionTxt = versionTxt + "[当前正式环境]";
        } else if(curEnvType == NetEnv.PRE_RELEASE){
            versionTxt = versionTxt + "[当前预发布环境]";
        }
        about_version_number.setText(versionTxt);

        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        version_code = (TextView) findViewById(R.id.version_code);
        iv_test = (RoundImageView) findViewById(R.id.iv_test);
        int pt;
        String platform = PlatformUtil.getPlatform();
        // Maps the platform code string to a logo drawable, and any unlisted code falls through to
        // the last one. Codes "104", "154" and "174" share the same logo.
        if ("14".equals(platform)) {
            pt = R.drawable.uc_tuwanjun_circle_icon_logo;
        } else if ("24".equals(platform)) {
            pt = R.drawable.uc_brarofen_cirlcle_icon_logo;
            // Only this platform's logo gets a zero corner radius; the other branches leave the
            // radius as it was set.
            iv_test.setRectAdius(0);
        } else if ("64".equals(platform)) {
            pt = R.drawable.uc_music_circle_icon_logo;
        } else if ("104".equals(platform)) {
            pt = R.drawable.uc_wolf_circle_icon_logo;
        } else if ("144".equals(platform)) {
            pt = R.drawable.uc_pro_wolf_circle_icon_logo;
        } else if ("154".equals(platform)) {
            pt = R.drawable.uc_wolf_circle_icon_logo;
        } else if ("174".equals(platform)) {
            pt = R.drawable.uc_wolf_circle_icon_logo;
        } else if ("164".equals(platform)) {
            String channelName = AppUtil.getUMChannelCode();
            // For this platform the logo also depends on the channel code, where either of two
            // channel values selects a separate drawable.
            if (channelName.equals("51002") || channelName.equals("51003")) {
                pt = R.drawable.uc_txc_circle_icon_logo_for_vivooppo;
            } else {
                pt = R.drawable.uc_txc_circle_icon_logo;
            }
        } else {
            pt = R.drawable.uc_diandian_circle_icon_logo;
        }
        iv_test.setImageResource(pt);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
        about_qq.setOnClickListener(this);
        // Uses a custom three-second hold detector on the logo instead of the system long-press
        // timeout, which fires after a much shorter hold.
        setLongClick(new Handler(), iv_test, 3 * 1000, this);
        rlLogs.setOnClickListener(v -> {
            startActivity(new Intent(this, AppLogActivity.class));
        });
        rlVersionUpgrade.setOnClickListener(this);
    }


    /**
     * view 监听长按
     *
     * @param handler 用于postDelayed 执行 runnable
     * @param view    需要添加监听的view
     * @param delayed 触发的时间  == Long Click
     */
    private void setLongClick(Handler handler, final View view, final long delayed, final View.OnLongClickListener listener) {
        // The touch listener posts the runnable on ACTION_DOWN. It cancels the runnable on up, on
        // cancel, or when a move strays more than TOUCH_MAX pixels from the down point on either
        // axis. For example, pressing at (100,100) and sliding to (160,100) cancels it, since 60 >
        // 50.
        view.setOnTouchListener(new View.OnTouchListener() {
            private int mLastMotionX, mLastMotionY;
            private int TOUCH_MAX = 50;

            // Runs on the handler's thread once the delay has passed. The listener passed in is
            // this activity, whose onLongClick decides whether to open the environment popup.
            private Runnable r = () -> {
                if (listener != null) {
                    listener.onLongClick(view);
                }
            };


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Removing first means a new down event never leaves two pending
                        // runnables.
                        handler.removeCallbacks(r);
                        mLastMotionX = x;
                        mLastMotionY = y;
                        handler.postDelayed(r, delayed);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(mLastMotionX - x) > TOUCH_MAX
                                || Math.abs(mLastMotionY - y) > TOUCH_MAX) {
                            handler.removeCallbacks(r);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(r);
                        break;
                }
                // Returning true consumes every event, so the view's own click and long-click
                // handling never receive them. All press behaviour on the logo comes from this
                // listener.
                return true;
            }
        });
    }


    @Override
    protected void initData() {
        tv_titlebar_title.setText("关于");
        // The empty-string prefix turns the int into text. An int passed straight to setText would
        // be taken as a string resource id.
        version_code.setText("" + AppUtil.getVersionCode(this));
        // With a null callback, this startup check only updates the badge.
        checkAppVersions(null);
    }

    /**
     * Sends the version request and updates the badge when the reply arrives. The callback runs
     * only for a reply with code 0 and data, and it runs before the badge is changed.
     */
    private void checkAppVersions(ResultCallback resultCallback) {
        CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService.class)
                .checkAppVersions()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<AppVersionsEntity>>() {

                    @Override
                    public void onNext(BaseResp<AppVersionsEntity> resp) {
                        super.onNext(resp);
                        // A null reply, a non-zero code or missing data hides the badge and skips
                        // the callback, so appVersionHandle does nothing for that tap.
                        if (resp == null || resp.getCode() != 0 || resp.getData() == null) {
                            tvVersionUpgrade.setVisibility(View.GONE);
                            ivVersionRedDot.setVisibility(View.GONE);
                            return;
                        }

                        AppVersionsEntity info = resp.getData();
                        boolean isUpgrade = info.isUpdate();
                        if (resultCallback != null) {
                            resultCallback.callbackUpdateInfo(info);
                        }
                        if (isUpgrade) {
                            tvVersionUpgrade.setVisibility(View.VISIBLE);
                            ivVersionRedDot.setVisibility(View.VISIBLE);
                            // For example, ver "2.3.1" is shown as "V2.3.1".
                            tvVersionUpgrade.setText(String.format("V%s", info.getVer()));
                        } else {
                            tvVersionUpgrade.setVisibility(View.GONE);
                            ivVersionRedDot.setVisibility(View.GONE);
                            InstallApkService.deleteInstalledApks(AboutActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request also leaves no badge and never reaches the callback.
                        tvVersionUpgrade.setVisibility(View.GONE);
                        ivVersionRedDot.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.about_qq) {
            // navigationImService may return null, and in that case the tap does nothing.
            if (ARouterUtil.navigationImService() != null) {
                ARouterUtil.navigationImService().launchQiYuKfPage(AboutActivity.this, "我的客服", false);
            }
        } else if (id == R.id.rlVersionUpgrade) {
            appVersionHandle();
        } else if (id == R.id.iv_titlebar_back) {
            finish();
        }
    }

    private boolean isOppoDevice() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("OPPO");
    }

    private boolean isOnePlusDevice() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("OnePlus");
    }

    /**
     * Created the first time it is needed and then reused, so repeated taps refresh one dialog
     * instead of stacking new ones.
     */
    private AppVersionsUpdateDialog appVersionsUpdateDialog;

    private void appVersionHandle() {
        // Sends a fresh request rather than reusing the startup result, so the decision rests on
        // current data; only successful replies reach this lambda.
        checkAppVersions(info -> {

            boolean isUpgrade = info.isUpdate();
            if (isUpgrade) {

                // Devices whose manufacturer matches either check get the in-app update dialog;
                // every other device is sent to a market search.
                if (isOppoDevice() || isOnePlusDevice()) {
                    // The reply arrives asynchronously, so the activity may already be finishing;
                    // the dialog is skipped in that case.
                    if (!isFinishing()) {
                        if (appVersionsUpdateDialog == null) {
                            appVersionsUpdateDialog = new AppVersionsUpdateDialog(this);
                        }
                        appVersionsUpdateDialog.setAppUpdateData(info);
                        // The dialog's data has already been refreshed above; it is only shown
                        // again if it is not on screen.
                        if (!appVersionsUpdateDialog.isShowing()) {
                            appVersionsUpdateDialog.showPopupWindow();
                        }
                    }
                } else {
                    // Without a market app, startActivity throws. The exception is caught, logged
                    // and reported with a toast.
                    try {
                        // The query is the app name, so the market opens a search page rather than
                        // a specific listing.
                        Uri uri = Uri.parse("market://search?q=" + PlatformUtil.getAppName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseToastUtils.getInstance().showToast("更新失败，请稍后重试");
                    }

                }

            } else {
                // Shown only when a successful check reports no update; failed checks show
                // nothing.
                BaseToastUtils.getInstance().showToast("当前已经是最新版本~");
            }
        });
    }


    /**
     * 检查手机里面是否安装了该应用
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 安装：true  未安装：false
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        // For a package that is not found, getApplicationInfo throws NameNotFoundException, which
        // is returned as false. The flag also matches packages that were uninstalled with their
        // data kept.
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Receives the version entity only after a successful check; see checkAppVersions.
     */
    private interface ResultCallback {
        void callbackUpdateInfo(AppVersionsEntity info);
    }

    /**
     * Dismissing the environment popup needs no action here.
     */
    @Override
    public void clickNo() {

    }

    /**
     * Called with the environment picked in the popup. Nothing is switched unless the logout
     * request below succeeds.
     */
    @Override
    public void clickSure(NetEnv selNEvn) {
        //切换网络
        //退出网易账户
        //杀掉进程
        logoutNeteases(selNEvn);
    }

    @Override
    public boolean onLongClick(View v) {
        // A user who is not whitelisted, on a platform other than "164", needs the server's
        // consent. The popup opens only when the reply has error 0, has data and has isChange
        // true; any other reply or a failure does nothing.
        if (!UsersWhitelistHelper.isWhiteUser() && !PlatformUtil.getPlatform().equals("164")) {
            /**
             * 如果不在，进行请求，看是否定制
             */
            CommonServiceFactory.getInstance()
                    .createService(ApiUserCenterService.class)
                    .getEnvWhite()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<EnvWhiteBean>() {
                        @Override
                        public void onNext(EnvWhiteBean envWhiteBean) {
                            super.onNext(envWhiteBean);
                            if (envWhiteBean.getError() == 0 && envWhiteBean.getData() != null) {
                                if (envWhiteBean.getData().isChange()) {
                                    changeEvn();
                                }
                            }
                        }
                    });

        } else {
            changeEvn();
        }
        return true;
    }

    /**
     * Preselects the current environment in the popup and then shows it. The rule matches the
     * label in initViews, except that DEFAULT on a non-debug build is shown as PRODUCT here.
     */
    private void changeEvn() {
        BaseSwitchNetPop baseSwitchNetPop = new BaseSwitchNetPop(this, this);
        NetEnv curNEvn = SwitchNetEnvUtil.getCurNetEnv();

        if ((ARouterUtil.getHostAppBuildDebugType() && curNEvn == NetEnv.DEFAULT) || (curNEvn == NetEnv.TEST)) {
            baseSwitchNetPop.updateUI(NetEnv.TEST);

        } else if ((!ARouterUtil.getHostAppBuildDebugType() && curNEvn == NetEnv.DEFAULT) || (curNEvn == NetEnv.PRODUCT)) {
            baseSwitchNetPop.updateUI(NetEnv.PRODUCT);
        } else if (curNEvn == NetEnv.PRE_RELEASE){
            baseSwitchNetPop.updateUI(NetEnv.PRE_RELEASE);
        }
        baseSwitchNetPop.showPopupWindow();
    }


    /**
     * 退出网易云信
     */
    private void logoutNeteases(NetEnv curNEvn) {
        CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService.class)
                .logoutNetease("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {

                    @Override
                    public void onNext(BaseResp<RespNoData> dataBaseResp) {
                        super.onNext(dataBaseResp);
                        // On failure the stored environment stays unchanged and only a toast is
                        // shown.
                        if (dataBaseResp == null || dataBaseResp.getCode() != 0) {
                            BaseToastUtils.getInstance().showToast("网易云信退出失败，网络环境切换失败");
                            return;
                        }
                        // The saved socket info is blanked both before and after the switch, so
                        // the restarted app begins without it.
                        MmkvDataUtils.getInstance().writeString("KEY_GLOBAL_SOCKET_INFO", "");
                        // The new environment is only stored here. The toasts ask the user to
                        // reopen the app because the process is ended below.
                        SwitchNetEnvUtil.switchCurNetEnv(curNEvn);
                        if (curNEvn == NetEnv.TEST) {
                            BaseToastUtils.getInstance().showToast("已切换至测试环境,请退出程序,重新打开APP");
                        } else if (curNEvn == NetEnv.PRODUCT) {
                            BaseToastUtils.getInstance().showToast("已切换至正式环境,请退出程序,重新打开APP");
                        }else if (curNEvn == NetEnv.PRE_RELEASE){
                            BaseToastUtils.getInstance().showToast("已切换至预发布环境,请退出程序,重新打开APP");
                        }
                        MmkvDataUtils.getInstance().writeString("KEY_GLOBAL_SOCKET_INFO", "");
                        if (ARouterUtil.navigationImService() != null) {
                            ARouterUtil.navigationImService().loginOutAccont();
                        }
                        // Closes the activities tracked by AppManager, and System.exit then ends
                        // the process. Nothing after this runs, and the stored environment is read
                        // on the next launch.
                        AppManager.getAppManager().killAll();
                        System.exit(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网易云信退出失败，网络环境切换失败");
                    }
                });
    }
}
