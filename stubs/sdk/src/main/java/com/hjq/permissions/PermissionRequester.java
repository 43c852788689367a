// Stand-in for XXPermissions (com.hjq.permissions), used because no reachable registry serves it.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for permissions with Activity.requestPermissions and reads the outcome when the activity
 * comes back to the front after the system dialog (the dialog pauses it), so no result hook of the
 * activity is needed.
 */
public final class PermissionRequester implements Application.ActivityLifecycleCallbacks {

    private static final int REQUEST_CODE = 0x2E1;

    private final Activity activity;
    private final List<String> permissions;
    private final IPermissionInterceptor interceptor;
    private final OnPermissionCallback callback;
    private boolean paused;

    private PermissionRequester(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                                OnPermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.interceptor = interceptor;
        this.callback = callback;
    }

    /** Shows the system request for the permissions that are not granted and reports the outcome. */
    public static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        List<String> all = new ArrayList<>(permissions);
        PermissionRequester requester = new PermissionRequester(activity, all, interceptor, callback);
        activity.getApplication().registerActivityLifecycleCallbacks(requester);
        activity.requestPermissions(all.toArray(new String[0]), REQUEST_CODE);
    }

    private void finish() {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, true, callback);
        } else {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                    break;
                }
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
            }
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (a == activity) {
            paused = true;
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (a == activity && paused) {
            finish();
        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
