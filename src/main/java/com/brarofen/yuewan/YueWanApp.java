/*
 * Holds one Application in a static field. getInstance returns null until setApplication has been
 * called.
 */
package com.brarofen.yuewan;

import android.app.Application;

public class YueWanApp {
    private static Application mApplication;

    public static Application getInstance() {
        return mApplication;
    }

    public static void setApplication(Application application) {
        mApplication = application;
    }
}
