package com.brarofen.android.uitl;

import android.content.res.Resources;

/**
 * The system bars' sizes.
 */
public final class BarUtils {

    private BarUtils() {
    }

    /** The status bar's height in px (0 when the system names none). */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
