/*
 * Shows queued join-team invites one at a time as floating pops over the current activity.
 * showPopList opens the head of the queue unless one is already showing. The entry stays at the
 * head while shown. When its closeTime seconds run out, reOpenPop removes it and, after spaceTime
 * seconds, shows the next. clearAllPop empties the queue, stops the timer and dismisses the open
 * pop.
 */
package com.brarofen.nim.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.android.base.AppManager;
import com.brarofen.nim.custommsg.extension.JoinTeamInviteAttachment;
import com.brarofen.nim.pop.BaseFloatPop;

import java.util.LinkedList;

public class FloatPopManger {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static FloatPopManger mSingleton;

    CountDownTimer cdtAutoClose;

    private volatile BaseFloatPop currentPop;

    private FloatPopManger() {

    }
    public static FloatPopManger getInstance() {
        if (mSingleton == null) {
            synchronized (FloatPopManger.class) {
                if (mSingleton == null) {
                    mSingleton = new FloatPopManger();
                }
            }
        }
        return mSingleton;
    }

    private volatile LinkedList<JoinTeamInviteAttachment> popList = new LinkedList<>();

    /**
     * Seconds to wait between pops. It is overwritten from each attachment when that one opens.
     */
    private long spaceTime=10;

    /**
     * Seconds a pop stays up before it closes itself. It is also taken from each attachment.
     */
    private long closeTime=10;

    public void addPopList(JoinTeamInviteAttachment box) {
        popList.addLast(box);
    }
    public boolean isShowing = false;
    /**
     * Does not remove the entry. isShowing stops a second pop from opening while one is up.
     */
    public void showPopList() {
        if(!popList.isEmpty()&&!isShowing){
            isShowing = true;
            openPop(popList.getFirst());
        }
    }

    public boolean canCancelCountDownTimer=false;

    /**
     * With no live activity, isShowing is cleared and the entry stays queued for the next
     * showPopList. The pop and its CountDownTimer are created on the UI thread, which has the
     * Looper the timer needs.
     */
    private void openPop(final JoinTeamInviteAttachment currentData){
        final Activity activity = AppManager.getAppManager().getCurrentActivity();
        if(activity==null||activity.isDestroyed()){
            isShowing = false;
            return;
        }
        closeTime = currentData.getCloseTime();
        spaceTime = currentData.getSpaceTime();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                BaseFloatPop sureTextPop = new BaseFloatPop(activity);
                currentPop = sureTextPop;
                startCountDownTimer(sureTextPop);
                sureTextPop.updateUi(currentData);
                sureTextPop.showPopupWindow();
                canCancelCountDownTimer = false;
            }
        });
    }
    /**
     * Runs when the auto-close timer finishes or a caller closes the pop. It cancels the timer,
     * drops the head, and schedules the next pop after spaceTime × 1000 ms; for example, 10 gives
     * 10 s.
     */
    public void reOpenPop() {
        canCancelCountDownTimer = true;
        clearCountDownTimer();
        isShowing = false;
        if(!popList.isEmpty()){
            popList.removeFirst();
            if(!popList.isEmpty()){
                new CountDownTimer(spaceTime*1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        showPopList();
                        this.cancel();
                    }
                }.start();
            }
        }
    }

    public void clearAllPop(){
        clearCountDownTimer();
        popList.clear();
        // The pop is copied before the field is nulled, so the posted dismiss closes the pop that
        // was open at the time of the call.
        final BaseFloatPop pop = currentPop;
        currentPop = null;
        isShowing = false;
        if (pop != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    pop.dismiss();
                }
            });
        }
    }

    private void startCountDownTimer(final BaseFloatPop baseSureTextPop) {
        // A closeTime of 10 gives a 10000 ms timer. Its one-second ticks do nothing.
        cdtAutoClose = new CountDownTimer(closeTime*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isShowing = false;
                baseSureTextPop.dismiss();
                this.cancel();
                // Skips reOpenPop when a caller already ran it for this pop, which would otherwise
                // drop a second entry.
                if(!canCancelCountDownTimer){
                    reOpenPop();
                }
            }
        }.start();
    }

    public void clearCountDownTimer() {
        if (cdtAutoClose != null) {
            cdtAutoClose.cancel();
            cdtAutoClose = null;
        }
    }
}
