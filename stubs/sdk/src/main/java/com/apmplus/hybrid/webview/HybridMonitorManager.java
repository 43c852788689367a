/*
 * Stand-in for the APMPlus hybrid (WebView) monitor, used because no reachable registry serves it.
 * The APM cloud is not rebuilt: page loads and load progress go to the device log under their own tag.
 */
package com.apmplus.hybrid.webview;

import android.util.Log;
import android.webkit.WebView;

public final class HybridMonitorManager {
    private static final String TAG = "HybridMonitor";
    private static final HybridMonitorManager INSTANCE = new HybridMonitorManager();

    private HybridMonitorManager() {
    }

    public static HybridMonitorManager getInstance() {
        return INSTANCE;
    }

    public void onLoadUrl(WebView webView, String url) {
        Log.i(TAG, "load " + url);
    }

    public void onProgressChanged(WebView webView, int progress) {
        if (progress >= 100) {
            Log.i(TAG, "loaded " + (webView == null ? "" : webView.getUrl()));
        }
    }
}
