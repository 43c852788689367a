package com.brarofen.common.utils;

import android.util.Log;

/**
 * Debug log lines under the tag "LogUtil"; several parts are joined with spaces.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String... msg) {
        Log.d(TAG, join(msg));
    }

    public static void i(String... msg) {
        Log.i(TAG, join(msg));
    }

    public static void e(String... msg) {
        Log.e(TAG, join(msg));
    }

    private static String join(String[] msg) {
        return msg == null ? "null" : String.join(" ", msg);
    }
}
