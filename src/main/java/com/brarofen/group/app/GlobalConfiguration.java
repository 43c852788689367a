package com.brarofen.group.app;

import android.app.Application;
import android.content.Context;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;

import java.util.List;

/**
 * Module config hook of the group module: registers its app lifecycle handler and adds no activity
 * callbacks. Runs after the other modules' configurations.
 */
public class GlobalConfiguration implements ConfigModule {
    @Override
    public int moduleInitPriority() {
        return 5;
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }
}
