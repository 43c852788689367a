// Stand-in for OkGo (com.lzy.okgo), used because no reachable registry serves it.
package com.lzy.okgo.cache;

/** How requests use the cache. Downloads always go to the network. */
public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
