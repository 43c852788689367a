/*
 * Static helpers that run the chat room's view animations, most of them by chaining
 * ObjectAnimators inside an AnimatorSet and starting it at once. Most methods switch the view to a
 * hardware layer before playing and switch it back to no layer from an end or cancel listener.
 * Callers follow progress through one of two callback types: AnimationUtilsBack, whose events are
 * forwarded from an AnimatorListenerAbstract subclass, or NoticeAnimatorListener, which reports
 * the phases of the overshoot banner. Guide animations check and record a shown flag through
 * ChatRoomUtils before playing. Two reflective helpers attach a ViewPropertyAnimatorRT backend to
 * a ViewPropertyAnimator; they must run before that animator starts.
 */
package com.brarofen.chatroom.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public class AnimationUtils {
    private AnimationUtils() {
    }

    /**
     * Groups the animations that move or fade a view in and out and report progress to a
     * caller-supplied callback.
     */
    public static class ChatRoomAnimation {

        /**
         * All X values are translationX offsets from the view's laid-out position, not absolute
         * screen coordinates. The view slides from startX to middleX over durationBit ms, waits
         * centerTime ms, then slides to endX over durationS ms. For example, durationBit 300,
         * centerTime 2000 and durationS 300 finish 2600 ms after start.
         */
        public static void startRightCenterLeftAnimation(final View view,
                                                         int startX,
                                                         int middleX,
                                                         int endX,
                                                         int durationBit,
                                                         int centerTime,
                                                         int durationS,
                                                         AnimationUtilsBack back) {
            // The view is made visible before the first frame so the slide-in is seen even if the
            // view was hidden or gone.
            view.setVisibility(View.VISIBLE);
            // A hardware layer lets translation frames reuse the rendered view; the end and cancel
            // listeners set it back to LAYER_TYPE_NONE.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", startX, middleX);
            animator1.setDuration(durationBit);
            // Starts at middleX rather than at the view's current value, so the second leg does
            // not depend on where the first one stopped.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationX", middleX, endX);
            animator2.setDuration(durationS);
            // The start delay of the second leg acts as the pause at the middle, because
            // playSequentially only starts an animator after the previous one ends.
            animator2.setStartDelay(centerTime);
            animatorSet.playSequentially(animator1, animator2);
            animatorSet.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (back != null) {
                        back.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restoring the layer type here and in onAnimationCancel frees the hardware
                    // layer whichever way the set stops.
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (back != null) {
                        back.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (back != null) {
                        back.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    if (back != null) {
                        back.onAnimationRepeat(animation);
                    }
                }


            });
            animatorSet.start();
        }

        //座位申请上麦的动画
        public static void startSeatAnimation(View animView) {
            // A null view is ignored, so callers may pass an optional view without checking it.
            if (animView == null) {
                return;
            }
            //等控件绘制完了再开启动画
            animView.post(() -> {
                // Pivots at half the view's own width and height, so it grows around its centre
                // from 100% to 120%.
                ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,  Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(800) ;//设置动画持续时间
                // REVERSE together with INFINITE makes it grow for 800 ms and shrink for 800 ms
                // over and over; it only stops when the view's animation is cleared or replaced.
                animation.setRepeatMode(Animation.REVERSE);//不停息的一大一小
                animation.setRepeatCount(Animation.INFINITE);//设置重复次数 INFINITE 不断重复
                animation.setFillAfter(false);//动画执行完后不保持执行完的状态
                // Any animation still attached to the view is removed first, so calling this again
                // restarts the pulse rather than layering a second one.
                animView.clearAnimation();
                animView.startAnimation(animation);
            });
        }

        /**
         * Plays three phases back to back for a total of 1800 ms: a 300 ms fade in while rising 40
         * dp, a 1000 ms hold, then a 500 ms fade out while rising further to 104.5 dp above the
         * start.
         */
        public static void startQuestionResultAnimation(final View view, AnimationUtilsBack back) {
            view.setVisibility(View.VISIBLE);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            AnimatorSet animatorSet = new AnimatorSet();
            // Translation starts at 0 and alpha at 0, so the view always starts from its laid-out
            // spot and invisible, whatever state it was left in before.
            ObjectAnimator addInAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, DimensionUtil.dp2px(-40)),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1)
            );
            addInAnim.setDuration(300);
            // An ALPHA holder from 1 to 1 changes nothing; it only takes up 1000 ms in the
            // sequence so the view stays still and opaque between the two moving phases.
            ObjectAnimator normalAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1, 1)
            );
            normalAnim.setDuration(1000);
            // Starts from the same -40 dp the first phase ended at, so the view does not jump
            // between phases.
            ObjectAnimator removeAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, DimensionUtil.dp2px(-40), DimensionUtil.dp2px(-104.5f)),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0)
            );
            removeAnim.setDuration(500);
            animatorSet.playSequentially(addInAnim, normalAnim, removeAnim);
            animatorSet.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (back != null) {
                        back.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view stays at alpha 0 and its last translation after the end; only the
                    // layer type is reset.
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (back != null) {
                        back.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (back != null) {
                        back.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    if (back != null) {
                        back.onAnimationRepeat(animation);
                    }
                }

            });
            animatorSet.start();
        }
        /**
         * Same three-phase pattern as startQuestionResultAnimation but without any movement: a 500
         * ms fade in, a 2000 ms hold and a 500 ms fade out, 3000 ms in all.
         */
        public static void startQuestionResultAnimation2(final View view, AnimationUtilsBack back) {
            view.setVisibility(View.VISIBLE);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator addInAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1)
            );
            addInAnim.setDuration(500);
            ObjectAnimator normalAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1, 1)
            );
            // A constant-alpha animator acts as a 2000 ms pause at full opacity.
            normalAnim.setDuration(2000);
            ObjectAnimator removeAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0)
            );
            removeAnim.setDuration(500);
            animatorSet.playSequentially(addInAnim, normalAnim, removeAnim);
            animatorSet.addListener(new AnimatorListenerAbstract() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (back != null) {
                        back.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (back != null) {
                        back.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (back != null) {
                        back.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    if (back != null) {
                        back.onAnimationRepeat(animation);
                    }
                }

            });
            animatorSet.start();
        }
        /**
         * Slides a banner in, holds it and slides it out, reporting each phase to the listener. In
         * the timeline, slide-in and fade-in start at 0 ms, the hold runs from 500 ms to 7500 ms,
         * and slide-out with fade-out runs from 7500 ms, so the whole set lasts 8000 ms.
         */
        public static void startRightCenterLeftOvershootAnimation(final View view,
                                                         int startX,
                                                         int middleX,
                                                         int endX,
                                                        final NoticeAnimatorListener listener) {
            view.setVisibility(View.VISIBLE);
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            AnimatorSet animatorSet = new AnimatorSet();
            // The overshoot interpolator with tension 1.3 carries the view slightly past middleX
            // before it settles on it.
            ObjectAnimator inAnim1 = ObjectAnimator.ofFloat(view, "translationX", startX, middleX).setDuration(500);
            inAnim1.setInterpolator(new OvershootInterpolator(1.3f));
            // The 300 ms fade-in runs alongside the 500 ms slide, so the banner is fully opaque
            // before it stops moving.
            ObjectAnimator inAnim2 = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1).setDuration(300);
            inAnim2.setInterpolator(new AccelerateInterpolator(1.5f));
            // Alpha stays at 1 throughout; this animator exists to time the 7000 ms display and to
            // carry the listener that marks entering and leaving the centre.
            ObjectAnimator inAnim3 = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1, 1));
            inAnim3.setDuration(7000);//展示时间为7秒
            // startCenter fires when the hold begins, that is once the slide-in has ended, and
            // leaveCenter fires when the hold ends, just before the slide-out.
            inAnim3.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (listener != null) {
                        listener.startCenter();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.leaveCenter();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            ObjectAnimator outAnim1 = ObjectAnimator.ofFloat(view, "translationX", middleX, endX);
            outAnim1.setDuration(500);
            outAnim1.setInterpolator(new OvershootInterpolator(1.0f));
            ObjectAnimator outAnim2 = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0).setDuration(400);

            // Slide and fade-in are linked with "with" so both start at time 0.
            animatorSet.play(inAnim1).with(inAnim2);
            // The hold is linked to the 500 ms slide, not to the shorter fade, so it starts when
            // the view reaches middleX.
            animatorSet.play(inAnim3).after(inAnim1);
            // The slide-out and the 400 ms fade-out start together after the hold; the set ends
            // when the longer 500 ms slide finishes.
            animatorSet.play(outAnim1).with(outAnim2).after(inAnim3);

            // overAnimation is called from both end and cancel, so the caller hears that the
            // banner is finished whichever way the set stops.
            animatorSet.addListener(new AnimatorListenerAbstract() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (listener != null) {
                        listener.overAnimation();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (listener != null) {
                        listener.overAnimation();
                    }
                }
            });
            animatorSet.start();
        }
    }
    /**
     * 送礼物点击礼物，送礼物自己头像点击动画
     **/
    public static void playTargetGiftViewChoiceAnim(int position, RecyclerView recyclerView) {
        // A null RecyclerView is ignored.
        if (recyclerView == null) {
            return;
        }

        // findViewHolderForAdapterPosition returns null when the item at that position is not
        // currently laid out, such as off screen; in that case nothing plays.
        RecyclerView.ViewHolder targetHolder = recyclerView.findViewHolderForAdapterPosition(position);
        // Only items whose layout contains an iv_item_icon view are animated; the icon is looked
        // up again in the call below.
        if (targetHolder != null && targetHolder.itemView != null && targetHolder.itemView.findViewById(R.id.iv_item_icon) != null) {
            startChoiceAnimation(targetHolder.itemView.findViewById(R.id.iv_item_icon));
        }
    }

    /**
     * Unlike most methods here, this one sets no layer type and takes no callback.
     */
    private static void startChoiceAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // With four evenly spaced keyframes over 800 ms, each step lasts about 267 ms: grow to
        // 1.2, shrink back to 1.0, then hold at 1.0 for the last third.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f, 1.0f);
        animator1.setDuration(800);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f, 1.0f);
        animator2.setDuration(800);
        animatorSet.play(animator1).with(animator2);
        animatorSet.start();
    }

    /**
     * Gives empty bodies for all four listener callbacks, so anonymous subclasses in this class
     * override only the events they need.
     */
    public static abstract class AnimatorListenerAbstract implements Animator.AnimatorListener {

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }
    }

    /**
     * A caller-side callback that is not itself an Animator listener; the listeners in this class
     * forward events into it. Every method has an empty default, so callers override only what
     * they need.
     */
    public static abstract class AnimationUtilsBack {
        public void onAnimationEnd(Animator animation) {
        }

        public void onAnimationCancel(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }

        public void onAnimationStart(Animator animation) {

        }
    }

    /**
     * Callback for startRightCenterLeftOvershootAnimation: startCenter and leaveCenter mark the
     * start and end of the 7000 ms hold, and overAnimation marks the end or cancel of the whole
     * set.
     */
    public interface NoticeAnimatorListener {
        void startCenter();
        void leaveCenter();
        void overAnimation();
    }

    /**
     * Builds an instance of the non-public ViewPropertyAnimatorRT class through its declared
     * constructor that takes a View. Any failure, such as the class or constructor not existing at
     * runtime, is logged and turns into a null result.
     */
    private static Object createViewPropertyAnimatorRT(View targetView) {
        try {
            // The class is looked up by name at runtime because it cannot be referenced directly
            // from app code.
            Class<?> pvar = Class.forName("android.view.ViewPropertyAnimatorRT");
            Constructor<?> constructor;
            constructor = pvar.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            // setAccessible above is needed because the constructor is not public; without it
            // newInstance throws and the catch returns null.
            return constructor.newInstance(targetView);

        } catch (Exception e) {
            Log.d("animationUtil", "创建ViewPropertyAnimatorRT出错," + "错误信息:" + e.toString());
        }

        return null;
    }

    /**
     * Writes obj into the private mRTBackend field of the given ViewPropertyAnimator by
     * reflection; any failure is logged and swallowed, so the animator is left as it was.
     */
    private static void setViewPropertyAnimatorRT(ViewPropertyAnimator vpa, Object obj) {
        try {
            Class<?> propertyAnimator = Class.forName("android.view.ViewPropertyAnimator");
            // getDeclaredField finds the field on ViewPropertyAnimator itself, including private
            // ones, which is why setAccessible is called next.
            Field mRTBackend = propertyAnimator.getDeclaredField("mRTBackend");
            mRTBackend.setAccessible(true);
            mRTBackend.set(vpa, obj);

        } catch (Exception e) {
            Log.d("animationUtil", "设置ViewPropertyAnimatorRT出错," + "错误信息:" + e.toString());
        }
    }

    /**
     * 原理:在ViewPropertyAnimator自身的start方法之前先创建一个
     * ViewPropertyAnimatorRT的对象,并通过反射设置为ViewPropertyAnimator的mRTBackend属性
     *
     * @param vpa
     * @param targetView
     */
    public static void onStartBeforeConfig(ViewPropertyAnimator vpa, View targetView) {
        // If the backend could not be created, obj is null and that null is still written to
        // mRTBackend.
        Object obj = createViewPropertyAnimatorRT(targetView);
        setViewPropertyAnimatorRT(vpa, obj);
    }

    /**
     * startTime counts rounds already played; 0 means a fresh request. A fresh request plays only
     * if ChatRoomUtils reports that guide animIndex has not been shown yet, and then records it as
     * shown. A non-zero startTime always plays and records nothing.
     */
    public static void checkRoomButtonGuideAnim(View target, int animIndex, int startTime) {
        /**
         * 引导动画只播放开始的一次
         */
        if (target != null) {
            // Because of the short-circuit OR, hasShowGuideAnim is only consulted when startTime
            // is 0.
            if (startTime != 0 || !ChatRoomUtils.hasShowGuideAnim(animIndex)) {
                startRoomButtonGuideAnim(target, startTime, null);
                // The flag is written right after the animation starts, not when it ends, so a
                // cancelled guide still counts as shown.
                if (startTime == 0) {
                    ChatRoomUtils.saveGuideAnim(animIndex);
                }
            }
        }
    }

    /**
     * 引导动画未展示过时开始播放
     */
    public static void checkCheduiGuideAnim(View target) {
        // A null target is ignored.
        if (target == null) {
            return;
        }
        // Index 1 is the shown flag this method checks; once it is set the guide is skipped.
        if (ChatRoomUtils.hasShowGuideAnim(1)) {
            return;
        }
        startCheduiGuideAnim(target);
    }

    /**
     * 引导动画，循环播放直到计数达到3
     */
    public static void startRoomButtonGuideAnim(View target, int startTime, AnimationUtilsBack back) {
        // Hardware layer for the scale and translation frames; it is reset only after the last
        // round or on cancel.
        target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // sTime is the number of rounds played once this one ends. Starting from 0, the rounds run
        // with sTime 1, 2 and 3, and the third stops the chain, so three rounds play in total.
        int sTime = startTime + 1;
        AnimatorSet animatorSet = new AnimatorSet();
        // One round is eight steps totalling 560 ms: squash, stretch, a jump up to 20 dp, a fall
        // back with a stretch, then a sideways wobble back to scale 1.
        ObjectAnimator flexAnim1 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.76f));
        flexAnim1.setDuration(120);
        ObjectAnimator flexAnim2 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.05f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.76f, 1.36f));
        flexAnim2.setDuration(80);
        //松手挤压
        ObjectAnimator flexAnim3 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -DimensionUtil.dp2px(16f)),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.36f, 0.94f));
        flexAnim3.setDuration(40);
        ObjectAnimator flexAnim4 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -DimensionUtil.dp2px(16f), -DimensionUtil.dp2px(20f)),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.94f, 0.82f));
        flexAnim4.setDuration(40);
        //最大伸展
        ObjectAnimator flexAnim5 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -DimensionUtil.dp2px(20f), -DimensionUtil.dp2px(11f)),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.98f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.82f, 1.22f)
        );
        flexAnim5.setDuration(120);
        //复原
        ObjectAnimator flexAnim6 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -DimensionUtil.dp2px(11f), 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.98f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.22f, 1f)
        );
        flexAnim6.setDuration(40);
        ObjectAnimator flexAnim7 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.16f)
        );
        flexAnim7.setDuration(40);
        ObjectAnimator flexAnim8 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.16f, 1f)
        );
        flexAnim8.setDuration(80);

        // Each step starts from the exact values the previous one ended on, so the sequence plays
        // without jumps.
        animatorSet.playSequentially(flexAnim1, flexAnim2, flexAnim3, flexAnim4, flexAnim5, flexAnim6, flexAnim7, flexAnim8);
        animatorSet.addListener(new AnimatorListenerAbstract() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (back != null) {
                    back.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each round schedules the next from its own end callback until sTime reaches 3;
                // only the final round resets the layer type and notifies back.
                if (sTime < 3) {
                    // Chained rounds get a null callback, so back receives onAnimationEnd only
                    // when the round it was passed to is the last one (startTime of 2 or more);
                    // every round still gets its own 1000 ms start delay.
                    startRoomButtonGuideAnim(target, sTime, null);
                } else {
                    target.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (back != null) {
                        back.onAnimationEnd(animation);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                target.setLayerType(View.LAYER_TYPE_NONE, null);
                if (back != null) {
                    back.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (back != null) {
                    back.onAnimationRepeat(animation);
                }
            }

        });
        // The delay applies to every round, so starting from 0 the three rounds are spaced 1000 ms
        // apart after each 560 ms round.
        animatorSet.setStartDelay(1000);
        animatorSet.start();
    }

    /**
     * Starts a blinking fade on the target unless an animation is already attached and running, so
     * repeated calls do not restart the blink.
     */
    public static void startCheduiGuideAnim(View target) {
        target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // An attached animation that has not started yet also lets this replace it.
        if (target.getAnimation() == null || !target.getAnimation().hasStarted()) {
            target.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1000);
            // A repeat count of -1 is Animation.INFINITE; with REVERSE the view fades in for 1000
            // ms and out for 1000 ms until the animation is cleared.
            alphaAnimation.setRepeatCount(-1);
            alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
            target.startAnimation(alphaAnimation);
        }
    }

    /**
     * 	ktv歌曲演唱结束弹框动画
     *
     * @param target
     */
    public static void startKtvSongEndAnim(View target) {
        // Pops the dialog in over 340 ms: it grows from 30% to 110% in 260 ms, then settles to
        // 100% in 80 ms.
        target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        AnimatorSet animatorSet = new AnimatorSet();
        // Scaling starts at 0.3 whatever the current scale is, so the pop always begins small.
        ObjectAnimator flexAnim1 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.3f, 1.1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.3f, 1.1f));
        flexAnim1.setDuration(260);
        ObjectAnimator flexAnim2 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1f));
        flexAnim2.setDuration(80);
        animatorSet.playSequentially(flexAnim1, flexAnim2);
        animatorSet.addListener(new AnimatorListenerAbstract() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });
        animatorSet.start();
    }

    /**
     * 房间手签字符挤压跳跃动画
     *
     * @param target
     */
    public static void startCaptionSignAnim(View target) {
        // Plays two identical pulses, each growing to 120%, shrinking to 80% and returning to 100%
        // over 720 ms, with a 400 ms pause between them; 1840 ms in total.
        target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator flexAnim1 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f));
        flexAnim1.setDuration(240);
        ObjectAnimator flexAnim2 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 0.8f));
        flexAnim2.setDuration(240);
        ObjectAnimator flexAnim3 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1f));
        flexAnim3.setDuration(240);
        ObjectAnimator flexAnim4 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f));
        // The start delay on the fourth step produces the pause between the two pulses.
        flexAnim4.setStartDelay(400);
        flexAnim4.setDuration(240);
        ObjectAnimator flexAnim5 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 0.8f));
        flexAnim5.setDuration(240);
        ObjectAnimator flexAnim6 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1f));
        flexAnim6.setDuration(240);
        animatorSet.playSequentially(flexAnim1, flexAnim2, flexAnim3, flexAnim4, flexAnim5, flexAnim6);
        animatorSet.addListener(new AnimatorListenerAbstract() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });
        animatorSet.start();
    }

    /**
     * 上麦合唱送礼弹出坐标动画
     *
     * @param target
     * @param step1y
     * @param step2x
     * @param step2y
     * @param back
     */
    public static void startChorusGiftAllAnim(View target, int step1y, int step2x, int step2y, AnimationUtilsBack back) {
        // Moves the view in two legs: first down by step1y while shrinking to half size over 800
        // ms, then, after a pause, to (step2x, step2y) while shrinking to 0.216, followed by a
        // small bounce to 0.32 and back, and a fade out. The offsets are translations from the
        // laid-out position.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator flexAnim1 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, step1y),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 0.5f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0.5f)
        );
        flexAnim1.setDuration(800);
        // translationX starts at 0 because the first leg only moved on Y; translationY continues
        // from step1y so the path is continuous.
        ObjectAnimator flexAnim2 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, step2x),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, step1y, step2y),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 0.216f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 0.216f)
        );
        flexAnim2.setStartDelay(680);
        flexAnim2.setDuration(320);
        ObjectAnimator flexAnim3 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.216f, 0.32f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.216f, 0.32f)
        );
        flexAnim3.setStartDelay(320);
        flexAnim3.setDuration(200);
        ObjectAnimator flexAnim4 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.32f, 0.216f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.32f, 0.216f)
        );
        flexAnim4.setDuration(200);
        ObjectAnimator flexAnim5 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f)
        );
        flexAnim3.setStartDelay(280);
        flexAnim5.setDuration(560);
        animatorSet.playSequentially(flexAnim1, flexAnim2, flexAnim3, flexAnim4, flexAnim5);
        animatorSet.addListener(new AnimatorListenerAbstract() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (back != null) {
                    back.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view keeps its final alpha 0 and offsets after the end; a caller that wants
                // to reuse it must reset them.
                if (back != null) {
                    back.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                target.setLayerType(View.LAYER_TYPE_NONE, null);
                if (back != null) {
                    back.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (back != null) {
                    back.onAnimationRepeat(animation);
                }
            }

        });
        animatorSet.start();
    }

    /**
     * 简谱的弹起动画
     * @param target
     * @param back
     */
    public static void startLySignPopShowAnim(View target,AnimationUtilsBack back) {
        // Pops the view up over 300 ms, from scale 0 to 1.2 in 200 ms, then down to 1.0 in 100 ms,
        // forwarding events to back.
        AnimatorSet animatorSet = new AnimatorSet();
        // Starting from scale 0 makes the view invisible on the first frame, however it was shown
        // before.
        ObjectAnimator flexAnim1 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.2f));
        flexAnim1.setDuration(200);
        ObjectAnimator flexAnim2 = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 1f));
        flexAnim2.setDuration(100);
        animatorSet.playSequentially(flexAnim1, flexAnim2);
        animatorSet.addListener(new AnimatorListenerAbstract() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (back != null) {
                    back.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (back != null) {
                    back.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                target.setLayerType(View.LAYER_TYPE_NONE, null);
                if (back != null) {
                    back.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (back != null) {
                    back.onAnimationRepeat(animation);
                }
            }

        });
        animatorSet.start();
    }


}
