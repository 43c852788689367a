/*
 * Slides a view along its horizontal translation from a start offset to a middle offset, holds it
 * there, then slides it on to an end offset, all as one sequential AnimatorSet. triggerAnimation
 * cancels any set still running, builds a fresh one through prepareAnimation and starts it, but
 * only while the weakly held Context is still alive. The view draws on a hardware layer for the
 * run, and that layer is dropped again on end or cancel. Each lifecycle event is passed on to the
 * optional callback, while cancel() first detaches the listeners so a manual stop reports nothing.
 */
package com.brarofen.chatroom.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 从屏幕 右——>中——>左动画
 */
public class ScreenRightToLeftAnim {

    //从右边开始移动的位置坐标
    private final int rightPosition;
    //从右边开始移动到中间时间
    private final int timeRightToCenter;

    /**
     * Translation X where the first slide stops and the last slide begins; timeCenterStop is how
     * long, in milliseconds, the view rests there.
     */
    private final int centerPosition;
    private final int timeCenterStop;

    //移动到最左边的位置坐标
    private final int leftPosition;
    //从中间移动到最左边的时间
    private final int timeCenterToLeft;

    /**
     * Replaced by a new set on every trigger; starting again first cancels any run still in
     * progress on the previous set.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Only consulted in triggerAnimation: once the Context has been collected, triggering does
     * nothing and no view is touched.
     */
    private final WeakReference<Context> contextRef;

    public ScreenRightToLeftAnim(Context context, int rightPosition, int timeRightToCenter, int centerPosition,
                                 int timeCenterStop, int leftPosition, int timeCenterToLeft) {
        this.contextRef = new WeakReference<>(context);
        this.rightPosition = rightPosition;
        this.timeRightToCenter = timeRightToCenter;
        this.centerPosition = centerPosition;
        this.timeCenterStop = timeCenterStop;
        this.leftPosition = leftPosition;
        this.timeCenterToLeft = timeCenterToLeft;
    }

    /**
     * Builds the three-step sequence into a new animatorSet and hooks the callback, but does not
     * start it; triggerAnimation starts it right after.
     */
    private void prepareAnimation(final View view, final AnimationUtils.AnimationUtilsBack animationUtilsBack) {
        view.setVisibility(View.VISIBLE);
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, rightPosition, centerPosition);
        objectAnimator2.setDuration(timeRightToCenter);
        // Animating alpha from 1.0 to 1.0 changes nothing visible; it only fills timeCenterStop so
        // the view pauses at the centre. With durations 500, 2000 and 500 ms the whole run lasts
        // 3000 ms.
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0F,  1.0F));
        objectAnimator4.setDuration(timeCenterStop);

        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, centerPosition, leftPosition);
        objectAnimator3.setDuration(timeCenterToLeft);

        // A new set each time, so cancel() and the isRunning check always act on the set from the
        // latest trigger.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(objectAnimator2, objectAnimator4, objectAnimator3);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationUtilsBack != null) {
                    animationUtilsBack.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the hardware layer once the sequence is over, whether it finished or was
                // cancelled.
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                if (animationUtilsBack != null) {
                    animationUtilsBack.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
                if (animationUtilsBack != null) {
                    animationUtilsBack.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (animationUtilsBack != null) {
                    animationUtilsBack.onAnimationRepeat(animation);
                }
            }
        });
    }

    public void triggerAnimation(View view, final AnimationUtils.AnimationUtilsBack animationUtilsBack) {
        if (contextRef.get() != null) {
            // The old set is cancelled before it is replaced, so its own listener still drops the
            // layer and notifies the callback given with that earlier trigger.
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            this.prepareAnimation(view, animationUtilsBack);
            this.animatorSet.start();
        }
    }

    public void cancel() {
        // Listeners are removed before cancelling, so neither the callback nor the layer reset in
        // prepareAnimation runs for this stop.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
    }
}
