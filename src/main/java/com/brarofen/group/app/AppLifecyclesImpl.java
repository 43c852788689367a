/*
 * Implements the AppLifecycles hooks; attachBaseContext and onTerminate have empty bodies, and
 * onCreate only calls initPictureSelector, whose body is also empty.
 */
package com.brarofen.group.app;

import android.app.Application;
import android.content.Context;

import com.brarofen.android.base.delegate.AppLifecycles;

public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        initPictureSelector();
    }

    @Override
    public void onTerminate(Application application) {

    }

    private void initPictureSelector() {
    }
}
