/*
 * Stand-in for the FloatWindow library's DensityUtil (com.yhao.floatwindow), used because no reachable registry serves it.
 */
package com.yhao.floatwindow.util;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the screen in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
