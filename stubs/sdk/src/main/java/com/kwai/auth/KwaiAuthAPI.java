// Stand-in for the Kwai (Kuaishou) open SDK (com.kwai.opensdk / com.kwai.auth), used because no reachable registry serves it.
package com.kwai.auth;

import android.app.Application;

/** Kwai sign-in start-up; Kwai's cloud is not reachable here, so it only records the app. */
public class KwaiAuthAPI {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInitialized() {
        return application != null;
    }
}
