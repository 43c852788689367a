/*
 * Stand-in for the Umeng push SDK (org.android.agoo.oppo.OppoRegister), used because no reachable registry serves it.
 * Vendor and Umeng push clouds are not rebuilt: no token is issued and no message arrives.
 */
package org.android.agoo.oppo;

import android.content.Context;

/** OPPO push channel registration; keeps the key and secret it was given. */
public class OppoRegister {
    private static String appKey;
    private static String appSecret;

    public static void register(Context context, String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    public static String getAppKey() {
        return appKey;
    }
}
