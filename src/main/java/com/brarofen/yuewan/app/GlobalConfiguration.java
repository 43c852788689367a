/*
 * Registers this module's hooks with the base framework by appending one AppLifecyclesImpl for
 * application events and one ActivityLifecycleCallbacksImpl for activity events. Each call adds a
 * fresh instance to the list it receives.
 */
package com.brarofen.yuewan.app;

import android.app.Application;
import android.content.Context;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;
import com.brarofen.common.core.ActivityLifecycleCallbacksImpl;

import java.util.List;

public class GlobalConfiguration implements ConfigModule {

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public int moduleInitPriority() {
        return 2;
    }
}
