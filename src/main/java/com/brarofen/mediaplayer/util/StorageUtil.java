package com.brarofen.mediaplayer.util;

import android.content.Context;

import java.io.File;

/**
 * Cache folders of the player.
 */
public class StorageUtil {

    private StorageUtil() {
    }

    /** The folder "video-cache" under the app's cache folder, made when missing. */
    public static File getIndividualCacheDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
