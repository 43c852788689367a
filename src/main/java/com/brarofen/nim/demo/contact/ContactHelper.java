package com.brarofen.nim.demo.contact;

import com.brarofen.nim.uikit.cache.DataCacheManager;

/**
 * Sets up the contact data the chat kit reads (the user-profile and friend caches).
 */
public class ContactHelper {

    public static void init() {
        DataCacheManager.buildDataCache();
    }
}
