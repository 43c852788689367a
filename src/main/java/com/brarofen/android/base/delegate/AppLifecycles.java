package com.brarofen.android.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 用于代理 {@link Application} 的生命周期, 由各模块的 {@link com.brarofen.android.ui.base.ConfigModule} 注入
 */
public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
