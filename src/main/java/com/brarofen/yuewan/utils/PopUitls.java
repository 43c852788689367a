package com.brarofen.yuewan.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes that the bottom pops of the class screens need.
 */
public class PopUitls {

    /**
     * Height in pixels of the system navigation bar, 0 when the system names none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
