package com.brarofen.chatroom.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The room's text emoticons: a token is a short bracketed name such as "[微笑]". Its picture is the asset
 * emoji/NAME.png; a token with no such asset has no picture (MoonUtil then leaves the text as it is).
 */
public class EmojiManager {
    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");
    private static final String ASSET_DIR = "emoji/";
    private static final Map<String, Drawable.ConstantState> CACHE = new HashMap<>();

    public static Pattern getPattern() {
        return PATTERN;
    }

    public static Drawable getDrawable(Context context, String token) {
        if (context == null || token == null || token.length() < 3) {
            return null;
        }
        synchronized (CACHE) {
            if (CACHE.containsKey(token)) {
                Drawable.ConstantState state = CACHE.get(token);
                return state == null ? null : state.newDrawable(context.getResources());
            }
        }
        String name = token.substring(1, token.length() - 1);
        Drawable drawable = null;
        try (InputStream in = context.getAssets().open(ASSET_DIR + name + ".png")) {
            drawable = Drawable.createFromStream(in, name);
        } catch (Exception ignored) {
            // no picture for this token
        }
        synchronized (CACHE) {
            CACHE.put(token, drawable == null ? null : drawable.getConstantState());
        }
        return drawable;
    }
}
