/*
 * Stand-in for the Bytedance (Douyin / Ocean Engine) ads conversion SDK, used because no reachable
 * registry serves it. The ads cloud is not rebuilt: init reads the device ids through the app's
 * callbacks and writes the activation to the device log (tag "BDConvert") instead of uploading it.
 */
package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    private static volatile boolean sInitialized;

    private BDConvert() {
    }

    public static void init(Context context, BDConvertConfig config) {
        String oaid = config.getCustomOaidCallback() == null ? "" : config.getCustomOaidCallback().get();
        String androidId = config.getCustomAndroidIDCallback() == null ? "" : config.getCustomAndroidIDCallback().get();
        sInitialized = true;
        if (config.isEnableLog()) {
            Log.i("BDConvert", "activate oaid=" + oaid + " androidId=" + androidId);
        }
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
