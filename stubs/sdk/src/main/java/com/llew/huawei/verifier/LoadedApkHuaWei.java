// Stand-in for HuaWeiVerifier (com.llew.huawei.verifier), used because no reachable registry serves it.
package com.llew.huawei.verifier;

import android.app.Application;

/**
 * The real library patches a private receiver whitelist that only Huawei ROMs have, through reflection on
 * hidden framework fields, so that apps registering many broadcast receivers are not killed there. No such
 * ROM code exists on the JVM or on other devices, so this stand-in leaves the app as it is.
 */
public final class LoadedApkHuaWei {

    private LoadedApkHuaWei() {
    }

    public static void hookHuaWeiVerifier(Application application) {
        // nothing to patch outside a Huawei ROM
    }
}
