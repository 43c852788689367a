package com.brarofen.chatroom.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * Colour strings from the server ("#RRGGBB" / "#AARRGGBB") turned into colours, falling back
 * when a string is empty or malformed.
 */
public class ColorUtils {

    public static int parseColor(String color) {
        return parseColor(color, "#00000000");
    }

    public static int parseColor(String color, String defaultColor) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException ignored) {
            }
        }
        try {
            return Color.parseColor(defaultColor);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * Rounded background of a game seat's centre: filled with backgroundColor, edged with
     * borderColor.
     */
    public static GradientDrawable getGameBackgroundDrawable(String borderColor, String backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DimensionUtil.dp2px(8f));
        drawable.setColor(parseColor(backgroundColor, "#00000000"));
        drawable.setStroke(DimensionUtil.dp2px(1f), parseColor(borderColor, "#00000000"));
        return drawable;
    }
}
