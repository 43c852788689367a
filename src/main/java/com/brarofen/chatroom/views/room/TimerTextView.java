/*
 * A minutes:seconds countdown that ticks by posting itself back to its own message queue every
 * 1000 ms while the run flag is set. setTimes loads the start value, beginRun shows the first tick
 * at once, and stopRun drops the pending tick. When both fields reach zero the finish callback
 * fires on each further tick until the timer is stopped.
 */
package com.brarofen.chatroom.views.room;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimerTextView extends AppCompatTextView implements Runnable {

    private long mmin;
    private long msecond;
    private boolean run = false;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * times[0] is minutes and times[1] is seconds; a single-element array leaves the previous
     * seconds value unchanged.
     */
    public void setTimes(long[] times) {
        if (times == null || times.length == 0) {
            mmin = 0;
            msecond = 0;
            return;
        }
        mmin = times[0];
        if (times.length > 1) {
            msecond = times[1];
        }
    }


    /**
     * Borrows a minute when seconds go below zero. For example, 1:00 becomes 0:59, while 0:00
     * becomes 0:-1 and stays there, since seconds stop decrementing once negative.
     */
    private void ComputeTime() {
        if (msecond >= 0) {
            msecond--;
        }
        if (msecond < 0) {
            if (mmin > 0) {
                mmin--;
                msecond = 59;
            }

        }
        if (mmin <= 0 && msecond <= 0) {
            if (timeFinish != null) {
                timeFinish.timeFinish();
            }
        }

    }

    public boolean isRun() {
        return run;
    }

    /**
     * Runs a tick immediately, so starting from 1:00 shows 00:59 at once. Each call starts its own
     * chain of posted ticks, so stopRun should come before a restart.
     */
    public void beginRun() {
        run = true;
        run();
    }

    public void stopRun() {
        run = false;
        this.removeCallbacks(this);

    }

    @Override
    public void run() {
        try {


            if (run) {
                ComputeTime();
                StringBuilder sb = new StringBuilder();
                if (mmin <= 0) {
                    sb.append("00");
                } else {
                    // Pads single digits to two places, so 5 minutes shows as 05.
                    sb.append(mmin < 10 ? "0" + mmin : mmin);
                }
                sb.append(":");

                if (msecond > 0) {
                    // Zero or negative seconds show as 00.
                    sb.append(msecond < 10 ? "0" + msecond : msecond);
                } else {
                    sb.append("00");
                }
                this.setText(sb.toString());
                postDelayed(this, 1000);
            } else {
                this.removeCallbacks(this);
            }
        } catch (Exception e) {
        }

    }


    private TimeFinish timeFinish;

    public void setTimeFinish(TimeFinish timeFinish) {
        this.timeFinish = timeFinish;
    }

    public interface TimeFinish {
        void timeFinish();
    }


}
