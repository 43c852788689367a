package com.brarofen.nim.demo.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.brarofen.nim.demo.config.DemoCache;

/**
 * The user's notification settings, kept as JSON in shared preferences.
 */
public class PushUserPreferences {

    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";
    private static final String KEY_NOTIFICATION_ENTRANCE = "KEY_NOTIFICATION_ENTRANCE";

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            StatusBarNotificationConfig config = new Gson().fromJson(json, StatusBarNotificationConfig.class);
            // The screen a notification opens is kept by its name (a class is no JSON).
            String entrance = getSharedPreferences().getString(KEY_NOTIFICATION_ENTRANCE, null);
            if (config != null && entrance != null) {
                config.notificationEntrance = (Class) Class.forName(entrance);
            }
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        Class<?> entrance = config.notificationEntrance;
        config.notificationEntrance = null;
        String json = new Gson().toJson(config);
        config.notificationEntrance = (Class) entrance;
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, json)
                .putString(KEY_NOTIFICATION_ENTRANCE, entrance == null ? null : entrance.getName()).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Demo." + DemoCache.getAccount(), Context.MODE_PRIVATE);
    }
}
