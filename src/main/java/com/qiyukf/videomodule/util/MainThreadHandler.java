/*
 * Lazily creates one Handler bound to the main looper, so callers on any thread can post work to
 * the UI thread.
 */
package com.qiyukf.videomodule.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 handler
 */
public final class MainThreadHandler {

    private static Handler handler;

    /**
     * 返回主线程 handler 单例
     *
     * @return 单例对象
     */
    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

}
