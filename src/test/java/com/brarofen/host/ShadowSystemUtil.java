package com.brarofen.host;

import android.app.Application;
import android.content.Context;

import com.brarofen.android.uitl.SystemUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side of the app under Robolectric: the app reads its process name from /proc/PID/cmdline, which on this
 * host names the JVM; here it is the name the host gives the app's process.
 */
@Implements(SystemUtil.class)
public class ShadowSystemUtil {

    @Implementation
    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }
}
