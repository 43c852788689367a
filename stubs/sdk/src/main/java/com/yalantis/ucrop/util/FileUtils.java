// Stand-in for uCrop (com.yalantis.ucrop, PictureSelector edition), used because no reachable registry serves it.
package com.yalantis.ucrop.util;

/** File helpers. */
public final class FileUtils {

    private FileUtils() {
    }

    /** True for a video mime type such as "video/mp4". */
    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
