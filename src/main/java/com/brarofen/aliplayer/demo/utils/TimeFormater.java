/*
 * Converts a millisecond duration into a clock string, MM:SS under an hour and HH:MM:SS from an
 * hour up.
 */
package com.brarofen.aliplayer.demo.utils;

public class TimeFormater {

    /**
     * @param times (毫秒)
     */
    public static String formatMs(long times) {
        // The sub-second remainder is dropped. For example, 3725999 ms gives 3725 s, which is 1 h,
        // 2 min and 5 s, printed as 01:02:05.
        int totalSeconds = (int) (times / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder builder = new StringBuilder("");
        // Hours are not wrapped, so 100 h prints as "100:". Zero hours adds no field.
        if (hours > 9) {
            builder.append(hours).append(":");
        } else if (hours > 0) {
            builder.append("0").append(hours).append(":");
        }

        if (minutes > 9) {
            builder.append(minutes).append(":");
        } else if (minutes <= 0) {
            builder.append("00:");
        } else {
            builder.append("0").append(minutes).append(":");
        }

        if (seconds > 9) {
            builder.append(seconds);
        } else if (seconds <= 0) {
            builder.append("00");
        } else {
            builder.append("0").append(seconds);
        }

        return builder.toString();
    }
}
