package com.brarofen.nim.uikit.utils;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Message text for display. The app's emoticons are picture messages (chartlets) of their own, so
 * the text carries no emoticon tags to turn into pictures; web addresses become links.
 */
public class MoonUtil {

    public static void identifyFaceExpression(Context context, TextView textView, String value, int align) {
        SpannableString text = new SpannableString(value == null ? "" : value);
        Linkify.addLinks(text, Linkify.WEB_URLS);
        textView.setText(text);
    }

    /**
     * Input text holds no emoticon tags to replace (see the class comment); the text is left as typed.
     */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
    }
}
