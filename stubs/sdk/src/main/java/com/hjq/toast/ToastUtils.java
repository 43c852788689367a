// Stand-in for Toaster (com.hjq.toast), used because no reachable registry serves it.
package com.hjq.toast;

/** Older name of Toaster; shares its settings. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void setView(int id) {
        Toaster.setView(id);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        Toaster.setGravity(gravity, xOffset, yOffset);
    }

    public static void show(CharSequence text) {
        Toaster.show(text);
    }
}
