package com.brarofen.cocos.service;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text helpers for answers handed back to web/cocos games: emoji are replaced by a mark the game can show, and
 * the text can travel Base64-encoded (UTF-8, one line).
 */
public final class CocosBridgeHelper {
    private CocosBridgeHelper() {
    }

    /** The UTF-8 bytes of the text as Base64 without line breaks; "" for null. */
    public static String getBase64(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The text with every emoji (characters outside the basic plane, the symbol/dingbat blocks and their variation
     * selectors) replaced by the mark; null stays null.
     */
    public static String filterEmoji(String text, String mark) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (isEmoji(cp)) {
                out.append(mark);
            } else {
                out.appendCodePoint(cp);
            }
        }
        return out.toString();
    }

    private static boolean isEmoji(int cp) {
        return Character.isSupplementaryCodePoint(cp)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D;
    }
}
