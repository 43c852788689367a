package com.brarofen.mediaplayer.player;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The app-wide caching proxy for video sources.
 */
public class VideoCacheManager {

    private static HttpProxyCacheServer sProxy;

    private VideoCacheManager() {
    }

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sProxy == null) {
            sProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sProxy;
    }
}
