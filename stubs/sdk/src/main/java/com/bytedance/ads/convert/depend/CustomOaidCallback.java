/*
 * Stand-in for the Bytedance ads conversion SDK's OAID supplier, used because no reachable registry serves it.
 */
package com.bytedance.ads.convert.depend;

public interface CustomOaidCallback {
    String get();
}
