package com.brarofen.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;

/**
 * The one waiting dialog of the chat kit.
 */
public class DialogMaker {

    private static ProgressDialog progressDialog;

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is gone already
            }
        }
        progressDialog = null;
    }
}
