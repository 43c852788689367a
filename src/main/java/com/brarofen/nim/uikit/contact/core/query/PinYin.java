package com.brarofen.nim.uikit.contact.core.query;

import android.content.Context;
import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese names for contact sorting and search, by Android's ICU "Han-Latin" transform.
 */
public class PinYin {

    private static Transliterator transliterator;

    public static void init(Context context) {
        try {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        } catch (RuntimeException e) {
            transliterator = null;
        }
    }

    /**
     * True when the transform is there and turns a known character into its pinyin.
     */
    public static boolean validate() {
        return transliterator != null && "zhong".equals(transliterator.transliterate("中").trim());
    }
}
