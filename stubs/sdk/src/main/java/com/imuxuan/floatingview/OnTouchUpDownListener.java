// Stand-in for EnFloatingView (com.imuxuan.floatingview), used because no reachable registry serves it.
package com.imuxuan.floatingview;

/** Finger down on / up from a floating view. */
public interface OnTouchUpDownListener {
    void onUp();

    void onDown();
}
