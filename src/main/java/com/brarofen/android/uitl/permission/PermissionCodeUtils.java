package com.brarofen.android.uitl.permission;

/**
 * Request codes of the permission flow: a screen that sends the user to the system's permission
 * settings page starts it for a result with GO_PERMISSION_SETTING_REQUEST_CODE and reads the answer
 * in onActivityResult.
 */
public final class PermissionCodeUtils {
    public static final int GO_PERMISSION_SETTING_REQUEST_CODE = 1025;

    private PermissionCodeUtils() {
    }
}
