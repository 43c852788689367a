package com.brarofen.nim.uikit.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * As MoonUtil, and "@name" mentions (up to the next space) are shown in the mention colour.
 */
public class MoonUtil1 {

    private static final Pattern AT_TAG = Pattern.compile("@[^\\s@]+");

    public static void identifyFaceExpressionAndATags(Context context, TextView textView, String value, int align) {
        SpannableString text = new SpannableString(value == null ? "" : value);
        Linkify.addLinks(text, Linkify.WEB_URLS);
        Matcher m = AT_TAG.matcher(text);
        while (m.find()) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#27B5FE")), m.start(), m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
