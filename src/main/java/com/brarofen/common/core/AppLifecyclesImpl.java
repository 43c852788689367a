/*
 * Hooks app startup into the framework's lifecycle and also serves the picture-selector library
 * through IApp. attachBaseContext installs MultiDex and stops the finalizer watchdog before
 * onCreate runs. onCreate then works in a fixed order: optional one-key login, router setup in the
 * main process, picture selector, SVGA parser and the crash handler. It then installs the domain
 * set for the stored network environment, registers the cookie jar and the header and host
 * interceptors, and builds Retrofit last. That order keeps domains and interceptors in place
 * before the Retrofit instance is created.
 */
package com.brarofen.common.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.bugly.crashreport.CrashReport;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.network.NetEnv;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.onelogin.OneKeyLogin;
import com.brarofen.common.net.HeaderInterceptor;
import com.brarofen.common.net.HostSelectionInterceptor;
import com.brarofen.common.net.cookies.MyCookieJarImpl;
import com.brarofen.common.utils.CrashCatch;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.common.utils.selectpic.PictureSelectorEngineImp;
import com.brarofen.commonnet.CommonProvider;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

public class AppLifecyclesImpl implements AppLifecycles, IApp {
    //===================================================================================
    //attachBaseContext：在Application构造函数之后立刻执行
    //===================================================================================
    @Override
    public void attachBaseContext(@NonNull Context base) {
        // 这里比 onCreate 先执行,常用于 MultiDex 初始化
        MultiDex.install(base);
        //停止 FinalizerWatchdogDaemon
        fixOPPOVersionCash();
    }

    @Override
    public void onCreate(@NonNull Application application) {
        //用户同意协议后才初始化一键登录
        boolean isShowLoginXY = MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi");
        // One-key login is initialized only when the stored agreement flag is true, so a user who
        // has not agreed never triggers that SDK.
        if (isShowLoginXY) {
            OneKeyLogin.init(AppContext.mAppContext, "YOUR_ONE_KEY_LOGIN_APP_ID");
        }
        // Runs on the calling thread, before the picture selector, SVGA and network setup that
        // follow.
        initOtherInThread(application);
        initPictureSelector();
        //SVG 动画解析库.
        SVGAParser.Companion.shareParser().init(application);

        // 配置Bugly 崩溃上报
        CrashCatch.getInstance().setCrashHandler((t, e) -> {
            try {
                // A stored uid of 0 is treated as no user, so the exception is posted without a
                // user id. Any other uid is attached as a decimal string first. Exceptions thrown
                // while reporting are caught and dropped inside the handler.
                if (MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) != 0) {
                    CrashReport.setUserId(MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)+"");
                }
                CrashReport.postCatchedException(e);
            } catch (Exception ex) {

            }
        });

        //域名的安装
        /***
         * 安装线上域名 安装
         * {@link DomainManager#installProductDomain()}
         * 安装预发域名 安装
         * {@link DomainManager#installPreReleaseDomain()}
         * 安装测试域名 安装
         * {@link DomainManager#installTestDomain()}
         * */
        NetEnv netEnv = SwitchNetEnvUtil.getCurNetEnv();
        // Example: a stored TEST environment installs the test domains and writes TEST back.
        // PRE_RELEASE installs pre-release domains. Any other value, including production, falls
        // through to the production domains.
        if (netEnv == NetEnv.TEST) {
            DomainManager.installTestDomain();
            SwitchNetEnvUtil.switchCurNetEnv(NetEnv.TEST);
        } else if (netEnv == NetEnv.PRE_RELEASE) {
            DomainManager.installPreReleaseDomain();
        } else {
            DomainManager.installProductDomain();
        }

        // 配置OkHttp
        CommonServiceFactory.getInstance()
            .setRetrofitInterceptor(builder -> builder.cookieJar(new MyCookieJarImpl()))  //持久化Cookie
            .setOkHttpConfiguration(new CommonProvider.OkHttpConfiguration() {
                @Override
                public void configOkHttp(OkHttpClient.Builder builder) {
                    // OkHttp runs application interceptors in the order they are added, so headers
                    // are applied before the host interceptor sees the request.
                    builder.addInterceptor(new HeaderInterceptor())
                        .addInterceptor(new HostSelectionInterceptor());
                }
            });
        //打印信息的
        RetrofitUrlManager.getInstance().setDebug(false);
        // Called only after the domains are installed and the cookie jar and interceptors are
        // registered above.
        CommonServiceFactory.getInstance().createRetrofit();
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

    //初始化数据
    public void initOtherInThread(Application application) {
        // In any process other than the main one, neither the router nor the NIM debug flag is
        // touched.
        if (inMainProcess()) {
            //初始化Router
            try {
                ARouter.init(application);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //默认关闭 NIM SDK 调试标识
            MmkvConfigUtils.getInstance().writeBoolean("initNimSdkDebug", false);
        }
    }

    //判断是否处于主进程
    public boolean inMainProcess() {
        String packageName = AppContext.mAppContext.getPackageName();
        String processName = SystemUtil.getProcessName(AppContext.mAppContext);
        // Secondary processes carry a suffix after the package name, for example the package name
        // plus ":remote", so the names differ and this returns false.
        return packageName.equals(processName);
    }

    @Override
    public Context getAppContext() {
        return AppContext.mAppContext;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // Each call hands out a new engine instance.
        return new PictureSelectorEngineImp();
    }

    private void initPictureSelector() {
        // Registers this object so the picture library can obtain the context and engine through
        // getAppContext and getPictureSelectorEngine.
        PictureAppMaster.getInstance().setApp(this);
    }

    //通过反射停止 FinalizerWatchdogDaemon
    private void fixOPPOVersionCash() {
        try {
            // Looks up the hidden watchdog class and takes its stop method from the superclass. It
            // reads the running daemon from the static INSTANCE field and invokes stop on it. If
            // any step fails, for example because the class does not exist on a runtime, the
            // exception is printed and startup continues.
            @SuppressLint("PrivateApi") Class<?> unsafeClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = unsafeClass.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = unsafeClass.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            method.invoke(field.get(null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
