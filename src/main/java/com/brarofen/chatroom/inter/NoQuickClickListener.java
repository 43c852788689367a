/*
 * Click listener that drops taps arriving within 800 ms of the previous one and forwards the rest
 * to onNoQuickClick, which subclasses implement. The timestamp is kept per listener instance, so
 * separate listeners are throttled independently. The first tap always passes, because
 * lastClickTime starts at 0 and the current time is in epoch millis.
 */
package com.brarofen.chatroom.inter;

import android.view.View;

import java.util.Calendar;

public abstract class NoQuickClickListener implements View.OnClickListener {


    // 两次点击按钮之间的点击间隔不能少于800毫秒
    private static final int MIN_CLICK_DELAY_TIME = 800;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater, so a tap exactly 800 ms after the last one is dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoQuickClick(v);
        } else {
            // Dropped taps still move the timestamp, so steady tapping keeps being blocked. For
            // taps at 0, 500 and 1000 ms only the first passes, because 1000 - 500 is 500.
            lastClickTime = currentTime;
        }
    }

    public abstract void onNoQuickClick(View v);

}
