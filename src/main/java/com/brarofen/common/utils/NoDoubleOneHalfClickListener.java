/*
 * Forwards a click to onNoDoubleClick only when more than 1500 ms of wall-clock time have passed
 * since the last forwarded click, tracked separately by each listener instance.
 */
package com.brarofen.common.utils;

import android.view.View;

import java.util.Calendar;

/**
 * 防止按钮重复触发点击
 * 1.5秒内只响应一次点击事件
 */

public abstract class NoDoubleOneHalfClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict: with the last click at t, a click at t+1500 is dropped and one
        // at t+1501 goes through. A lastClickTime of 0 lets the first click pass.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
