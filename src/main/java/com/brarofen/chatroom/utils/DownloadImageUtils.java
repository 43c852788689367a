package com.brarofen.chatroom.utils;

import com.brarofen.android.core.AppContext;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gift animations shipped with the app ("svga&lt;id&gt;&lt;tail&gt;.svga" in the assets): a stream of the
 * bundled copy, so a gift plays without downloading it.
 */
public class DownloadImageUtils {

    /**
     * The bundled file of that name, or null when the app has none (the caller then loads it from
     * the network).
     */
    public static InputStream getLocationInputStream(String fileName) {
        if (fileName == null || fileName.isEmpty() || AppContext.mAppContext == null) {
            return null;
        }
        try {
            return AppContext.mAppContext.getAssets().open(fileName);
        } catch (IOException e) {
            return null;
        }
    }
}
