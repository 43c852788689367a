/*
 * Stand-in for the Bytedance Hume channel SDK, used because no reachable registry serves it.
 * Reads the channel the app's manifest names under the "HUME_CHANNEL" meta-data key; "" when none.
 */
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("HUME_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
