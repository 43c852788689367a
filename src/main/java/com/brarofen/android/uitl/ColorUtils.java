package com.brarofen.android.uitl;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/**
 * Colours given as text by the server ("#RRGGBB", "#AARRGGBB", "RRGGBB").
 */
public class ColorUtils {

    /** The colour of the text, or transparent when it is empty or not a colour. */
    public static int parseColor(String color) {
        return parseColor(color, "#00000000");
    }

    /** The colour of the text, or of defaultColor when the text is empty or not a colour. */
    public static int parseColor(String color, String defaultColor) {
        Integer parsed = tryParse(color);
        if (parsed != null) {
            return parsed;
        }
        Integer fallback = tryParse(defaultColor);
        return fallback != null ? fallback : Color.TRANSPARENT;
    }

    private static Integer tryParse(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        String c = color.trim();
        if (!c.startsWith("#")) {
            c = "#" + c;
        }
        try {
            return Color.parseColor(c);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A rounded (8dp) background filled with bgColor and edged 1dp with borderColor. */
    public static Drawable getGameBackgroundDrawable(String borderColor, String bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DimensionUtil.dp2px(8f));
        drawable.setColor(parseColor(bgColor));
        drawable.setStroke(DimensionUtil.dp2px(1f), parseColor(borderColor));
        return drawable;
    }
}
