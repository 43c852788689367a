/*
 * Stand-in for the Kwai (Kuaishou) ads monitor SDK's channel reader, used because no reachable registry serves it.
 * Reads the channel the app's manifest names under the "KWAI_CHANNEL" meta-data key; "" when none.
 */
package com.kwai.monitor.payload;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class TurboHelper {
    private TurboHelper() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("KWAI_CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
