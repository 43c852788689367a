// Stand-in for EnFloatingView (com.imuxuan.floatingview), used because no reachable registry serves it.
package com.imuxuan.floatingview.utils;

import android.content.Context;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
