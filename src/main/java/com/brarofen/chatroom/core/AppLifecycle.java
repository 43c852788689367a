/*
 * Start-up hooks for the app process. onCreate does its work only in the main process, in this
 * order: ARouter routing, room and Agora logs, SVGA sound, FFmpeg debug mode, the WebView data
 * directory suffix, Fresco memory trimming, and a foreground/background observer. The memory-trim
 * setup ties the system's trim levels to a Fresco memory-cache clear, and a stored flag further
 * gates that clear. attachBaseContext and onTerminate do nothing.
 */
package com.brarofen.chatroom.core;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.opensource.svgaplayer.SVGASoundManager;
import com.brarofen.agora.utils.AgoraLogUtils;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.log.CommonGameLogUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.HashMap;

public class AppLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        // Every step below is skipped in the app's other processes, so none of these libraries is
        // set up there.
        if (SystemUtil.inMainProcess(application)) {
            // ARouter setup runs before the log, sound and WebView steps. An exception there is
            // printed and ends that call, and the steps below still run.
            initOtherInThread(application);
            // 初始化打点日志
            CommonGameLogUtils.getInstance().initRoomLog();
            //初始化声网 log
            AgoraLogUtils.getInstance().initRoomLog(application);

            // 初始化 SVGA 音效管理
            SVGASoundManager.INSTANCE.init();

            // Turns off the FFmpeg library's debug mode for the main process.
            RxFFmpegInvoke.getInstance().setDebug(false);

            //API28以上 webview的加载方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and later, the WebView data directory suffix must be set before any
                // WebView is created in this process; here the suffix is the current process name.
                WebView.setDataDirectorySuffix(SystemUtil.getProcessName(application));
            }

            setMemoryTrimmableRegistry(application);

            // The shared observer instance is added to the process-wide lifecycle, which reports
            // when the app as a whole moves between foreground and background.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(AppForegroundBackgroundObserver.INSTANCE);


        }

    }

    /**
     * 内存不足时清理 Fresco 内存缓存
     *
     * @param application
     */

    private void setMemoryTrimmableRegistry(Application application) {
        // 根据建议的释放比例判断内存不足的情况
        // The system's low-memory signals reach each registered trimmable through the application's callbacks.
        MemoryTrimmableRegistry memoryTrimmableRegistry = new MemoryTrimmableRegistry() {
            // The trimmable is not stored; each registration adds one ComponentCallbacks2 to the
            // application, so the system's trim levels drive the trimmable directly.
            @Override
            public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
                application.registerComponentCallbacks(new ComponentCallbacks2() {
                    @Override
                    public void onTrimMemory(int level) {
                        // Levels map as follows: BACKGROUND (40) and above, which covers MODERATE
                        // and COMPLETE, give the background trim; RUNNING_LOW (10) and
                        // RUNNING_CRITICAL (15) give the foreground trim; RUNNING_MODERATE (5) and
                        // UI_HIDDEN (20) trigger nothing.
                        if (level >= TRIM_MEMORY_BACKGROUND) {
                            trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
                        } else if (level >= TRIM_MEMORY_RUNNING_LOW && level < TRIM_MEMORY_UI_HIDDEN) {
                            trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
                        }
                    }

                    // Only onTrimMemory leads to a trim; this method and onLowMemory are left
                    // empty.
                    @Override
                    public void onConfigurationChanged(@NonNull Configuration newConfig) {
                    }

                    @Override
                    public void onLowMemory() {
                    }
                });
            }

            @Override
            public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
            }
        };
        // Only this one trimmable is registered, so the registry above adds a single callback to
        // the application.
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType memoryTrimType) {
                final double suggestedTrimRatio = memoryTrimType.getSuggestedTrimRatio();
                // Trim types are matched by their suggested trim ratio, not by identity, so any
                // trim type whose ratio equals one of these three also passes.
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio // 可用 Heap 过低时触发
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio // app 退到后台，系统认为内存过低时触发
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio) { // app 在前台，系统认为内存过低时触发
                    // An event is reported only when the platform string is exactly "124"; the
                    // cache clear below does not depend on this check.
                    if ("124".equals(PlatformUtil.getPlatform())) {
                        addReport("OnFrescoLowMemory");
                    }
                    // The stored flag defaults to true, so memory caches are cleared unless
                    // "memoryOptimize" has been saved as false.
                    if (MmkvDataUtils.getInstance().readBoolean("memoryOptimize", true)) {
                        ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                    }
                }
            }
        });
        ImagePipelineConfig.newBuilder(application)
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry);
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }


    /**
     * 初始化 ARouter
     *
     * @param application
     */
    public void initOtherInThread(Application application) {
        // The main-process check is repeated so that a call from another process does nothing;
        // ARouter.init runs on the calling thread.
        if (SystemUtil.inMainProcess(application)) {
            try {
                ARouter.init(application);
            } catch (Exception e) {
                // An exception from ARouter.init is printed here, and app start-up goes on
                // without rethrowing it.
                e.printStackTrace();
                return;
            }
        }
    }

    private void addReport(String key) {
        // Exceptions thrown while building or sending the report are printed and swallowed, so
        // they don't propagate into the trim callback.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("msg", key);
            ReportEvenUtils.reportEven("FrescoMemoryTrim", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
