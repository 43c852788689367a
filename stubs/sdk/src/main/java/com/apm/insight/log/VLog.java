/*
 * Stand-in for the Bytedance APM Insight log (VLog), used because no reachable registry serves it.
 * The APM cloud is not rebuilt: lines go to the device log under their own tag.
 */
package com.apm.insight.log;

import android.util.Log;

public final class VLog {
    private VLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag == null ? "VLog" : tag, msg == null ? "" : msg);
    }
}
