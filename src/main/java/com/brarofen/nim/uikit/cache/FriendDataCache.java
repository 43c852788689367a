package com.brarofen.nim.uikit.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners for friend and black-list changes of the chat screens. The IM service here keeps no
 * friend relations of its own (the app's server does), so it reports no such change.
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
    }

    /**
     * Without register, all listeners are dropped.
     */
    public void registerObservers(boolean register) {
        if (!register) {
            observers.clear();
        }
    }
}
