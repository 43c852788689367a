/*
 * Registers one AppLifecyclesImpl as an app lifecycle handler, adds no activity callbacks and
 * reports init priority 0.
 */
package com.brarofen.android.core;

import android.app.Application;
import android.content.Context;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;

import java.util.List;

public class GlobalConfiguration implements ConfigModule {
    private static final long DEFAULT_TIMEOUT = 10L;


    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // Appends to the caller's list, so a second call would add a second instance.
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }


    @Override
    public int moduleInitPriority() {
        return 0;
    }
}
