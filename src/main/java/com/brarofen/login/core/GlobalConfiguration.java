/*
 * Plugs the login module into the framework's ConfigModule setup. It reports init priority 4, adds
 * no activity lifecycle callbacks, and appends one AppLifecyclesImpl to the app lifecycle list it
 * is given.
 */
package com.brarofen.login.core;

import android.app.Application;
import android.content.Context;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;

import java.util.List;

public class GlobalConfiguration implements ConfigModule {
    @Override
    public int moduleInitPriority() {
        return 4;
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }
}
