package com.brarofen.commonlist.utils;

/**
 * First pinyin letter of a name, for the letter index of the fans and follow lists. A Latin letter is
 * its own first letter; a Chinese character (GB2312 level one, ordered by pinyin) is looked up in the
 * table of the codes where each initial letter starts; anything else gives "".
 */
public final class Cn2Spell {
    /** GB2312 codes (as ChineseToEnglish.getCnAscii gives them) where each initial begins. */
    private static final int[] STARTS = {-20319, -20283, -19775, -19218, -18710, -18526, -18239, -17922,
            -17417, -16474, -16212, -15640, -15165, -14922, -14914, -14630, -14149, -14090, -13318,
            -12838, -12556, -11847, -11055, -10247};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private Cn2Spell() {
    }

    public static String getPinYinFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        char c = text.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c);
        }
        int code = ChineseToEnglish.getCnAscii(c);
        if (code < STARTS[0] || code >= STARTS[STARTS.length - 1]) {
            return "";
        }
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= STARTS[i]) {
                return String.valueOf(LETTERS[i]);
            }
        }
        return "";
    }
}
