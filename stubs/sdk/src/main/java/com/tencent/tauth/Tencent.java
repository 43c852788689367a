/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth), used because no reachable registry
 * serves it. QQ sign-in and sharing are a cloud service not rebuilt here; only the privacy-consent
 * flag the app sets is kept.
 */
package com.tencent.tauth;

public class Tencent {
    private static volatile boolean sPermissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return sPermissionGranted;
    }
}
