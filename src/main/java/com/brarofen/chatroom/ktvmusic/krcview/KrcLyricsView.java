package com.brarofen.chatroom.ktvmusic.krcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The karaoke lyrics: the line being sung, highlighted and centred, with the lines around it
 * above and below; follows the play position given by the karaoke controller (TwKrcKaraokeView).
 */
public class KrcLyricsView extends View {
    private final List<long[]> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineSpacing;
    private boolean preludeEndIndicator = true;
    private long progress;
    private OnDragListener dragListener;
    private float downY;
    private int dragFrom;
    private boolean dragging;

    /** Told when the lyrics are dragged by hand to another line. */
    public interface OnDragListener {
        void onStartDrag();

        /** The drag ended on the line that starts at time (ms). */
        void onDragTo(long time);

        void onStopDrag();
    }

    public KrcLyricsView(Context context) {
        this(context, null);
    }

    public KrcLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.WHITE);
        normalPaint.setTextSize(14 * density);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.YELLOW);
        currentPaint.setTextSize(16 * density);
        lineSpacing = 4 * density;
    }

    /** Whether a dot count-down is shown before the first line (the prelude). */
    public void enablePreludeEndPositionIndicator(boolean enable) {
        preludeEndIndicator = enable;
        invalidate();
    }

    public void setTextSize(float size) {
        normalPaint.setTextSize(size);
        invalidate();
    }

    public void setTextSize(int size) {
        setTextSize((float) size);
    }

    public void setCurrentLineTextSize(float size) {
        currentPaint.setTextSize(size);
        invalidate();
    }

    public void setCurrentLineTextSize(int size) {
        setCurrentLineTextSize((float) size);
    }

    public void setLineSpacing(int spacing) {
        lineSpacing = spacing;
        invalidate();
    }

    public void setUpcomingLineTextColor(int color) {
        normalPaint.setColor(color);
        invalidate();
    }

    public void requestRefreshUi() {
        invalidate();
    }

    /** Clears the lyric and the position. */
    public void reset() {
        times.clear();
        texts.clear();
        progress = 0;
        invalidate();
    }

    /** The lines to show: start and end (ms) and text of each. */
    public void setLines(List<long[]> lineTimes, List<String> lineTexts) {
        times.clear();
        texts.clear();
        times.addAll(lineTimes);
        texts.addAll(lineTexts);
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    /** With a listener the lyrics can be dragged up and down, a line at a time. */
    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragListener == null || times.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragFrom = Math.max(currentLine(), 0);
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    dragListener.onStartDrag();
                }
                if (dragging) {
                    setProgress(times.get(dragLine(event))[0]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setProgress(times.get(dragLine(event))[0]);
                    dragListener.onDragTo(progress);
                    dragListener.onStopDrag();
                }
                return true;
            default:
                return true;
        }
    }

    /** The line a drag has reached: an upward drag brings the later lines to the centre. */
    private int dragLine(MotionEvent event) {
        int line = dragFrom + Math.round((downY - event.getY()) / (normalPaint.getTextSize() + lineSpacing));
        return Math.max(0, Math.min(times.size() - 1, line));
    }

    /** Index of the line sung at the current position: the last one started, -1 before the first. */
    int currentLine() {
        int index = -1;
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i)[0] <= progress) {
                index = i;
            }
        }
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (texts.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int current = currentLine();
        if (current < 0 && preludeEndIndicator) {
            // the prelude: one dot per second left before the first line, at most 3
            long left = (times.get(0)[0] - progress + 999) / 1000;
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < Math.min(3, left); i++) {
                dots.append('●');
            }
            canvas.drawText(dots.toString(), cx, cy - currentPaint.getTextSize() - lineSpacing, normalPaint);
        }
        int centre = Math.max(current, 0);
        float step = normalPaint.getTextSize() + lineSpacing;
        for (int i = 0; i < texts.size(); i++) {
            float y = cy + (i - centre) * step;
            if (y < -step || y > getHeight() + step) {
                continue;
            }
            canvas.drawText(texts.get(i), cx, y, i == current ? currentPaint : normalPaint);
        }
    }
}
