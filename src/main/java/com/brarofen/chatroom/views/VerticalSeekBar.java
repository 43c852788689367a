package com.brarofen.chatroom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * An upright slider (0..100) as the BGM volume pop uses it: a thin track in the unselected colour, the
 * filled part in the selected colour and a thumb image; dragging reports start, each progress and stop.
 * Orientation 0 fills from the bottom up, 1 from the top down.
 */
public class VerticalSeekBar extends View {

    public interface SlideChangeListener {
        void onStart(VerticalSeekBar slideView, int progress);

        void onProgress(VerticalSeekBar slideView, int progress);

        void onStop(VerticalSeekBar slideView, int progress);
    }

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private SlideChangeListener listener;
    private int orientation;
    private int unSelectColor = 0xFFEEF1F8;
    private int selectColor = 0xFFFF6691;
    private float innerProgressWidth = dp(6);
    private Drawable thumb;
    private int thumbWidth = (int) dp(26);
    private int thumbHeight = (int) dp(26);
    private int progress;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setOnSlideChangeListener(SlideChangeListener listener) {
        this.listener = listener;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public void setUnSelectColor(int color) {
        unSelectColor = color;
        invalidate();
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    /** The track's width in dp. */
    public void setmInnerProgressWidth(int widthDp) {
        innerProgressWidth = dp(widthDp);
        invalidate();
    }

    public void setThumb(int drawableRes) {
        thumb = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    /** The thumb's size in dp. */
    public void setThumbSize(int widthDp, int heightDp) {
        thumbWidth = (int) dp(widthDp);
        thumbHeight = (int) dp(heightDp);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(Math.max(thumbWidth, (int) innerProgressWidth) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) dp(150), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    private float trackTop() {
        return getPaddingTop() + thumbHeight / 2f;
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - thumbHeight / 2f;
    }

    /** The y of the thumb's centre for the current progress. */
    private float thumbY() {
        float length = trackBottom() - trackTop();
        float done = length * progress / MAX;
        return orientation == 0 ? trackBottom() - done : trackTop() + done;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float half = innerProgressWidth / 2f;
        paint.setColor(unSelectColor);
        rect.set(cx - half, trackTop(), cx + half, trackBottom());
        canvas.drawRoundRect(rect, half, half, paint);
        float y = thumbY();
        paint.setColor(selectColor);
        if (orientation == 0) {
            rect.set(cx - half, y, cx + half, trackBottom());
        } else {
            rect.set(cx - half, trackTop(), cx + half, y);
        }
        canvas.drawRoundRect(rect, half, half, paint);
        if (thumb != null) {
            thumb.setBounds((int) (cx - thumbWidth / 2f), (int) (y - thumbHeight / 2f),
                    (int) (cx + thumbWidth / 2f), (int) (y + thumbHeight / 2f));
            thumb.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStart(this, progress);
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStop(this, progress);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float y) {
        float length = trackBottom() - trackTop();
        if (length <= 0) {
            return;
        }
        float fraction = orientation == 0 ? (trackBottom() - y) / length : (y - trackTop()) / length;
        int next = Math.max(0, Math.min(MAX, Math.round(fraction * MAX)));
        if (next != progress) {
            progress = next;
            invalidate();
            if (listener != null) listener.onProgress(this, progress);
        }
    }
}
