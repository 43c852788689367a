// Stand-in for XXPermissions (com.hjq.permissions), used because no reachable registry serves it.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 * Hooks around a permission request. Every step has a default, so an implementation overrides only the
 * steps it changes (e.g. shows why the permissions are needed before launching the request).
 */
public interface IPermissionInterceptor {

    /** Starts the system request; called only when some permission is not granted yet. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                         OnPermissionCallback callback) {
        PermissionRequester.launch(activity, allPermissions, this, callback);
    }

    /** Hands the granted permissions to the caller's callback. */
    default void grantedPermissionRequest(Activity activity, List<String> allPermissions,
                                          List<String> grantedPermissions, boolean allGranted,
                                          OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }

    /** Hands the denied permissions to the caller's callback. */
    default void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                         List<String> deniedPermissions, boolean doNotAskAgain,
                                         OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
    }

    /** Called last; skipRequest is true when no system request was shown. */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                         OnPermissionCallback callback) {
    }
}
