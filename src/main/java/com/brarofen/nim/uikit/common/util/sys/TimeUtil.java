package com.brarofen.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the chat kit. The clock helpers shared with the rooms are those of
 * com.brarofen.chatroom.utils.TimeUtil.
 */
public class TimeUtil {

    public static String getNowTime() {
        return com.brarofen.chatroom.utils.TimeUtil.getNowTime();
    }

    public static boolean ifAllowBatter(String starTime, String endTime) {
        return com.brarofen.chatroom.utils.TimeUtil.ifAllowBatter(starTime, endTime);
    }

    public static String getCurrentData() {
        return com.brarofen.chatroom.utils.TimeUtil.getCurrentData();
    }

    public static String getTime(Date date) {
        return com.brarofen.chatroom.utils.TimeUtil.getTime(date);
    }

    public static long currentTimeMillis() {
        return com.brarofen.chatroom.utils.TimeUtil.currentTimeMillis();
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour up.
     */
    public static String secToTime(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * Time of a message: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm"; abbreviate leaves the clock time out of the older ones.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(milliseconds));
        if (isSameDay(now, then)) {
            return clock;
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String day;
        if (isSameDay(yesterday, then)) {
            day = "昨天";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(milliseconds));
        } else {
            day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(milliseconds));
        }
        return abbreviate ? day : day + " " + clock;
    }

    /**
     * The list form: "HH:mm" today, else only the day.
     */
    public static String getTimeShowString2(long milliseconds) {
        return getTimeShowString(milliseconds, true);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
