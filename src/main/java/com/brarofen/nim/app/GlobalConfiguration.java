/*
 * Adds one AppLifecyclesImpl to the app lifecycle list passed in, adds no activity callbacks, and
 * reports an init priority of 4 to the ConfigModule host.
 */
package com.brarofen.nim.app;

import android.app.Application;
import android.content.Context;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;

import java.util.List;

public class GlobalConfiguration implements ConfigModule {
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public int moduleInitPriority() {
        return 4;
    }
}
