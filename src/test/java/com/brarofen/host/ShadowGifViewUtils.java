package com.brarofen.host;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side of the app under Robolectric: android-gif-drawable decodes with its native library, which this JVM
 * host cannot load; a GifImageView here takes its image as a plain ImageView does (the library's own path for a
 * resource it does not decode).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils")
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
