/*
 * Shared in-memory cache of SVGAVideoEntity objects keyed by string, holding at most one entry.
 * init(false) turns it off: puts are then skipped and gets return null. Any entity the cache
 * evicts, including by clearAllCache, has clear() called on it.
 */
package com.brarofen.chatroom.utils;

import android.util.LruCache;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 对SVGAVideoEntity 进行缓存
 */
public class SVGAVideoEntityCache {
    private static SVGAVideoEntityCache mInstance = null;

    private boolean isUseSvgaCache = true;
    private SVGAVideoEntityCache(){}

    /**
     * Creates the instance on the first call; the lock is taken only while mInstance is still
     * null.
     */
    public static SVGAVideoEntityCache getInstance() {
        if (mInstance == null) {
            synchronized (SVGAVideoEntityCache.class) {
                if (mInstance == null) {
                    mInstance = new SVGAVideoEntityCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * Turning the cache off does not drop the entry it holds; that entry becomes readable again if
     * the cache is turned back on.
     */
    public void init(boolean isUseSvgaCache) {
        this.isUseSvgaCache = isUseSvgaCache;
    }

    /**
     * Max size 1 with the default sizeOf counting each entry as 1, so putting a second key evicts
     * the first. entryRemoved gets evicted as true only for size-driven removal, so overwriting
     * the same key does not clear the old entity.
     */
    private LruCache<String,SVGAVideoEntity> mMemoryCache = new LruCache<String, SVGAVideoEntity>(1) {
        @Override
        protected void entryRemoved(boolean evicted, String key, SVGAVideoEntity oldValue, SVGAVideoEntity newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            if (evicted) {
                oldValue.clear();
            }
        }
    };

    public void addSVGAVideoEntityToCache(String key, SVGAVideoEntity entityResource) {
        if (isUseSvgaCache) {
            mMemoryCache.put(key, entityResource);
        }
    }

    public SVGAVideoEntity getSVGAVideoEntityFromCache(String key) {
        if (!isUseSvgaCache) {
            return null;
        }
        return mMemoryCache.get(key);
    }

    /**
     * Trimming to size 0 evicts every entry, so each one reaches entryRemoved with evicted set and
     * is cleared.
     */
    public void clearAllCache() {
        mMemoryCache.trimToSize(0);
    }

    public void compressBitMap(ImageView imageView) {
    }
}
