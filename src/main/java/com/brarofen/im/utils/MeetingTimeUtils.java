/*
 * Runs a one-second meeting clock held in a single shared instance. startTime stores a start time
 * in epoch seconds and queues the first tick. Each tick re-queues itself while the start is
 * positive, then formats the elapsed time as minutes and seconds. It pushes that text to the one
 * registered listener and to the floating meeting window. cancleTime zeroes the start so the chain
 * stops.
 */
package com.brarofen.im.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brarofen.android.widget.windowfloat.FloatWindowManager;

public class MeetingTimeUtils {

    private static MeetingTimeUtils meetingTimeUtils = new MeetingTimeUtils();

    public static MeetingTimeUtils getInstance() {
        synchronized (MeetingTimeUtils.class) {
            if (meetingTimeUtils==null){
                meetingTimeUtils = new MeetingTimeUtils();
            }
        }
        return meetingTimeUtils;
    }

    private Long meetingStartTime = 0L;

    public void startTime(Long meetingTime) {
        // Dropping any queued tick first keeps repeated calls from running two tick chains at
        // once.
        timeTimeHandler.removeMessages(1);
        meetingStartTime = meetingTime;
        timeTimeHandler.sendEmptyMessageDelayed(1, 1000);
    }

    public void cancleTime() {
        meetingStartTime = 0L;
        timeTimeHandler.removeMessages(1);
    }

    private String formatDuration() {
        final Long systemTime = System.currentTimeMillis() / 1000;
        // Example: 125 s elapsed gives 2 and 5, so "02:05"; hours are not split out, so 3725 s
        // gives "62:05".
        Long timeDiff = systemTime - meetingStartTime;

        Long minutes = timeDiff / 60;
        Long seconds = timeDiff % 60;

        return (minutes>9?"":"0") + minutes + ":" + (seconds>9?"":"0") + seconds;
    }



    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, and
     * ticks run on that thread.
     */
    private Handler timeTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (meetingStartTime > 0) {
                    // Re-posting before the callbacks keeps the clock running even if a callback
                    // throws into the empty catch.
                    timeTimeHandler.sendEmptyMessageDelayed(1, 1000);
                    String duration = formatDuration();
                    if (!TextUtils.isEmpty(duration)) {
                        if (meetingTimeBack!=null){
                            meetingTimeBack.flushTime(duration);
                        }
                        FloatWindowManager.getInstant().flushMeetingFloat(duration);
                    }
                }
            } catch (Exception e) {}
        }
    };

   public interface MeetingTimeBack{
        public  void flushTime(String duration);
    }

    /**
     * Only one listener is held; each addMeetingTimeBack call replaces the previous one.
     */
    MeetingTimeBack meetingTimeBack = null;

    public void addMeetingTimeBack(MeetingTimeBack timeBack) {
        this.meetingTimeBack = timeBack;
    }

}
