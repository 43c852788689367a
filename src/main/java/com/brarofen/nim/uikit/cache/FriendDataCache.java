package com.brarofen.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners for friend and black-list changes of the chat screens: while any is registered, the IM
 * service's black-list changes reach them all. The IM service here keeps no friend relations of its
 * own (the app's server does), so it reports no friend change.
 */
public class FriendDataCache {

    public interface FriendDataChangedObserver {
        void onAddedOrUpdatedFriends(List<String> accounts);

        void onDeletedFriends(List<String> accounts);

        void onAddUserToBlackList(List<String> account);

        void onRemoveUserFromBlackList(List<String> account);
    }

    private static final FriendDataCache INSTANCE = new FriendDataCache();

    private final List<FriendDataChangedObserver> observers = new ArrayList<>();

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    public void registerFriendDataChangedObserver(FriendDataChangedObserver o, boolean register) {
        if (o == null) {
            return;
        }
        if (register) {
            if (!observers.contains(o)) {
                observers.add(o);
            }
        } else {
            observers.remove(o);
        }
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListObserver, !observers.isEmpty());
    }

    private final Observer<BlackListChangedNotify> blackListObserver = notify -> {
        for (FriendDataChangedObserver o : new ArrayList<>(observers)) {
            if (!notify.getAddedAccounts().isEmpty()) {
                o.onAddUserToBlackList(notify.getAddedAccounts());
            }
            if (!notify.getRemovedAccounts().isEmpty()) {
                o.onRemoveUserFromBlackList(notify.getRemovedAccounts());
            }
        }
    };

    /**
     * The cache hears the IM service from sign-in (register) to sign-out, and while any screen's listener is
     * registered: a screen removes only its own listener.
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListObserver, register || !observers.isEmpty());
    }
}
