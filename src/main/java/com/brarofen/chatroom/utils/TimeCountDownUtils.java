/*
 * Runs one shared countdown that writes the remaining whole seconds into a TextView once per
 * second and can notify a listener when it reaches zero. The timer and the view reference are
 * static, and the listener and the unit flag live on the one shared instance. Every start
 * therefore first cancels any running countdown through cancelRelease before it builds a new
 * CountDownTimer. The TextView is held through a WeakReference, and each update checks that it is
 * still reachable.
 */
package com.brarofen.chatroom.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TimeCountDownUtils {
    private static   CountDownTimer timer;
    private static TimeCountDownUtils timeCountDownUtils = new TimeCountDownUtils();
    private static WeakReference<TextView> tvCodeWr;
    private boolean isShowUnit = true;
    private OnCountdownFinish onCountdownFinish;

    public static TimeCountDownUtils getInstance(){
        if(timeCountDownUtils==null){
            timeCountDownUtils = new TimeCountDownUtils();
        }
        return timeCountDownUtils;
    }

    public void setTextViewAndRunTimer(final TextView tvCode,int secondTime){
        tvCodeWr = new WeakReference<>(tvCode);
        startRunTimer(secondTime);
    }
    public void setTextViewAndRunTimer(final TextView tvCode,int secondTime,boolean isShowUnit, OnCountdownFinish onCoutdownFinish){
        tvCodeWr = new WeakReference<>(tvCode);
        this.isShowUnit = isShowUnit;
        startRunTimer(secondTime);
        // The listener must be set after startRunTimer, because startRunTimer calls cancelRelease,
        // which nulls onCountdownFinish. The shorter overload never sets a listener, so it runs
        // with none, and it keeps whatever isShowUnit the last call left.
        this.onCountdownFinish  = onCoutdownFinish;
    }

    private void startRunTimer(int secondTime){
        cancelRelease();
        // The extra half second makes the first tick show the full count. For 10 seconds the
        // duration is 10500 ms, so the first tick computes 10499/1000 = 10 rather than 9.
        timer = new CountDownTimer((long) ((secondTime+0.5)*1000),1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(tvCodeWr.get()!=null){

                    // Integer division truncates the remaining milliseconds to whole seconds, with
                    // an "s" suffix when isShowUnit is true.
                    tvCodeWr.get().setText(millisUntilFinished/1000+(isShowUnit?"s":""));
                }
            }

            @Override
            public void onFinish() {
                if(tvCodeWr.get()!=null){
                    tvCodeWr.get().setText("0"+(isShowUnit?"s":""));
                }
                if(onCountdownFinish != null){
                    onCountdownFinish.onFinish();
                }
                cancel();
            }
        }.start();
    }

    public interface OnCountdownFinish{
        void onFinish();
    }

    /**
     * Stops and drops any running timer and always clears the listener. When no timer exists it
     * only clears the listener.
     */
    public void cancelRelease() {
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        onCountdownFinish = null;

    }
}
