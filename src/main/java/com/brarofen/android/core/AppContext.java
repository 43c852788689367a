/*
 * Keeps static references to the Application, set by init, for code that has no Context of its
 * own.
 */
package com.brarofen.android.core;

import android.app.Application;
import android.content.Context;

public class AppContext {

    public static Context mAppContext;
    public static Application mApplication;


    public static void init(Application application) {
        mAppContext = application;
        mApplication = application;
    }
}
