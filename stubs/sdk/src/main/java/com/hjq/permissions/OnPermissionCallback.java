// Stand-in for XXPermissions (com.hjq.permissions), used because no reachable registry serves it.
package com.hjq.permissions;

import java.util.List;

/** Result of a permission request. */
public interface OnPermissionCallback {

    /**
     * Called with the permissions that were granted; all is true when every asked permission was granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called with the permissions that were denied; doNotAskAgain is true when Android will no longer show
     * its dialog for at least one of them.
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
