/*
 * Detects an image format from the first bytes of a stream, and looks up drawable resource IDs by
 * name. The stream method reads up to 12 bytes and hex-encodes them with ConvertUtil. It then
 * tests signatures in a fixed order and returns the first match as an ImageType.
 */
package com.brarofen.android.uitl;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * Makes one read into a 12-byte buffer, so a short read leaves trailing zero bytes, and the
     * stream position is not reset. Returns null for a null stream, end of stream, or an
     * IOException.
     */
    public static ImageType getImageType(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            byte[] bytes = new byte[12];
            if (inputStream.read(bytes) != -1) {
                return getImageType(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static ImageType getImageType(byte[] bytes) {
        String type = ConvertUtil.bytes2HexString(bytes).toUpperCase();
        // Most checks use contains on all 12 bytes, so a signature can match at any offset, and
        // the order decides ties: a header matching both the JPG and BMP patterns is reported as
        // JPG.
        if (type.contains("FFD8FF")) {
            return ImageType.TYPE_JPG;
        } else if (type.contains("89504E47")) {
            return ImageType.TYPE_PNG;
        } else if (type.contains("47494638")) {
            return ImageType.TYPE_GIF;
        } else if (type.contains("49492A00") || type.contains("4D4D002A")) {
            return ImageType.TYPE_TIFF;
        } else if (type.contains("424D")) {
            return ImageType.TYPE_BMP;
        } else if (type.startsWith("52494646") && type.endsWith("57454250")) {
            return ImageType.TYPE_WEBP;
        } else if (type.contains("00000100") || type.contains("00000200")) {
            return ImageType.TYPE_ICO;
        } else {
            return ImageType.TYPE_UNKNOWN;
        }
    }

    public enum ImageType {
        TYPE_JPG("jpg"),
        TYPE_PNG("png"),
        TYPE_GIF("gif"),
        TYPE_TIFF("tiff"),
        TYPE_BMP("bmp"),
        TYPE_WEBP("webp"),
        TYPE_ICO("ico"),
        TYPE_UNKNOWN("unknown");
        String value;

        ImageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Resolves a drawable by name in this app's package; returns 0 for an empty name, on an
     * exception, or when getIdentifier finds nothing.
     */
    public static int getImageIdentifierId(Context context, String imageName) {
        if (TextUtils.isEmpty(imageName)) {
            return 0;
        }
        int resId = 0;
        try {
            resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
        return resId;
    }
}
