/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), used because no reachable registry
 * serves it. The Umeng cloud is not rebuilt: events and the signed-in account are written to the
 * device log (tag "MobclickAgent") instead of being uploaded.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static volatile String sProfileId;
    private static volatile PageMode sPageMode = PageMode.AUTO;

    public enum PageMode {AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL}

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        log(eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        log(eventId, map);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        log(eventId, map);
    }

    public static void onProfileSignIn(String id) {
        sProfileId = id;
        Log.i(TAG, "sign in " + id);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "sign off " + sProfileId);
        sProfileId = null;
    }

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    private static void log(String eventId, Map<String, ?> map) {
        Log.i(TAG, "event " + eventId + (map == null ? "" : " " + map) + (sProfileId == null ? "" : " uid=" + sProfileId));
    }
}
