/*
 * Stand-in for the FloatWindow library's FloatLifecycle (com.yhao.floatwindow), used because no reachable registry serves it.
 * Holds the one listener that hears when the screen turns (landscape / portrait); FloatWindow tells it on a turn.
 */
package com.yhao.floatwindow.base;

import android.content.res.Configuration;

import com.yhao.floatwindow.test.ChangeScreenInter;

public final class FloatLifecycle {
    private static ChangeScreenInter sListener;

    private FloatLifecycle() {
    }

    public static void setChangeListener(ChangeScreenInter listener) {
        sListener = listener;
    }

    /** Tells the listener about the new orientation. */
    public static void onOrientation(int orientation) {
        ChangeScreenInter l = sListener;
        if (l == null) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            l.changeHengPing();
        } else {
            l.changeShuPing();
        }
    }
}
