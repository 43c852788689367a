/*
 * Stand-in for Alibaba's networking library (anet.channel, part of the push SDK), used because no
 * reachable registry serves it. Only what the app calls: the application context.
 */
package anet.channel.util;

import android.content.Context;

public class Utils {
    /** The application context, taken from the running process. */
    public static Context context = currentApplication();

    public static Context getAppContext() {
        if (context == null) {
            context = currentApplication();
        }
        return context;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
