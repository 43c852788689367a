// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), used because no reachable registry serves it.
package com.bytedance.sdk.open.douyin;

/** The app's Douyin client key. */
public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
