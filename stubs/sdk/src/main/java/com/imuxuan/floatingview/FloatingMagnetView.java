// Stand-in for EnFloatingView (com.imuxuan.floatingview), used because no reachable registry serves it.
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.imuxuan.floatingview.utils.SystemUtils;

/**
 * A view that can be dragged around its parent and snaps to the nearer side edge (or only the
 * left one) when let go; a short touch without movement counts as a click.
 */
public class FloatingMagnetView extends FrameLayout {
    private static final long CLICK_TIME = 150L;

    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private long downTime;
    private boolean dragging;
    private boolean onlyLeft;
    private int minY = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;
    private MagnetViewListener magnetViewListener;
    private OnTouchUpDownListener touchUpDownListener;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        magnetViewListener = listener;
    }

    public void setOnTouchUpDownListener(OnTouchUpDownListener listener) {
        touchUpDownListener = listener;
    }

    public void setOnlyLeft(boolean onlyLeft) {
        this.onlyLeft = onlyLeft;
    }

    /** Limits the view's top to minY and its bottom to maxY (parent coordinates). */
    public void setFloatViewRange(int floatViewMinY, int floatViewMaxY) {
        minY = floatViewMinY;
        post(() -> maxY = floatViewMaxY - getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            start(ev);
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && moved(ev)) {
            dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || moved(event)) {
                    dragging = true;
                    setX(downX + event.getRawX() - downRawX);
                    setY(clampY(downY + event.getRawY() - downRawY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean click = !dragging && event.getActionMasked() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - downTime < CLICK_TIME * 3;
                dragging = false;
                moveToEdge();
                if (touchUpDownListener != null) {
                    touchUpDownListener.onUp();
                }
                if (click && magnetViewListener != null) {
                    magnetViewListener.onClick(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        downX = getX();
        downY = getY();
        downTime = System.currentTimeMillis();
        dragging = false;
        animate().cancel();
        if (touchUpDownListener != null) {
            touchUpDownListener.onDown();
        }
    }

    private boolean moved(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.abs(event.getRawX() - downRawX) > slop || Math.abs(event.getRawY() - downRawY) > slop;
    }

    private float clampY(float y) {
        int top = Math.max(minY == Integer.MIN_VALUE ? 0 : minY, SystemUtils.getStatusBarHeight(getContext()));
        View parent = (View) getParent();
        int bottom = parent == null ? Integer.MAX_VALUE : parent.getHeight() - getHeight();
        if (maxY != Integer.MAX_VALUE) {
            bottom = Math.min(bottom, maxY);
        }
        return Math.max(top, Math.min(y, Math.max(top, bottom)));
    }

    /** Slides to the nearer side edge (left only when so set). */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        boolean left = onlyLeft || getX() + getWidth() / 2f < parent.getWidth() / 2f;
        float targetX = left ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).y(clampY(getY())).setDuration(300).start();
    }

    /** Takes the view off its parent and tells the listener. */
    public void onRemove() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        if (magnetViewListener != null) {
            magnetViewListener.onRemove(this);
        }
    }
}
