package com.brarofen.commonlist.utils;

import java.nio.charset.Charset;

/**
 * Character codes for the letter index of the fans and follow lists: a plain ASCII character gives its
 * own code, a Chinese character its GB2312 code (negative, as two signed GBK bytes read high then low).
 */
public final class ChineseToEnglish {
    private static final Charset GBK = Charset.forName("GBK");

    private ChineseToEnglish() {
    }

    public static int getCnAscii(char cn) {
        if (cn < 128) {
            return cn;
        }
        byte[] bytes = String.valueOf(cn).getBytes(GBK);
        if (bytes.length < 2) {
            return bytes.length == 1 ? bytes[0] : 0;
        }
        int high = 256 + bytes[0];
        int low = 256 + bytes[1];
        return 256 * high + low - 256 * 256;
    }
}
