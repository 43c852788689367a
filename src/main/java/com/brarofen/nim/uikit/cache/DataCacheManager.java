package com.brarofen.nim.uikit.cache;

/**
 * Builds and clears the chat kit's caches after sign-in and sign-out.
 */
public class DataCacheManager {

    public static void buildDataCache() {
        NimUserInfoCache.getInstance().registerObservers(true);
        FriendDataCache.getInstance().registerObservers(true);
    }

    public static void clearDataCache() {
        NimUserInfoCache.getInstance().registerObservers(false);
        NimUserInfoCache.getInstance().clear();
        FriendDataCache.getInstance().registerObservers(false);
    }
}
