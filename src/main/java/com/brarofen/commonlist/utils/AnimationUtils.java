/*
 * Static helpers for view animations: a short horizontal shake, a scale up and back, and a slide
 * in, pause and slide out on translationX. The property name constants are passed to
 * ObjectAnimator and PropertyValuesHolder, which map them to View setters. Two no-op base classes
 * let callers override only the callbacks they need. startRightCenterLeftAnimation wraps an
 * optional AnimationUtilsBack in an AnimatorListenerAbstract and forwards each AnimatorSet event
 * to it.
 */
package com.brarofen.commonlist.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 动画相关工具类
 **/
public class AnimationUtils {
    /**
     * Private constructor, so the class is used only through its static members.
     */
    private AnimationUtils() {
    }

    public static final String TRANSLATIONX_ANIMATION_PROPERTY_NAME = "translationX";
    public static final String TRANSLATIONY_ANIMATION_PROPERTY_NAME = "translationY";

    public static final String ALPHA_ANIMATION_PROPERTY_NAME = "alpha";

    public static final String SCALEX_ANIMATION_PROPERTY_NAME = "scaleX";
    public static final String SCALEY_ANIMATION_PROPERTY_NAME = "scaleY";

    public static final String ROTATION_ANIMATION_PROPERTY_NAME = "rotation";

    /**
     * 水平方向抖动动画
     */
    public static Animation shakeAnimation() {
        // This constructor takes absolute pixel deltas, so the view moves 40 px left, whatever its
        // size.
        Animation translateAnimation = new TranslateAnimation(0, -40, 0, 0);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        // With REVERSE and one repeat, the view goes left for 50 ms and then back for 50 ms, 100
        // ms in total.
        translateAnimation.setDuration(50);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(1);
        // Because the reversed pass ends at delta 0, the kept final state is the original
        // position.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Animator自带的御设置监听不完整的替代
     */
    public abstract static class AnimatorListenerAbstract implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
    }

    /**
     * Animator自带的御设置监听不完整的替代
     */
    public abstract static class AnimationUtilsBack {
        /**
         * 动画开始调用
         */
        public void onAnimationStart(Animator animation) {
        }

        /**
         * 动画重复时调用
         */
        public void onAnimationRepeat(Animator animation) {
        }

        /**
         * 动画结束调用
         */
        public void onAnimationEnd(Animator animation) {
        }

        /**
         * 动画取消时调用
         */
        public void onAnimationCancel(Animator animation) {
        }
    }


    /**
     * 聊天室动画
     */
    public static class ChatRoomAnimation {

        /**
         * 先放大再缩小回原尺寸的动画
         * @param view 执行动画的view
         * @param scale 放大倍数
         * @param duration 总时长
         */
        public static void startRoomTabAnimation(View view, float scale, int duration) {
            //缩放动画
            AnimatorSet set = new AnimatorSet();
            // Both axes share one animator, so width and height grow together from 1.0 to scale.
            PropertyValuesHolder anim= PropertyValuesHolder.ofFloat(SCALEX_ANIMATION_PROPERTY_NAME,1.0f,scale);
            PropertyValuesHolder anim2= PropertyValuesHolder.ofFloat(SCALEY_ANIMATION_PROPERTY_NAME,1.0f,scale);
            ObjectAnimator set1 = ObjectAnimator.ofPropertyValuesHolder(view,anim,anim2);
            // Integer division splits the time. For example, 301 gives 150 ms per half, 300 ms in
            // total.
            set1.setDuration(duration/2);
            //第二步，缩小动画
            PropertyValuesHolder anim3= PropertyValuesHolder.ofFloat(SCALEX_ANIMATION_PROPERTY_NAME,scale,1.0f);
            PropertyValuesHolder anim4= PropertyValuesHolder.ofFloat(SCALEY_ANIMATION_PROPERTY_NAME,scale,1.0f);
            ObjectAnimator set2 = ObjectAnimator.ofPropertyValuesHolder(view,anim3,anim4);
            set2.setDuration(duration/2);
            // The shrink starts only after the grow ends, so the view returns to scale 1.0.
            set.playSequentially(set1, set2);
            // Starts at once with no listener, so callers cannot tell when it has finished.
            set.start();
        }

        /**
         * 该方法用"右中左"匀速的弹出并隐藏View 适用于聊天室
         *
         * @param view  移动的view
         * @param start 开始位置
         * @param center 停留位置
         * @param down 消失位置
         * @param duration 移动时间
         * @param waitDuration 停留时间
         * @param exitDuration 消失移动时间
         * @param animationUtilsBack 动画回调，可为null
         */
        public static void startRightCenterLeftAnimation(final View view, final int start, final int center, final int down, final int duration, final int waitDuration, final int exitDuration, final AnimationUtilsBack animationUtilsBack) {
            // 显示view
            view.setVisibility(View.VISIBLE);
            AnimatorSet allSet = new AnimatorSet();

            // Widened to float for ObjectAnimator.ofFloat. Values are translationX offsets from
            // the view's layout position, not screen coordinates.
            float x = (float) start;
            float xCenter = (float) center;
            float xDown = (float) down;

            ObjectAnimator set1 = ObjectAnimator
                    .ofFloat(view, TRANSLATIONX_ANIMATION_PROPERTY_NAME, x, xCenter);// 设置属性平移
            // The slide to center runs for duration; exitDuration and waitDuration time the later
            // steps.
            set1.setDuration(duration);
            // 再次执行一个假的alpha执行停留
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(ALPHA_ANIMATION_PROPERTY_NAME, 1f, 1f);
            // Alpha goes from 1 to 1, so the view stays still and opaque for waitDuration while
            // the sequence waits.
            ObjectAnimator set2 = ObjectAnimator.ofPropertyValuesHolder(view, alpha);
            set2.setDuration(waitDuration);
            //移动到左侧
            ObjectAnimator set3 = ObjectAnimator
                    .ofFloat(view, TRANSLATIONX_ANIMATION_PROPERTY_NAME, xCenter, xDown);// 设置属性平移
            // Nothing here hides the view afterwards; it stays VISIBLE at down unless the callback
            // changes it.
            set3.setDuration(exitDuration);
            // Total time is duration + waitDuration + exitDuration. For example, 300 + 2000 + 300
            // gives 2600 ms.
            allSet.playSequentially(set1, set2, set3);
            // Every forward checks for null, so a null animationUtilsBack is allowed.
            allSet.addListener(new AnimatorListenerAbstract() {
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
                    // When an AnimatorSet is cancelled, Android calls onAnimationCancel and then
                    // onAnimationEnd, so the callback gets both.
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
            // Visibility is set before start, so the view shows at its current translation until
            // the first frame applies start.
            allSet.start();
        }
    }
}
