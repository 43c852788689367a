/*
 * Reports the outcome of a permission request as a single granted-or-not boolean.
 */
package com.brarofen.chatroom.inter;

public interface PermissionRequestCallback {
    void onResult(boolean isGranted);
}
