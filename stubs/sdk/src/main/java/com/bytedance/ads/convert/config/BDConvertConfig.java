/*
 * Stand-in for the Bytedance ads conversion SDK's options, used because no reachable registry serves it.
 */
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

public class BDConvertConfig {
    private boolean enableLog;
    private boolean enableOAID;
    private CustomOaidCallback customOaidCallback;
    private CustomAndroidIDCallback customAndroidIDCallback;

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setEnableOAID(boolean enableOAID) {
        this.enableOAID = enableOAID;
    }

    public void setCustomOaidCallback(CustomOaidCallback callback) {
        this.customOaidCallback = callback;
    }

    public CustomOaidCallback getCustomOaidCallback() {
        return customOaidCallback;
    }

    public void setCustomAndroidIDCallback(CustomAndroidIDCallback callback) {
        this.customAndroidIDCallback = callback;
    }

    public CustomAndroidIDCallback getCustomAndroidIDCallback() {
        return customAndroidIDCallback;
    }
}
