package com.brarofen.login.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.base.delegate.AppLifecycles;

/**
 * App lifecycle handler of the login module, added by {@link GlobalConfiguration}.
 * The module needs no start-up work of its own: its component service (LoginExportInterImpl)
 * is created by ARouter on first lookup, and one-key login is set up by the common module once
 * the user has agreed to the protocol.
 */
public class AppLifecyclesImpl implements AppLifecycles {
    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}
