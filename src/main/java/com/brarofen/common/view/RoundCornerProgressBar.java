package com.brarofen.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A rounded bar that fills its width from left to right: at once (startProgressNoAnimation) or over a
 * countdown (startProgressByAnimation), telling its CountDownTimerFinish when the countdown has run out.
 * clearProgressBarBack stops the countdown without telling anyone.
 */
public class RoundCornerProgressBar extends View {

    public interface CountDownTimerFinish {
        void countDownFinish(RoundCornerProgressBar view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private ValueAnimator animator;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#ff6691"));
        // tagged while in use; the adapter clears the tag when it takes the bar away, so a cleared bar
        // finishing late switches nothing
        setTag("progress");
    }

    /** The colour the bar fills with. */
    public void initProgressBar(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startProgressNoAnimation() {
        clearProgressBarBack();
        progress = 1f;
        invalidate();
    }

    public void startProgressByAnimation(long durationMs, final CountDownTimerFinish finish) {
        clearProgressBarBack();
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMs));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && finish != null) {
                    finish.countDownFinish(RoundCornerProgressBar.this);
                }
            }
        });
        animator.start();
    }

    /** Stops a running countdown (its listener is not told) and empties the bar. */
    public void clearProgressBarBack() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        clearProgressBarBack();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth() * progress, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
