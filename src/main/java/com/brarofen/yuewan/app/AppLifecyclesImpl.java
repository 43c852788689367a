/*
 * Runs app-wide startup when the Application is created, and afterwards reacts each time the whole
 * process comes back to the foreground. onCreate publishes the Application, installs a global
 * RxJava error handler and a default TLS socket factory, and starts crash reporting, analytics,
 * push and Fresco depending on the process name and a stored agreement flag. It then registers a
 * process lifecycle observer. That observer and handleBackgroundToForeground share mHandler and
 * isFirstLaunch: the first foreground event is skipped, and later ones run a chain of checks that
 * may open an invite popup one second afterwards. The class also serves as the picture selector's
 * IApp.
 */
package com.brarofen.yuewan.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.AppInfoUtil;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.selectpic.PictureSelectorEngineImp;
import com.brarofen.yuewan.YueWanApp;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.ui.activitykotlin.SplashActivity;
import com.brarofen.yuewan.utils.BuglyHelper;
import com.brarofen.yuewan.utils.UmengHelper;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import timber.log.Timber;

public class AppLifecyclesImpl implements AppLifecycles, IApp {
    /**
     * Held only for getAppContext, which returns null until onCreate has run.
     */
    private Application application;
    /**
     * Created on the thread that constructs this object, so posted work runs on that thread's
     * looper; the null checks below recreate it if it is ever missing.
     */
    private Handler mHandler;

    /**
     * Stays true until the first ON_START has been seen, so the app launch itself never reaches
     * the popup path.
     */
    private boolean isFirstLaunch = true;

    public AppLifecyclesImpl() {
        mHandler = new Handler();
    }

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        YueWanApp.setApplication(application);
        this.application = application;

        LoadedApkHuaWei.hookHuaWeiVerifier(application);

        // Crash reporting starts only when the stored flag "IfAgreeXieYi" reads true; the same
        // flag gates push registration further down.
        if (MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi")) {
            BuglyHelper.initBugly(application);
        }
        setRxJavaErrorHandler();
        handleSSLHandshake();

        initOtherInThread(application);
        // A process named "com.yw.game" skips analytics, push and Fresco; every other process, the
        // main one included, initialises them.
        if (!isGameProcess(application)) {
            UmengHelper.preAndInitUmeng(application);
            if (MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi")) {
                UmengHelper.initUmengPush(application);
            }
            Fresco.initialize(application, ImagePipelineConfig.newBuilder(application)
                    .experiment().setWebpSupportEnabled(true).build());
        }

        // The observer is registered in every process, and handleBackgroundToForeground is what
        // rejects non-main processes.
        initClipboard();
    }

    /**
     * 口令弹窗
     */
    private void initClipboard() {
        try {
            // ProcessLifecycleOwner sends ON_START when the first activity starts after all of
            // them had stopped, so this runs once per return from background, not once per
            // activity. If registration throws, the exception is swallowed and the popup feature
            // stays off.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onAppForeground() {
                /*
                    后台-->前台
                 */
                    if (!isFirstLaunch) {
                        if (mHandler == null) {
                            mHandler = new Handler();
                        }
                        // The current activity is read when the posted task runs, not at posting
                        // time, so the check happens after the current lifecycle dispatch has
                        // finished.
                        mHandler.post(() -> handleBackgroundToForeground(AppManager.getAppManager().getCurrentActivity()));
                    }
                    // Cleared after the first event. For example, launch gives ON_START, which is
                    // skipped; going to background and back gives another ON_START, which is
                    // checked.
                    isFirstLaunch = false;
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onAppBackground() {
                    // app moved to background
                    // 前台-->后台
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * Each guard returns early. The popup needs all of these: a non-null activity, clipboard
     * permission, the main process, "YOUTH_STATUS" reading false, a live HomeActivity and a
     * non-empty cookie string. The current activity must also not be SplashActivity.
     */
    private void handleBackgroundToForeground(Activity activity) {
        if (null == activity) {
            return;
        }

        if (!AppInfoUtil.hasClipboardPermissions()) {
            return;
        }

        if (!SystemUtil.inMainProcess(AppContext.mAppContext)) {
            return;
        }

        if (MmkvDataUtils.getInstance().readBoolean("YOUTH_STATUS")) {
            return;
        }

        if (!AppManager.getAppManager().activityClassIsLive(HomeActivity.class)) {
            return;
        }

        if (TextUtils.isEmpty(PublicUtils.getCookieStr())) {
            return;
        }

        //处理口令
        if (activity instanceof SplashActivity) {
            return;
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The invite string is read one second later, not now. The popup opens on the activity
        // captured above, even if another activity is in front by then, and an empty string shows
        // nothing.
        mHandler.postDelayed(() -> {
            String passwordInvite = AppInfoUtil.getPasswordInvite();
            if (!TextUtils.isEmpty(passwordInvite)) {
                Timber.e("口令弹窗");
                ARouterUtil.navigationImService().openHomeH5Pop(activity, passwordInvite, null);
            }
        }, 1 * 1000L);
    }


    @Override
    public void onTerminate(Application application) {

    }

    /**
     * True only when the process name equals this literal; a null process name gives false.
     */
    public boolean isGameProcess(Context context) {
        return "com.yw.game".equals(SystemUtil.getProcessName(context));
    }

    private void setRxJavaErrorHandler() {
        // Installing any handler replaces RxJava 2's default of printing every undeliverable error
        // and passing it to the uncaught-exception handler, so only the types routed below still
        // reach that handler.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                // Unwraps one level only; if the wrapper has no cause, e becomes null and no
                // branch acts on it.
                e = e.getCause();
            }
            if (e instanceof IOException || e instanceof InterruptedException) {
                        /* 网络错误不处理 */
                return;
            } else if (e instanceof NullPointerException || e instanceof IllegalArgumentException) {
                // Programming errors go to the current thread's uncaught-exception handler, which
                // normally ends the process, instead of being dropped.
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            } else if (e instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            } else if (e != null) {
                // Any other undeliverable error is logged rather than dropped silently.
                e.printStackTrace();
            }
        });
    }

    /**
     * 处理SSL证书的问题
     */
    public static void handleSSLHandshake() {
        // Builds a TLS context from the platform's default trust store (the null KeyStore) and
        // makes its socket factory the default for every HttpsURLConnection opened afterwards. On
        // any failure the stack trace is printed and the previous default stays in place.
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化友盟分享友盟
     */
    public void initOtherInThread(Application application) {
        // Only the main process, whose name equals the package name, initialises Umeng here and
        // creates a new session id.
        if (inMainProcess(application)) {
            UmengHelper.preAndInitUmeng(application);
            MmkvConfigUtils.getInstance().createSessionId();
        }
    }

    public boolean inMainProcess(Application application) {
        String packageName = application.getPackageName();
        String processName = SystemUtil.getProcessName(application);
        // A null process name compares unequal, so a process whose name cannot be read is treated
        // as not the main one.
        return packageName.equals(processName);
    }

    @Override
    public Context getAppContext() {
        return application;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // Each call returns a new engine instance.
        return new PictureSelectorEngineImp();
    }
}
