package com.brarofen.android.uitl;

import com.brarofen.android.uitl.md5.HexDumpUtils;

/**
 * Conversions between bytes and text.
 */
public class ConvertUtil {

    /** Bytes as hex text, two digits per byte (lower case); "" for null. */
    public static String bytes2HexString(byte[] bytes) {
        return bytes == null ? "" : HexDumpUtils.toHex(bytes);
    }
}
