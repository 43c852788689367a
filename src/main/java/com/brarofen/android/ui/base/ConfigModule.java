package com.brarofen.android.ui.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.base.delegate.AppLifecycles;

import java.util.List;

/**
 * 模块配置接口, 用于向应用注入 {@link AppLifecycles} 和 Activity 生命周期回调
 */
public interface ConfigModule {

    /**
     * 注入应用生命周期
     *
     * @param context {@link Context}
     * @param lifecycles {@link AppLifecycles} 集合, 可向其中添加实现类
     */
    void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles);

    /**
     * 注入 Activity 生命周期回调
     *
     * @param context {@link Context}
     * @param lifecycles {@link Application.ActivityLifecycleCallbacks} 集合, 可向其中添加实现类
     */
    void injectActivityLifecycle(
      @NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles
    );

    /**
     * 返回一个 int 值用于设定目前的 Module 初始化顺序
     *
     * @return 初始化顺序值
     */
    int moduleInitPriority();
}
