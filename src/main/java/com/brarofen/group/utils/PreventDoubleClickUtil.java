/*
 * Throttles clicks through shared static state: a call returns true only when more than 800 ms
 * have passed since the last accepted call.
 */
package com.brarofen.group.utils;

import java.util.Calendar;

public class PreventDoubleClickUtil {
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private static long lastClickTime = 0;

    public static boolean noDoubleClick() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A rejected call keeps lastClickTime, so with an accepted call at 1000, a call at 1700
        // fails (700) while one at 1900 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }
}
