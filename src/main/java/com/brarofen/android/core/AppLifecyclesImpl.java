/*
 * Runs the app's start-up setup when the Application is created. It publishes the Application
 * through AppContext, opens MMKV storage, and configures Toaster and the loading-state view
 * delegates. Network and download libraries start only when the stored consent flag is true and
 * the process is the main one. The image viewer is initialized in the main process whatever the
 * flag says, so other processes get only the first steps.
 */
package com.brarofen.android.core;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;

import cn.dreamtobe.filedownloader.OkHttp3Connection;

import com.hjq.toast.Toaster;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.NoDatabaseImpl;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.tencent.mmkv.MMKV;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.LoadingStateView;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.OkGoHelper;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.widget.ToastNormalStyle;
import com.brarofen.android.widget.ToolbarViewDelegate;
import com.brarofen.commonnet.OkHttpClientSingleton;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import net.lanrorel.mojito.Mojito;
import net.lanrorel.mojito.loader.glide.GlideImageLoader;
import net.lanrorel.mojito.view.sketch.SketchImageLoadFactory;

import okhttp3.Protocol;

public class AppLifecyclesImpl implements AppLifecycles {
    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        // Runs first so later code can reach the Application through AppContext.
        AppContext.init(application);
        // MMKV is opened here, before the consent flag is read back below.
        initMmkv(application);
        Toaster.init(application);
        Toaster.setStyle(new ToastNormalStyle());
        // Toasts sit at the bottom with x offset 0, raised by 100 dp converted to pixels.
        Toaster.setGravity(Gravity.BOTTOM, 0, DimensionUtil.dp2px(100.0F));
        LoadingStateView.setViewDelegatePool(initializer -> initializer.register(new ToolbarViewDelegate()));
        //只在同意隐私协议的情况下进行sdk初始化
        boolean readBoolean = MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi");
        // Both conditions must hold; without the consent flag, or outside the main process, OkGo
        // and the downloader stay uninitialized.
        if (readBoolean && SystemUtil.inMainProcess(application)) {
            OkGoHelper.initOkGo(application);
            initFileDownLoad(application);
        }
        // 大图
        if (SystemUtil.inMainProcess(application)) {
            Mojito.initialize(GlideImageLoader.with(application), new SketchImageLoadFactory());
        }
    }


    private void initFileDownLoad(Application application) {
        FileDownloadLog.NEED_LOG = false;
        // Download tasks use no database. Connections come from a new builder of the shared OkHttp
        // client, limited to HTTP/1.1, with 30-second connect and read timeouts and retry on
        // connection failure, so the shared client itself is not changed.
        FileDownloader.setupOnApplicationOnCreate(application)
                .database(NoDatabaseImpl.createMaker())
                .connectionCreator(new OkHttp3Connection.Creator(
                        OkHttpClientSingleton.getInstance()
                                .newBuilder()
                                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                                .connectTimeout(30_000L, TimeUnit.MILLISECONDS)
                                .readTimeout(30_000L, TimeUnit.MILLISECONDS)
                                .retryOnConnectionFailure(true)))
                .commit();
    }

    @Override
    public void onTerminate(Application application) {

    }

    private void initMmkv(Context application) {
        // Storage lives in the mmkv_file folder under the app's internal files directory.
        String rootDir = application.getFilesDir().getAbsolutePath() + "/mmkv_file";
        MMKV.initialize(rootDir);
    }
}
