package com.brarofen.nim.uikit.plugin;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the data sync that follows an IM sign-in and runs waiting work when it completes.
 */
public class LoginSyncDataStatusObserver {

    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    private LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;

    private final List<Observer<Void>> observers = new ArrayList<>();

    private final Observer<LoginSyncStatus> loginSyncStatusObserver = status -> {
        syncStatus = status;
        if (status == LoginSyncStatus.SYNC_COMPLETED) {
            onLoginSyncDataCompleted();
        }
    };

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    private LoginSyncDataStatusObserver() {
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncStatusObserver, true);
        // Created after a sign-in whose sync already ran: the client is signed in and synced.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            syncStatus = LoginSyncStatus.SYNC_COMPLETED;
        }
    }

    public void reset() {
        syncStatus = LoginSyncStatus.NO_BEGIN;
        observers.clear();
    }

    /**
     * Returns true when the sync already completed (observer is not kept); else keeps observer
     * and runs it on completion, and returns false.
     */
    public boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        if (syncStatus == LoginSyncStatus.SYNC_COMPLETED) {
            return true;
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        return false;
    }

    private void onLoginSyncDataCompleted() {
        List<Observer<Void>> copy = new ArrayList<>(observers);
        observers.clear();
        for (Observer<Void> o : copy) {
            o.onEvent(null);
        }
    }
}
