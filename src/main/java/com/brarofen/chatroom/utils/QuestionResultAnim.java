/*
 * Animates a view in three phases: it rises 40dp while fading in over 300ms, holds for 1000ms,
 * then rises to 104.5dp while fading out over 500ms, 1800ms in all. The view uses a hardware layer
 * only while the set runs. The caller's callback gets start, end, cancel and repeat events.
 * Triggers do nothing once the context has been collected.
 */
package com.brarofen.chatroom.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

import com.brarofen.android.uitl.DimensionUtil;

import java.lang.ref.WeakReference;

/**
 * Plays a rise-and-fade on one view, building a fresh AnimatorSet for each trigger.
 */
public class QuestionResultAnim {

    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Held weakly and only checked for liveness, so this helper holds no strong reference to the
     * context.
     */
    private final WeakReference<Context> contextRef;

    public QuestionResultAnim(Context context) {
        contextRef = new WeakReference<>(context);
    }

    private void prepareAnimation(final View view , AnimationUtils.AnimationUtilsBack animationUtilsBack){
        view.setVisibility(View.VISIBLE);
        view.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", 0, DimensionUtil.dp2px(-40f)),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        );
        objectAnimator1.setDuration(300);
        // Alpha from 1 to 1 changes nothing visible; it is the 1000ms pause between the rise and
        // the exit.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 1f)
        );
        objectAnimator2.setDuration(1000);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", DimensionUtil.dp2px(-40f), DimensionUtil.dp2px(-104.5f)),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        );
        objectAnimator3.setDuration(500);
        animatorSet.playSequentially(objectAnimator1,objectAnimator2,objectAnimator3);
        // Each trigger attaches its listener to its own set, so earlier callbacks do not fire on
        // later runs.
        animatorSet.addListener(new AnimationUtils.AnimatorListenerAbstract() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationUtilsBack != null) {
                    animationUtilsBack.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setLayerType(View.LAYER_TYPE_NONE,null);
                if (animationUtilsBack != null) {
                    animationUtilsBack.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setLayerType(View.LAYER_TYPE_NONE,null);
                if (animationUtilsBack != null) {
                    animationUtilsBack.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (animationUtilsBack != null) {
                    animationUtilsBack.onAnimationRepeat(animation);
                }
            }
        });
    }

    public void triggerAnimation(View view,AnimationUtils.AnimationUtilsBack animationUtilsBack){
        if(contextRef.get() != null){
            // Cancelling the running set fires that run's cancel callback. It clears that run's
            // hardware layer and tells the earlier caller before the new set is built.
            if(animatorSet.isRunning()){
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            prepareAnimation(view,animationUtilsBack);
            animatorSet.start();
        }
    }

    public void cancel(){
        // Listeners are removed first, so this cancel reaches none of the caller's callbacks.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
    }
}
