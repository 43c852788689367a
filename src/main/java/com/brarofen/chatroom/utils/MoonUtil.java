/*
 * Turns emoticon codes inside text into inline images and colours names in comment lines. The
 * string form of replaceEmoticons wraps the text in a SpannableString, scans it with the pattern
 * from EmojiManager, and asks getEmotDrawable for a scaled drawable per match, which becomes an
 * ImageSpan. The Editable form does the same only over a just-changed range of text being edited.
 * identifyFaceExpression puts the result into a view, and the two comment helpers use the smaller
 * scale and then colour a name range.
 */
package com.brarofen.chatroom.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoonUtil {
    /**
     * DEF_SCALE is used by the default display overload and always for edited text; SMALL_SCALE
     * shrinks emoticons in comment lines.
     */
    private final static float DEF_SCALE = 1.0f;
    private final static float SMALL_SCALE = 0.8f;

    /**
     * Same as the overload below with the default scale of 1.0.
     */
    public static void identifyFaceExpression(Context context, View textView,
                                              String str, int alignment) {
        identifyFaceExpression(context, textView, str, alignment,
                DEF_SCALE);
    }

    public static void identifyFaceExpression(Context context, View textView,
                                              String str, int alignment, float scale) {
        SpannableString spannableString = replaceEmoticons(context, str,
                scale, alignment);
        MoonUtil.viewSetText(textView, spannableString);
    }

    public static SpannableString replaceEmoticons(Context context, String str, float scale, final int alignment) {
        // Null or empty input becomes an empty string, so no spans are added and an empty
        // SpannableString is returned.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // A doubled-character code is collapsed to its single-character form before matching, so
        // both spellings show the same emoticon.
        str = str.replace("[\u6101\u6101]", "[\u6101]");
        SpannableString spannableString = new SpannableString(str);
        Pattern pattern = EmojiManager.getPattern();
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = spannableString.subSequence(start, end).toString();
            Drawable drawable = getEmotDrawable(context, group, scale);
            // Matches with no known drawable stay as plain text.
            if (drawable != null) {
                ImageSpan span = new ImageSpan(drawable, alignment);
                // Exclusive on both ends, so text typed next to the emoticon is not taken into its
                // image span.
                spannableString.setSpan(span, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Drawable bounds are the intrinsic size times scale, truncated to int: a 45x45 image at 0.8
     * becomes 36x36. The same doubled-code collapse is applied here so lookups by the matched text
     * also succeed.
     */
    private static Drawable getEmotDrawable(Context context, String emot, float scale) {
        emot = emot.replace("[\u6101\u6101]", "[\u6101]");
        Drawable drawable = EmojiManager.getDrawable(context, emot);
        if (drawable != null) {
            drawable.setBounds(0, 0,
                    (int) (drawable.getIntrinsicWidth() * scale),
                    (int) (drawable.getIntrinsicHeight() * scale));
        }
        return drawable;
    }

    /**
     * Meant for text-change callbacks: only the count characters from start are scanned, so the
     * rest of the text keeps its spans and is not rescanned.
     */
    public static void replaceEmoticons(final Context context, final Editable editable, final int start, final int count) {
        if (count > 0) {
            int length = editable.length();
            // A range reaching past the current end of the text is ignored.
            if (length >= start + count) {
                CharSequence input = editable.subSequence(start, start + count);
                Pattern pattern = EmojiManager.getPattern();
                Matcher matcher = pattern.matcher(input);
                while (matcher.find()) {
                    // Match offsets are relative to the scanned slice and are shifted back by
                    // start; a match at 0..4 with start 5 gets its span at 5..9.
                    int s = start + matcher.start();
                    int e = start + matcher.end();
                    Drawable drawable = getEmotDrawable(context, editable.subSequence(s, e).toString(), DEF_SCALE);
                    if (drawable != null) {
                        ImageSpan span = new ImageSpan(drawable,DynamicDrawableSpan.ALIGN_BOTTOM);
                        editable.setSpan(span, s, e,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * Views that are not text views are left unchanged.
     */
    private static void viewSetText(View view, SpannableString text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(text);
        }
    }


    /** Colour of the commenter's name at the head of a comment line. */
    private static final int COMMENT_NAME_COLOR = Color.parseColor("#4E96EF");

    /** A comment line "name：text": emoticons as images, the name and its colon coloured. */
    public static SpannableString replaceEmoticonsForFirstComment(Context context, int nameLength, String str) {
        // nameLength + 1 also covers the colon after the name: with nameLength 3 the span covers
        // characters 0 to 3.
        SpannableString s = replaceEmoticons(context, str, SMALL_SCALE, DynamicDrawableSpan.ALIGN_BOTTOM);
        colour(s, 0, nameLength + 1);
        return s;
    }

    /** A reply line "回复 name：text": emoticons as images, the replied-to name (start..end) coloured. */
    public static SpannableString replaceEmoticonsForSecondComment(Context context, int start, int end, String str) {
        SpannableString s = replaceEmoticons(context, str, SMALL_SCALE, DynamicDrawableSpan.ALIGN_BOTTOM);
        colour(s, start, end);
        return s;
    }

    /**
     * The end is clipped to the text length and empty or negative ranges add nothing: end 10 on a
     * 6-character string colours up to 6.
     */
    private static void colour(SpannableString s, int start, int end) {
        int to = Math.min(end, s.length());
        if (start >= 0 && start < to) {
            s.setSpan(new ForegroundColorSpan(COMMENT_NAME_COLOR), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
