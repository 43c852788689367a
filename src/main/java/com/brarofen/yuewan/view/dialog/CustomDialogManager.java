package com.brarofen.yuewan.view.dialog;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * Keeps the one custom dialog that is open, so that a screen action (a share, for example) can
 * close it before it goes on. No code of the app opens a dialog through it yet, so
 * dissmissDialog finds nothing to close until one is kept here.
 */
public class CustomDialogManager {
    private static WeakReference<Dialog> current;

    /**
     * Closes the kept dialog if it is still showing, and forgets it.
     */
    public static void dissmissDialog() {
        Dialog dialog = current == null ? null : current.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        current = null;
    }
}
