/*
 * Stand-in for the Umeng push SDK (org.android.agoo.xiaomi.MiPushRegistar), used because no reachable registry serves it.
 * Vendor and Umeng push clouds are not rebuilt: no token is issued and no message arrives.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

/** Xiaomi push channel registration; keeps the app id and key it was given. */
public class MiPushRegistar {
    private static String appId;
    private static String appKey;

    public static void register(Context context, String id, String key, boolean international) {
        appId = id;
        appKey = key;
    }

    public static String getAppId() {
        return appId;
    }
}
