package com.brarofen.nim.uikit.session;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * Per-chat customisation handed to the chat screen in its intent ("customization"). The app uses
 * the defaults throughout.
 */
public class SessionCustomization implements Serializable {

    /** A result the chat screen received; the default customisation takes none. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
