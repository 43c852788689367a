// Stand-in for PrivacySentry (com.yl.lib.privacy_proxy), used because no reachable registry serves it.
package com.yl.lib.privacy_proxy;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Calls to privacy-sensitive system APIs, made in one place. */
public final class PrivacyProxyCall {
    private PrivacyProxyCall() {
    }

    public static final class Proxy {
        private Proxy() {
        }

        /**
         * The package's info from the package manager. Declares no checked exception, like the
         * library; a missing package still ends in PackageManager.NameNotFoundException.
         */
        public static PackageInfo getInstalledPackageInfo(PackageManager manager, String packageName, int flags) {
            try {
                return manager.getPackageInfo(packageName, flags);
            } catch (PackageManager.NameNotFoundException e) {
                throw Proxy.<RuntimeException>sneakyThrow(e);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
