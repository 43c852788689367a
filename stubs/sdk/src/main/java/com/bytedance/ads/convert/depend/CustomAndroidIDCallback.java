/*
 * Stand-in for the Bytedance ads conversion SDK's Android ID supplier, used because no reachable registry serves it.
 */
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}
