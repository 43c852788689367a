package com.brarofen.nim.uikit.common.util.string;

/**
 * Text length as the input limit counts it: an ASCII character counts 1, any other counts 2.
 */
public class StringUtil {

    public static int counterChars(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            count += str.charAt(i) <= 0x7F ? 1 : 2;
        }
        return count;
    }
}
