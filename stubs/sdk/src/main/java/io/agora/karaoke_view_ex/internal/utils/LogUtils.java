// Stand-in for Agora's karaoke view library (io.agora.karaoke_view_ex), used because no reachable registry serves it.
package io.agora.karaoke_view_ex.internal.utils;

import android.util.Log;

/** The karaoke view's debug log. */
public class LogUtils {
    private static final String TAG = "KaraokeView";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
