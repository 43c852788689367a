package com.brarofen.yuewan.view.time;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A "HH:MM:SS" countdown: setTime sets the start, start runs it down second by second, and the
 * FinishTimeBack hears when it reaches 00:00:00.
 */
public class SnapUpCountDownTimerView extends AppCompatTextView {

    public interface FinishTimeBack {
        void endTime();
    }

    private long remainingSeconds;
    private CountDownTimer timer;
    private FinishTimeBack finishBack;

    public SnapUpCountDownTimerView(Context context) {
        super(context);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int hour, int minute, int second) {
        remainingSeconds = hour * 3600L + minute * 60L + second;
        show();
    }

    public void setFinishBack(FinishTimeBack finishBack) {
        this.finishBack = finishBack;
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(remainingSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds = (millisUntilFinished + 999) / 1000;
                show();
            }

            @Override
            public void onFinish() {
                remainingSeconds = 0;
                show();
                timer = null;
                if (finishBack != null) {
                    finishBack.endTime();
                }
            }
        };
        timer.start();
    }

    private void show() {
        setText(String.format(Locale.ROOT, "%02d:%02d:%02d",
                remainingSeconds / 3600, remainingSeconds % 3600 / 60, remainingSeconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
