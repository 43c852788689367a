/*
 * Throttles clicks with one shared timestamp: a call is accepted only if more than 800 ms have
 * passed since the last accepted call.
 */
package com.brarofen.yuewan.utils;

import java.util.Calendar;

public class PreventDoubleClickUtil {
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private static long lastClickTime;

    /**
     * 判断点击事件是否是双击事件
     * @return true 单击事件有效，false 双击事件
     */
    public static boolean noDoubleClick() {
        boolean flag = true;
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        // Rejected clicks leave lastClickTime unchanged: accepted at 1000, a click at 1700 is
        // rejected and one at 1801 accepted.
        if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
