/*
 * Stand-in for the Umeng push SDK (com.umeng.message), used because no reachable registry serves
 * it. The push cloud is not rebuilt: no device token is ever issued and no message arrives; the
 * agent keeps the settings the app gives it and counts app starts.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent sInstance;

    private final Context context;
    private int appStartCount;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /** Called on each app start, so push statistics can count launches. */
    public void onAppStart() {
        appStartCount++;
    }

    public int getAppStartCount() {
        return appStartCount;
    }
}
