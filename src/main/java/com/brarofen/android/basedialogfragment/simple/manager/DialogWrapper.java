/*
 * Holds one dialog builder so it can be queued and later handed to the manager for showing. The
 * builder can be replaced, or left null, after construction.
 */
package com.brarofen.android.basedialogfragment.simple.manager;

import com.brarofen.android.basedialogfragment.simple.TWSimpleDialogFragment;

public class DialogWrapper {
    private TWSimpleDialogFragment.Builder dialog;

    public DialogWrapper(TWSimpleDialogFragment.Builder dialog) {
        this.dialog = dialog;
    }

    public TWSimpleDialogFragment.Builder getDialog() {
        return dialog;
    }

    public void setDialog(TWSimpleDialogFragment.Builder dialog) {
        this.dialog = dialog;
    }
}
