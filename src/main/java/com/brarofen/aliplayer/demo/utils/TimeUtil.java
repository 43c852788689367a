/*
 * Static helpers that format the current time or a given time as strings, and measure gaps between
 * yyyy-MM-dd HH:mm:ss timestamps. getTimeDifference parses two such strings into a capped count of
 * seconds. ifIn3Min and ifAllowBatter compare that count against 180 and 30 seconds. Formatters
 * are created inside each call rather than kept in fields, so no formatter state carries over
 * between calls.
 */
package com.brarofen.aliplayer.demo.utils;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * 获取当前 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDatetime() {
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return bartDateFormat.format(new Date());
    }

    /**
     * 是否在三分钟之内
     */
    public static boolean ifIn3Min(String start, String end) {
        // A null or empty start counts as inside the window, and end is not parsed at all.
        if (TextUtils.isEmpty(start)) {
            return true;
        }

        // 时间差以秒为单位
        return getTimeDifference(start, end) <= 3 * 60;
    }

    /**
     * 获取倒计时时间
     */
    public static String getCountDownTime(int time) {
        SimpleDateFormat countTimeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        countTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Formatting in UTC makes the seconds read as a plain duration, so 125 gives 02:05.
        // Because mm wraps at 60, 3661 gives 01:01.
        return countTimeFormat.format(new Date(time * 1000));
    }

    public static long getTimeDifference(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // If either string fails to parse, between stays 0, so unreadable input reads as no gap
        // and passes the window checks.
        long between = 0;
        try {
            Date dateOld = format.parse(start);
            Date dateNew = format.parse(end);
            between = (dateNew.getTime() - dateOld.getTime()) / 1000;// 除以1000是为了转换成秒

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Results are capped at 10000 seconds. A negative gap, where end precedes start, passes
        // through unchanged.
        if (between > 10000) {
            return 10000;
        } else {
            return between;
        }
    }

    public static String getNowTime() {
        String time = "";
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        // The month field of android.text.format.Time is zero-based, hence the +1. thanTen pads
        // single digits, so 5 becomes 05.
        time = thanTen(t.year) + "-" + thanTen((t.month + 1)) + "-" + thanTen(t.monthDay) + " " + thanTen(t.hour)
                + ":" + thanTen(t.minute) + ":" + thanTen(t.second);
        return time;
    }

    public static String thanTen(int time) {
        String timePattern;
        if (time < 10) {
            timePattern = "0" + time;
        } else {
            timePattern = time + "";
        }
        return timePattern;
    }

    public static String getBeijingNowTimeString(String dataFormat) {
        SimpleDateFormat simpleDateFormat;

        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(TimeUtil.currentTimeMillis());
        simpleDateFormat = new SimpleDateFormat(dataFormat, Locale.getDefault());
        simpleDateFormat.setTimeZone(tz);

        GregorianCalendar gc = new GregorianCalendar();
        gc.setTimeZone(tz);

        //0上午，1是下午
        String cal = gc.get(Calendar.AM_PM) == 0 ? "上午" : "下午";

        return cal + simpleDateFormat.format(date);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getBeijingNowTime(String format) {
        SimpleDateFormat simpleDateFormat;
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(TimeUtil.currentTimeMillis());
        simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        simpleDateFormat.setTimeZone(tz);
        return simpleDateFormat.format(date);
    }

    public static boolean ifAllowBatter(String start, String end) {
        if (TextUtils.isEmpty(start)) {
            return true;
        }

        // A thirty-second window, using the same empty-start rule and the same capped difference
        // as ifIn3Min.
        return getTimeDifference(start, end) <= 30;
    }

    //获取当前时间
    public static String getCurrentData() {
        String dtr;
        Date currentTime = Calendar.getInstance().getTime();
        // Seventeen digits, from year through milliseconds with no separators, in the default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        dtr = formatter.format(currentTime);
        return dtr;
    }

    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
