/*
 * Config module that adds this package's app lifecycle handler and activity lifecycle callbacks to
 * the lists the framework passes in, and reports its init priority.
 */
package com.brarofen.common.core;

import android.app.Application;
import android.content.Context;

import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.ui.base.ConfigModule;

import java.util.List;

/**
 * desc   : 统一的全局配置参数
 */
public class GlobalConfiguration implements ConfigModule {
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> list) {
        //AppLifecycles 添加生命周期
        list.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        //添加 Activity 生命周期回调
        list.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public int moduleInitPriority() {
        // Fixed priority handed to the framework, which decides how modules are ordered by it.
        return 1;
    }
}
