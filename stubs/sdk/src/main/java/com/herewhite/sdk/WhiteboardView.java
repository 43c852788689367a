/*
 * Stand-in for the Herewhite (Netless) whiteboard SDK's WhiteboardView, used because no reachable registry serves the
 * SDK. The whiteboard cloud (shared rooms) is not rebuilt: this view is a local drawing surface. While writable, a
 * finger draws strokes in the current colour and width; the eraser draws in the background colour; undo/redo step
 * through the strokes; clear empties the board.
 */
package com.herewhite.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WhiteboardView extends View {
    private static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private int strokeColor = Color.BLACK;
    private float strokeWidthPx = 4f;
    private boolean eraser;
    private boolean writable;
    private Stroke current;

    public WhiteboardView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public WhiteboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }

    public boolean isWritable() {
        return writable;
    }

    /** Colour as [r, g, b]. */
    public void setStrokeColor(int[] rgb) {
        if (rgb != null && rgb.length >= 3) {
            strokeColor = Color.rgb(rgb[0], rgb[1], rgb[2]);
        }
    }

    public void setStrokeWidth(float widthPx) {
        strokeWidthPx = widthPx;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    public void clear() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    public int getStrokeCount() {
        return strokes.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!writable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(strokeWidthPx);
                paint.setColor(eraser ? Color.WHITE : strokeColor);
                current = new Stroke(paint);
                current.path.moveTo(event.getX(), event.getY());
                strokes.add(current);
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke s : strokes) {
            canvas.drawPath(s.path, s.paint);
        }
    }
}
