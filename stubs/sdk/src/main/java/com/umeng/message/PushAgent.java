/*
 * Stand-in for the Umeng push SDK (com.umeng.message), used because no reachable registry serves
 * it. The push cloud is not rebuilt: no device token is ever issued and no message arrives; the
 * agent keeps the settings the app gives it and counts app starts.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static PushAgent sInstance;

    private final Context context;
    private int appStartCount;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /** Called on each app start, so push statistics can count launches. */
    public void onAppStart() {
        appStartCount++;
    }

    public int getAppStartCount() {
        return appStartCount;
    }

    private String resourcePackageName;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private boolean packageListenerEnable;

    public void setResourcePackageName(String name) {
        resourcePackageName = name;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    public int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public boolean getPackageListenerEnable() {
        return packageListenerEnable;
    }

    public void setPackageListenerEnable(boolean enable) {
        packageListenerEnable = enable;
    }

    /** The push cloud is not reachable here, so registration always fails. */
    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service not available");
        }
    }
}
