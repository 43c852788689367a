// Stand-in for AndroidVideoCache (com.danikula.videocache), used because no reachable registry serves it.
package com.danikula.videocache;

import java.io.File;

/** Told how much of a url is in the cache file. */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
