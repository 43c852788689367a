package com.qiyukf.videomodule;

import android.content.Context;

/**
 * dp to pixel conversion for the floating windows.
 */
public final class DensityUtil2 {

    private DensityUtil2() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
