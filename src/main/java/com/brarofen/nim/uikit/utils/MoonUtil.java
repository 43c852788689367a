package com.brarofen.nim.uikit.utils;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Message text for display: emoticon tags ("[微笑]") become the room's emoticon pictures
 * (com.brarofen.chatroom.utils.MoonUtil), web addresses become links.
 */
public class MoonUtil {

    public static void identifyFaceExpression(Context context, TextView textView, String value, int align) {
        SpannableString text = com.brarofen.chatroom.utils.MoonUtil.replaceEmoticons(context, value, 1.0f, align);
        Linkify.addLinks(text, Linkify.WEB_URLS);
        textView.setText(text);
    }

    /** The tags typed or pasted (count characters from start) become pictures in the input. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        com.brarofen.chatroom.utils.MoonUtil.replaceEmoticons(context, editable, start, count);
    }
}
