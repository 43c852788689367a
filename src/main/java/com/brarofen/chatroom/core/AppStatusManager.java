package com.brarofen.chatroom.core;

/**
 * Holds the app's status (AppStatus codes). It starts as STATUS_RECYCLE: a process that was
 * recreated by the system without passing the normal start reads -1 until setAppStatusNormal
 * sets STATUS_NORMAL. haveArgoInitStatus records that Agora was set up again after a recycle.
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus = AppStatus.STATUS_RECYCLE;
    private boolean haveArgoInitStatus;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isHaveArgoInitStatus() {
        return haveArgoInitStatus;
    }

    public void setHaveArgoInitStatus(boolean haveArgoInitStatus) {
        this.haveArgoInitStatus = haveArgoInitStatus;
    }
}
