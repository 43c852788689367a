/*
 * Shows short toasts from any thread by posting to a main-looper Handler. It reuses one Toast
 * instance, so a new message replaces the current text instead of queuing another. init must
 * supply the application context before the first toast is created.
 */
package com.qiyukf.videomodule.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast工具类
 */
public final class ToastUtils2 {

    private static Toast toast;

    private static Handler handler;

    private static Context appContext;

    /**
     * 初始化
     * @param context 上下文
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 显示toast
     * @param resId 文本id
     */
    public static void showResToast(final int resId) {
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                // Only the first toast is built from appContext. Later calls reset the text and
                // duration on that instance before showing it again.
                if (toast != null) {
                    toast.setText(resId);
                    toast.setDuration(Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(appContext, resId, Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }

    /**
     * 显示toast
     * @param text 文本
     */
    public static void showToast(final String text) {
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                if (toast != null) {
                    toast.setText(text);
                    toast.setDuration(Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }

    /**
     * Built on first use and bound to the main looper, so the posted runnables always run on the
     * UI thread.
     */
    private static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
