/*
 * Static date and time helpers that format the current time, parse "yyyy-MM-dd HH:mm:ss" strings
 * and measure gaps between times. Most methods build a new SimpleDateFormat per call, in the
 * default time zone unless one is set. Parse failures are turned into 0 or false rather than
 * thrown. The methods taking long values treat anything below 100000000000 as seconds and scale it
 * to milliseconds before comparing.
 */
package com.brarofen.chatroom.utils;

import android.text.TextUtils;
import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtil {

    public static String getNowDatetime() {
        SimpleDateFormat st = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return st.format(date);
    }


    /**
     * getTimeDifference returns seconds, so this is true when the end is at most 3 seconds after
     * the start or is earlier. It is also true on a parse failure, which yields 0, and when
     * starTime is empty.
     */
    public static boolean ifIn3Min(String starTime, String endTime) {
        if (TextUtils.isEmpty(starTime)) return true;
        long dif = getTimeDifference(starTime, endTime);
        return (dif <= 3);
    }

    /**
     * Formats seconds as minutes and seconds in UTC so the local offset cannot shift the result:
     * 125 gives "02:05". Whole hours drop out, so 3725 also gives "02:05".
     */
    public static String getCountDownTime(int time) {
        SimpleDateFormat countTimeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        countTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return countTimeFormat.format(new Date(time * 1000));
    }

    /**
     * Returns end minus start in seconds, negative when the end is earlier and 0 when either
     * string fails to parse. Only the upper side is capped, at 10000.
     */
    public static long getTimeDifference(String starTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long days = 0;
        try {
            Date d1 = df.parse(starTime);
            Date d2 = df.parse(endTime);

            long diff = d2.getTime() - d1.getTime();
            days = diff / (1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (days > 10000) days = 10000;
        return days;
    }


    /**
     * android.text.format.Time has zero-based months, hence the +1. thanTen pads every part to two
     * digits, giving the same layout as getNowDatetime.
     */
    public static String getNowTime() {
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        String month = thanTen(t.month + 1);
        String date = thanTen(t.monthDay);
        String hour = thanTen(t.hour); // 0-23
        String minute = thanTen(t.minute);
        String sencond = thanTen(t.second);
        return year + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + sencond;
    }

    /**
     * Pads values below 10 with a leading zero: 7 gives "07" and 12 gives "12".
     */
    public static String thanTen(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    public static long currentTimeMillis(){
        return System.currentTimeMillis();
    }

    /**
     * 获取北京时间的字符串
     * @param format yyyy-MM-dd HH:mm:ss
     */
    public static String  getBeijingNowTimeString(String format){
        TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
        Date beijingTimer = new Date(currentTimeMillis());
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.getDefault());
        f.setTimeZone(zone);
        GregorianCalendar ca = new GregorianCalendar();
        ca.setTimeZone(zone);
        // Calendar.AM_PM is 0 before noon, and the morning or afternoon word is taken from a
        // calendar set to the same Asia/Shanghai zone as the formatter, then put in front of the
        // formatted time.
        String ampm = ca.get(Calendar.AM_PM) == 0 ?  "上午":"下午";
        return ampm+f.format(beijingTimer);

    }
    /**
     * 获取北京时间的字符串
     * @param format yyyy-MM-dd HH:mm:ss
     */
    public static String getBeijingNowTime(String format) {
        TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
        Date beijingTimer = new Date(currentTimeMillis());
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.getDefault());
        f.setTimeZone(zone);
        return f.format(beijingTimer);

    }

    /**
     * Same test as ifIn3Min, but with a 30-second limit.
     */
    public static boolean ifAllowBatter(String starTime, String endTime) {
        if (TextUtils.isEmpty(starTime)) return true;
        long dif = getTimeDifference(starTime, endTime);
        return (dif <= 30);
    }

    public static String getCurrentData() {
        Date myDate = Calendar.getInstance().getTime();
        // Gives 17 digits of local time down to milliseconds, with no separators.
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return s.format(myDate);
    }

    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String getTime2(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    public static boolean isCurTimeBefore20220215(){
        long t1 = System.currentTimeMillis();//当前时间
        // GregorianCalendar months are zero-based, so the 1 selects the second month. The calendar
        // uses the default zone, so the cut-off is local midnight of that day.
        long t2 = new GregorianCalendar(2022,1,15).getTimeInMillis();//2022/2/15 在月份数据传2代表3月，所以要比正常的指定日期小1个月
        return t1 < t2;
    }

    /**
     * 获取时间差，单位：秒
     *
     * @param lastTime  最近访问的是时间
     * @param startTime 之前缓存的时间
     */
    public static long getTimeDifferenceBySeconds(long lastTime, long startTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long endTime = startTime;
        // Seconds-based values are scaled to milliseconds. For example, lastTime 1700000000 and
        // startTime 1700000065000 become 1700000000000 and 1700000065000, a 65-second gap.
        if (endTime < 100000000000L) {
            endTime = endTime * 1000;
        }
        if (lastTime < 100000000000L) {
            lastTime = lastTime * 1000;
        }

        // Formatting to "yyyy-MM-dd HH:mm:ss" and parsing back drops the milliseconds, so the gap
        // is measured between whole seconds.
        String s = format.format(lastTime);
        String e = format.format(endTime);

        Date d1;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Long diff = null;
        try {
            d1 = df.parse(s);
            Date d2 = df.parse(e);
            diff = d2.getTime() - d1.getTime();
            // The result is the absolute gap, so the order of the arguments does not matter.
            if (diff < 0) {
                //如果小于0，返回相反数
                diff = -1 * diff;
            }
        } catch (ParseException e4) {
            e4.printStackTrace();
            return 0;
        }
        return Long.valueOf(diff) / 1000;


    }

    /**
     * 比较两个时间，第二个时间是否晚于第一个时间（精确到秒）
     *
     * @param lastTime  第一个时间
     * @param startTime 第二个时间
     */
    public static boolean compareTime(long lastTime, long startTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long endTime = startTime;
        if (endTime < 100000000000L) {
            endTime = endTime * 1000;
        }
        if (lastTime < 100000000000L) {
            lastTime = lastTime * 1000;
        }

        // After truncation to whole seconds, two values within the same second give a diff of 0
        // and therefore false. The result is true only when startTime falls in a later second than
        // lastTime.
        String s = format.format(lastTime);
        String e = format.format(endTime);

        Date d1;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Long diff = null;
        try {
            d1 = df.parse(s);
            Date d2 = df.parse(e);
            diff = d2.getTime() - d1.getTime();
        } catch (ParseException e4) {
            e4.printStackTrace();
            return false;
        }
        return diff > 0;


    }

    /**
     * 判断当前时间，是否在某个时间段内
     *
     * @param startTimer 指定的开始时间点
     * @param endTimer   指定的结束时间点
     */

    public static boolean inACertainPeriodOfTime(String startTimer, String endTimer) {

        long currtTime = System.currentTimeMillis();

        long startStamp = dataToStamp(startTimer, "yyyy-MM-dd HH:mm:ss");

        long endStamp = dataToStamp(endTimer, "yyyy-MM-dd HH:mm:ss");


        // dataToStamp returns 0 on a parse failure, so an unparsable start or end makes the result
        // false.
        if (endStamp != 0 && startStamp != 0 && currtTime != 0) {

            long now = 0;

            if (currtTime < 100000000000L) {
                now = currtTime * 1000;
            } else {
                now = currtTime;
            }

            if (startStamp < 100000000000L) {
                startStamp = startStamp * 1000;
            }

            if (endStamp < 100000000000L) {
                endStamp = endStamp * 1000;
            }


            // Both bounds are exclusive: the current time must be strictly after the start and
            // strictly before the end.
            return now > startStamp && now < endStamp;
        }

        return false;
    }

    /**
     * Parses in the default zone and returns epoch milliseconds, or 0 when parsing fails.
     */
    public static long dataToStamp(String data, String patten) {
        SimpleDateFormat df = new SimpleDateFormat(patten);

        Date date = null;
        try {
            date = df.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        return date.getTime();

    }

    public static String getDayHourMin(long seconds){
        if(seconds <= 0) return "0分";
        // Example: 90061 gives 1 day, 3661 % 3600 leftover as 1 hour, and 61 seconds as 1 minute,
        // so the text is "1天1小时1分". When days are shown, hours are shown too even if 0. Minutes
        // are always shown.
        long days = TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds % (3600 * 24));
        long minutes = TimeUnit.SECONDS.toMinutes(seconds % (3600));
        StringBuffer sb = new StringBuffer();
        if(days > 0){
            sb.append(days).append("天");
            sb.append(hours).append("小时");
        }else{
            if(hours > 0){
                sb.append(hours).append("小时");
            }
        }
        sb.append(minutes).append("分");

        return sb.toString();
    }
    /**
     * Whole hours from startTime to endTime, both "yyyy-MM-dd HH:mm:ss"; 0 when either fails to parse.
     */
    public static long getGapHours(String startTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // toHours truncates toward zero, so 90 minutes gives 1. An end earlier than the start
            // gives a negative count.
            return TimeUnit.MILLISECONDS.toHours(df.parse(endTime).getTime() - df.parse(startTime).getTime());
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The Unix time in seconds as text in the given pattern.
     */
    public static String formatData(String pattern, long seconds) {
        // Formats in the default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * Days, hours, minutes and seconds from startTime to endTime, both "yyyy-MM-dd HH:mm:ss";
     * all 0 when either fails to parse or endTime is not later.
     */
    public static long[] getDistanceTimemin(String startTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long diff;
        try {
            // Math.max clamps an earlier end to 0. A gap of 90061 seconds gives {1, 1, 1, 1}.
            diff = Math.max(0, df.parse(endTime).getTime() - df.parse(startTime).getTime());
        } catch (ParseException e) {
            diff = 0;
        }
        long seconds = diff / 1000;
        return new long[]{seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
    }
}
