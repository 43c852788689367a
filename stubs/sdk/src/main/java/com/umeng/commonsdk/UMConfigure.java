// Stand-in for the Umeng common SDK (com.umeng.commonsdk), used because no reachable registry serves it.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Umeng start-up. Umeng's cloud is not reachable here: the keys are kept and the SDK counts as
 * initialised once init has run.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;
    private static boolean initialized;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    public static boolean getInitStatus() {
        return initialized;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }
}
