package com.brarofen.android.uitl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Current time and time texts.
 */
public class TimeUtils {
    private static final ThreadLocal<java.util.Map<String, SimpleDateFormat>> FORMATS =
            ThreadLocal.withInitial(java.util.HashMap::new);

    /** A SimpleDateFormat of the pattern, one per thread. */
    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        java.util.Map<String, SimpleDateFormat> map = FORMATS.get();
        SimpleDateFormat format = map.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            map.put(pattern, format);
        }
        return format;
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowString() {
        return millis2String(getNowMills(), getSafeDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /** The date that the text gives in the pattern; throws ParseException when it does not match. */
    public static Date string2Date(String time, String pattern) throws java.text.ParseException {
        return getSafeDateFormat(pattern).parse(time);
    }

    /** e.g. "202612" */
    public static String getCurrentYearMonth() {
        return millis2String(getNowMills(), getSafeDateFormat("yyyyMM"));
    }

    /** e.g. "20261214" */
    public static String getCurrentYearMonthDay() {
        return millis2String(getNowMills(), getSafeDateFormat("yyyyMMdd"));
    }

    /** Now in Beijing time (UTC+8) in the given pattern, whatever the device's zone. */
    public static String getBeijingNowTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date(getNowMills()));
    }

    /** Seconds as a bare count (the voice recorders add "s"); negative counts as 0. */
    public static String getTimeByS(long seconds) {
        return String.valueOf(Math.max(0, seconds));
    }

    /** A duration in milliseconds (a voice or video length, a play position) as "mm:ss" (minutes may pass 59). */
    public static String timeStamp2Date(long millis) {
        long s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Time left until endTime (seconds since 1970) as "N天N小时", "N小时N分钟" or "N分钟"; "0分钟" once
     * it has passed.
     */
    public static String geDressUptDistanceTime(long endTime) {
        long left = Math.max(0, endTime - getNowMills() / 1000);
        long days = left / 86400;
        long hours = left % 86400 / 3600;
        long minutes = left % 3600 / 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }
}
