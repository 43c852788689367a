package com.brarofen.yuewan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Shows its content through a circle that grows from a point (Circle: the page opens) or shrinks
 * back to it (BackCircle: the page closes). setData gives the circle's centre height, its start
 * radius and the height of the ripple area; the listener hears each step (the circle's radius in px)
 * and when either animation ends.
 */
public class RevealAnimationLayout extends RelativeLayout {
    private static final long DURATION = 400;

    public enum AnimaType {
        Circle, BackCircle
    }

    public interface OnViewScaleListener {
        void onAnimationEnd(AnimaType animaType);

        void onAnimationProgress(int radius);
    }

    private final Path clipPath = new Path();
    private OnViewScaleListener listener;
    private int centerY;
    private int viewRadius;
    private int heightRipple;
    /** Radius of the visible circle; negative means no clip (everything visible). */
    private float radius = -1f;

    public RevealAnimationLayout(Context context) {
        this(context, null);
    }

    public RevealAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(int centerY, int viewRadius, int heightRipple) {
        this.centerY = centerY;
        this.viewRadius = viewRadius;
        this.heightRipple = heightRipple;
    }

    public void setOnViewScaleListener(OnViewScaleListener listener) {
        this.listener = listener;
    }

    public void startAnimal(final AnimaType type) {
        float full = (float) Math.hypot(Math.max(getWidth(), 1), Math.max(getHeight(), heightRipple) + centerY);
        float from = type == AnimaType.Circle ? viewRadius : full;
        float to = type == AnimaType.Circle ? full : viewRadius;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            radius = (float) a.getAnimatedValue();
            invalidate();
            if (listener != null) {
                listener.onAnimationProgress((int) radius);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (type == AnimaType.Circle) {
                    radius = -1f;
                    invalidate();
                }
                if (listener != null) {
                    listener.onAnimationEnd(type);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius < 0) {
            super.dispatchDraw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, centerY, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
