/*
 * Click listener that forwards a click to onNoDoubleClick only when more than the delay has passed
 * since the last forwarded click.
 */
package com.brarofen.android.ui.adapter;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static long MIN_CLICK_DELAY_TIME = 800;
    private long lastClickTime = 0;

    public NoDoubleClickListener() {

    }

    public NoDoubleClickListener(long delayTime) {
        // The delay is static, so setting it here changes it for every instance.
        MIN_CLICK_DELAY_TIME = delayTime;
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
