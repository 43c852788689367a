package com.brarofen.nim.uikit.session;

import java.io.Serializable;

/**
 * Per-chat customisation handed to the chat screen in its intent ("customization"). The app uses
 * the defaults throughout.
 */
public class SessionCustomization implements Serializable {
}
