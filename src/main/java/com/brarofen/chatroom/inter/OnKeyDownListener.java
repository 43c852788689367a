/*
 * Key event hook with the same signature as Android's onKeyDown, returning a boolean to the
 * caller.
 */
package com.brarofen.chatroom.inter;

import android.view.KeyEvent;

public interface OnKeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
