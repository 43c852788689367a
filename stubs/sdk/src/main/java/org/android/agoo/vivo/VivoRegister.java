/*
 * Stand-in for the Umeng push SDK (org.android.agoo.vivo.VivoRegister), used because no reachable registry serves it.
 * Vendor and Umeng push clouds are not rebuilt: no token is issued and no message arrives.
 */
package org.android.agoo.vivo;

import android.content.Context;

/** Vendor push channel registration; remembers that the app asked for it. */
public class VivoRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = context != null;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
