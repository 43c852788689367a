/*
 * Static helpers that build and immediately start property animations on a given View, mostly as
 * timed sequences in an AnimatorSet, plus one view-level shake Animation that is returned
 * unstarted. Most methods wrap the set in an AnimatorListenerAbstract subclass that forwards the
 * set's end to an optional AnimationUtilsBack, or to an AnimationCallBack type, and skip the
 * forward when that callback is null. Phases whose start and end values are equal act as timed
 * pauses inside playSequentially, so the set's end callback arrives only after the last pause.
 * MatchModel keeps the round-colour animation in static fields so that a new run can cancel the
 * previous one first.
 */
package com.brarofen.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

    /**
     * The private constructor keeps the class a pure holder of static methods and nested types.
     */
    private AnimationUtils() {

    }

    /**
     * 震动动画
     *
     * @return 返回一个震动动画
     */
    public static Animation shakeAnimation() {
        // Moves from 0 to -40 pixels on X with no Y change; the reverse repeat brings the view
        // back, so one shake lasts 50 + 50 = 100 ms.
        Animation translateAnimation = new TranslateAnimation(0f, -40f, 0f, 0f);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(50);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(1);
        // After the reverse pass the view's final offset equals its start, so fill-after leaves it
        // where it began.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Runs 5500 ms of hold, then 1500 ms of shrink, fade and spin, then 1000 ms of staying hidden,
     * so the callback fires about 8000 ms after the call.
     */
    public static void cancleHeaderAnimation(View view, AnimationUtilsBack animationUtilsBack) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator object1 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 1f));
        object1.setDuration(5500);
        // All four properties run together in this phase: alpha and scale reach 0 while rotation
        // unwinds from 360 to 0.
        ObjectAnimator object2 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                PropertyValuesHolder.ofFloat("rotation", 360f, 0f));
        object2.setDuration(1500);
        ObjectAnimator object3 = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f, 0f));
        object3.setDuration(1000);
        animatorSet.playSequentially(object1, object2, object3);
        // The listener is on the set rather than a child, so the end callback fires once after the
        // last phase. Android's Animator also calls onAnimationEnd after a cancel.
        animatorSet.addListener(new AnimatorListenerAbstract() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animationUtilsBack != null) {
                    animationUtilsBack.onAnimationEnd(animation);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Optional callback with empty bodies, so a caller overrides only the events it needs. The
     * helpers here forward mainly the end event; only startRightCenterLeftAnimation forwards all
     * four.
     */
    public static abstract class AnimationUtilsBack {
        public void onAnimationStart(Animator animation) {

        }

        /**
         * <p>Notifies the end of the animation. This callback is not invoked
         * for animations with repeat count set to INFINITE.</p>
         *
         * @param animation The animation which reached its end.
         */
        public void onAnimationEnd(Animator animation) {

        }

        /**
         * <p>Notifies the cancellation of the animation. This callback is not invoked
         * for animations with repeat count set to INFINITE.</p>
         *
         * @param animation The animation which was canceled.
         */
        public void onAnimationCancel(Animator animation) {

        }

        /**
         * <p>Notifies the repetition of the animation.</p>
         *
         * @param animation The animation which was repeated.
         */
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Gives every AnimatorListener method an empty body, so the anonymous listeners in this file
     * override only the event they forward.
     */
    public static abstract class AnimatorListenerAbstract implements Animator.AnimatorListener {


        /**
         * <p>Notifies the end of the animation. This callback is not invoked
         * for animations with repeat count set to INFINITE.</p>
         *
         * @param animation The animation which reached its end.
         */
        @Override
        public void onAnimationEnd(Animator animation) {

        }

        /**
         * <p>Notifies the cancellation of the animation. This callback is not invoked
         * for animations with repeat count set to INFINITE.</p>
         *
         * @param animation The animation which was canceled.
         */
        public void onAnimationCancel(Animator animation) {

        }

        /**
         * <p>Notifies the repetition of the animation.</p>
         *
         * @param animation The animation which was repeated.
         */
        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        /*
         * <p>Notifies the start of the animation.</p>
         *
         * @param animation The started animation.
         */
        @Override
        public void onAnimationStart(Animator animation) {

        }
    }


    public static class MatchModel {
        /**
         * Static, so a single round-colour run is tracked at a time across all views and callers.
         * They are set by startMatchRoundColorAniamtion and cleared when that run's set ends.
         */
        public static ObjectAnimator mMatchRoundColorAnimator2, mMatchRoundColorAnimator3;
        public static AnimatorSet mMatchRoundColorAnimation;

        private MatchModel() {

        }

        /**
         * Grows the view from invisible and zero scale while spinning it to 375 degrees, then
         * turns it back 15 degrees to 360 in 150 ms, giving a small overshoot; about 1950 ms in
         * total.
         */
        public static void startHeaderAnimation(View view, AnimationUtilsBack animationUtilsBack) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator object1 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                    PropertyValuesHolder.ofFloat("rotation", 0f, 375f));
            object1.setDuration(1800);
            ObjectAnimator object2 = ObjectAnimator.ofFloat(view, "rotation", 375f, 360f);
            object2.setDuration(150);
            animatorSet.playSequentially(object1, object2);
            animatorSet.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animationUtilsBack != null) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }
            });
            animatorSet.start();
        }

        /**
         * Same sequence and 8000 ms timing as the outer cancleHeaderAnimation.
         */
        public static void cancleHeaderAnimation(View view, AnimationUtilsBack animationUtilsBack) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator object1 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 1f));
            object1.setDuration(5500);
            ObjectAnimator object2 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                    PropertyValuesHolder.ofFloat("rotation", 360f, 0f));
            object2.setDuration(1500);
            ObjectAnimator object3 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 0f));
            object3.setDuration(1000);
            animatorSet.playSequentially(object1, object2, object3);
            animatorSet.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animationUtilsBack != null) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }
            });
            animatorSet.start();
        }

        /**
         * @param bottomLayout 目标view
         * @param fromY        动画初始Y值
         * @param endY         动画结束Y值
         * @param fromA        动画初始透明值
         * @param endA         动画结束透明值
         */
        public static void moveBottomLayoutAnimation(View bottomLayout, int fromY, int endY, float fromA, float endA, int duration, AnimationUtilsBack animationUtilsBack) {
            // A set holding one animator, so alpha and translationY change together over the given
            // duration. The int Y values become floats and are offsets from the view's laid-out
            // position. A negative duration is rejected by setDuration with an exception.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator object = ObjectAnimator.ofPropertyValuesHolder(bottomLayout,
                    PropertyValuesHolder.ofFloat("alpha", fromA, endA),
                    PropertyValuesHolder.ofFloat("translationY", fromY, endY));
            object.setDuration(duration);
            animatorSet.play(object);
            animatorSet.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animationUtilsBack != null) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }
            });
            animatorSet.start();
        }

        /**
         * Swings rotationY to -15, then 30, then -90, at which point the view is edge-on and
         * onAnimationChangeHeader fires, 300 + 300 + 427 = 1027 ms in. The rest turns on to -360
         * with small overshoots, ending at 2000 ms total.
         */
        public static void startCenterHeaderAniamtion(View view, AnimationCallBack.MatchCenterHeaderAnimationBack animationUtilsBack) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator object = ObjectAnimator.ofFloat(view, "rotationY", 0, -15f);
            object.setDuration(300);
            ObjectAnimator object2 = ObjectAnimator.ofFloat(view, "rotationY", -15f, 30f);
            object2.setDuration(300);
            ObjectAnimator object3 = ObjectAnimator.ofFloat(view, "rotationY", 30f, -90f);
            object3.setDuration(427);
            // This listener sits on the third child, not the set, so it fires in the middle of the
            // sequence when the view is edge-on.
            object3.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animationUtilsBack != null) {
                        animationUtilsBack.onAnimationChangeHeader(animation);
                    }
                }
            });
            // Starting at -270 after ending at -90 is a jump of 180 degrees, but both angles leave
            // the view edge-on, so the switch cannot be seen. The turn then continues in the same
            // direction.
            ObjectAnimator object4 = ObjectAnimator.ofFloat(view, "rotationY", -270f, -375f);
            object4.setDuration(373);
            ObjectAnimator object5 = ObjectAnimator.ofFloat(view, "rotationY", -375f, -345f);
            object5.setDuration(300);
            ObjectAnimator object6 = ObjectAnimator.ofFloat(view, "rotationY", -345f, -360f);
            object6.setDuration(300);
            // The end callback comes from the last child, so it fires when the final 300 ms settle
            // to -360 completes.
            object6.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animationUtilsBack != null) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }
            });
            animatorSet.playSequentially(object, object2, object3, object4, object5, object6);
            animatorSet.start();
        }


        /**
         * Keeps the view transparent for 1800 ms, fades it in over 500 ms, holds it for 1500 ms,
         * then fades it out over 500 ms; the callback fires after about 4300 ms.
         */
        public static void startTopTipAniamtion(View view, AnimationUtilsBack animationUtilsBack) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator object1 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 0f));
            object1.setDuration(1800);
            ObjectAnimator object2 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
            object2.setDuration(500);
            ObjectAnimator object3 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 1f));
            object3.setDuration(1500);
            ObjectAnimator object4 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
            object4.setDuration(500);
            animatorSet.playSequentially(object1, object2, object3, object4);
            animatorSet.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animationUtilsBack != null) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }
            });
            animatorSet.start();
        }

        /**
         * The value passed as duration is the scale target, not a time: with 1.5 the view grows
         * from 1x to 1.5x over 1027 ms, then fades out over 900 ms.
         */
        public static void startMatchRoundColorAniamtion(View view, float duration, AnimationCallBack.MatchRoundAnimationBack matchRoundAnimationBack) {
            // Listeners are removed before cancel because cancel ends the animator and would
            // otherwise run the previous caller's callbacks.
            if (mMatchRoundColorAnimator2 != null) {
                mMatchRoundColorAnimator2.removeAllListeners();
                mMatchRoundColorAnimator2.cancel();
            }

            if (mMatchRoundColorAnimator3 != null) {
                mMatchRoundColorAnimator3.removeAllListeners();
                mMatchRoundColorAnimator3.cancel();
            }
            if (mMatchRoundColorAnimation != null) {
                mMatchRoundColorAnimation.removeAllListeners();
                mMatchRoundColorAnimation.cancel();
            }
            // Clears any view-level Animation, such as the shake, and makes the view visible
            // before the new run starts.
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
            mMatchRoundColorAnimation = new AnimatorSet();
            // A 1 ms phase with constant values snaps alpha and scale back to 1, undoing the faded
            // and scaled state a cancelled or finished earlier run left on the view.
            ObjectAnimator mMatchRoundColorAnimator1 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 1f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1f));
            mMatchRoundColorAnimator1.setDuration(1);
            mMatchRoundColorAnimator2 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, duration),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, duration));
            mMatchRoundColorAnimator2.setDuration(1027);
            // Fires onAnimation2End as the growth ends and before the fade starts, about 1028 ms
            // after the start.
            mMatchRoundColorAnimator2.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (matchRoundAnimationBack != null)
                        matchRoundAnimationBack.onAnimation2End(animation);
                }
            });
            mMatchRoundColorAnimator3 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
            mMatchRoundColorAnimator3.setDuration(900);
            // The caller's end callback hangs on the fade animator, so the caller hears the end
            // from the last child; the set's own listener only clears the static fields.
            mMatchRoundColorAnimator3.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (matchRoundAnimationBack != null)
                        matchRoundAnimationBack.onAnimationEnd(animation);
                }
            });
            mMatchRoundColorAnimation.playSequentially(mMatchRoundColorAnimator1, mMatchRoundColorAnimator2, mMatchRoundColorAnimator3);
            mMatchRoundColorAnimation.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The identity check lets only the set now stored in the static field clear
                    // the fields, so a set from an earlier call cannot null out references to a
                    // newer run.
                    if (animation == mMatchRoundColorAnimation) {
                        mMatchRoundColorAnimator2 = null;
                        mMatchRoundColorAnimator3 = null;
                        mMatchRoundColorAnimation = null;
                    }
                }
            });
            mMatchRoundColorAnimation.start();
        }
    }

    /**
     * 房间动画
     */
    public static class ChatRoomAnimation {
        /**
         * The value passed as duration is the scale reached at the midpoint. Each half gets
         * totalDuration / 2 by integer division, so 1001 gives two 500 ms halves and 1000 ms in
         * all.
         */
        public static void startRoomTabAnimation(View view, float duration, int totalDuration) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator object1 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, duration),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, duration));
            object1.setDuration(totalDuration / 2);
            ObjectAnimator object2 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleX", duration, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", duration, 1f));
            object2.setDuration(totalDuration / 2);
            animatorSet.playSequentially(object1, object2);
            animatorSet.start();
        }

        /**
         * @param startX 由右向左移动
         * @param centerX  止曝X值
         * @param endX   还原动画
         */
        public static void startRightCenterLeftAnimation(View view, int startX, int centerX, int endX, int durationIn, int durationStay, int durationOut, AnimationUtils.AnimationUtilsBack animationUtilsBack) {
            // The view is made visible first so the slide-in is seen even if the view was hidden.
            view.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            // translationX is an offset from the laid-out position: the view moves from startX to
            // centerX, rests, then leaves to endX.
            ObjectAnimator object1 = ObjectAnimator.ofFloat(view, "translationX", startX, centerX);
            object1.setDuration(durationIn);
            // A constant alpha of 1 for durationStay acts as the pause at centerX and keeps the
            // view opaque.
            ObjectAnimator object2 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 1f));
            object2.setDuration(durationStay);
            ObjectAnimator object3 = ObjectAnimator.ofFloat(view, "translationX", centerX, endX);
            object3.setDuration(durationOut);
            animatorSet.playSequentially(object1, object2, object3);
            // Unlike the other helpers, all four listener events are forwarded, each skipped when
            // the callback is null.
            animatorSet.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (animationUtilsBack != null) {
                        animationUtilsBack.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (animationUtilsBack != null) {
                        animationUtilsBack.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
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
            animatorSet.start();
        }

    }

}
