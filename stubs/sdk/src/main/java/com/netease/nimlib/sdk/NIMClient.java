/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here (see stubs/sdk README). Only the members the app calls; messages are kept and delivered
 * in process by com.netease.nimlib.standin.ImCloud.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.ImCloud;

public final class NIMClient {
    private NIMClient() {
    }

    public static void config(Context context, LoginInfo info, SDKOptions options) {
        ImCloud.get().configure(context, options);
        if (info != null) {
            ImCloud.get().login(info);
        }
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        config(context, info, options);
    }

    public static void initSDK() {
    }

    public static <T> T getService(Class<T> clazz) {
        return ImCloud.get().service(clazz);
    }

    public static StatusCode getStatus() {
        return ImCloud.get().status();
    }

    public static void toggleNotification(boolean on) {
        ImCloud.get().notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        ImCloud.get().notificationConfig = config;
    }
}
