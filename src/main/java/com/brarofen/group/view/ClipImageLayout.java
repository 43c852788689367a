/*
 * Draws a crop strip: a white-framed window middleWidth wide, with darkened areas to its left and
 * right, and lets the user drag that window sideways. setwh must be called once so that a
 * background thread can wait for the laid-out width, set the sizes and report the starting
 * position. Until then vWidth is 0 and the window has no width. leftX, the window's left edge, is
 * clamped on each move and on release. Its final value goes to EventUPListener on ACTION_UP or
 * ACTION_CANCEL.
 */
package com.brarofen.group.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brarofen.android.uitl.DimensionUtil;

public class ClipImageLayout extends View {
    private Paint middleBgPaint;//中间颜色块
    private Paint middleTrianglePaint;//填充中间颜色块
    private Paint leftBgPaint;
    private Paint rightBgPaint;
    private Paint thumbPaint;
    private float leftX;//x坐标
    private int width;//分割线宽度
    private int vWidth;
    private float vHeight = 0;//宽高
    private float middleWidth;//中间宽度
    private float middleWidth2;//中间宽度2
    private float oTouchX = -1;
    /**
     * With both values at 0 dp, the marker path in onDraw encloses no area and the strip starts at
     * the top edge.
     */
    private int triangleHeight = DimensionUtil.dp2px(0);
    private int triangle = DimensionUtil.dp2px(0);


    public ClipImageLayout(Context context) {
        super(context);
        init();
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClipImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        width = DimensionUtil.dp2px(2f);

        middleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middleBgPaint.setColor(Color.WHITE);
        middleBgPaint.setStyle(Paint.Style.STROKE);
        middleBgPaint.setStrokeWidth(width);
        middleTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middleTrianglePaint.setColor(Color.WHITE);
        leftBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftBgPaint.setColor(Color.rgb(0, 0, 0));
        // An alpha of 80 out of 255 makes the areas outside the window a see-through black shade
        // over what lies beneath.
        leftBgPaint.setAlpha(80);
        rightBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightBgPaint.setColor(Color.rgb(0, 0, 0));
        rightBgPaint.setAlpha(80);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    public void setwh() {
        new Thread() {
            @Override
            public void run() {
                // Spins until the view reports a nonzero width after layout. Each pass resets the
                // sizes, places the window 2 dp in from the left edge and calls the listener from
                // this worker thread rather than the main thread.
                while (vWidth == 0) {
                    vHeight = DimensionUtil.dp2px(58f);
                    vWidth = getWidth();
                    middleWidth = DimensionUtil.dp2px(38f);//中间宽度
                    // Half the window width, used to centre the marker above the window.
                    middleWidth2 = middleWidth / 2;
                    leftX = width;
                    try {
                        postInvalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (leftXs != null) {
                        leftXs.getLeftX(leftX);
                    }
                }

            }
        }.start();
    }

    private LeftX leftXs;

    public void setLeftXListener(LeftX leftX) {
        this.leftXs = leftX;
    }

    public interface LeftX {
        void getLeftX(float leftX);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //左边
        canvas.drawRect(0, triangleHeight, leftX, vHeight + triangleHeight, leftBgPaint);
        //中间
        canvas.drawRect(leftX, triangleHeight, leftX + middleWidth, vHeight + triangleHeight, middleBgPaint);
        //画矩形框（不包括中间三角形）

        Path middlePath = new Path();
        // Triangle with its tip on the window's top edge at the horizontal centre and its base
        // along y = 0, 2 * triangle wide.
        middlePath.moveTo(leftX + middleWidth2, triangleHeight);
        middlePath.lineTo(leftX + middleWidth2 + triangle, 0);
        middlePath.lineTo(leftX + middleWidth2 - triangle, 0);
        middlePath.lineTo(leftX + middleWidth2, triangleHeight);
        middlePath.close();
        canvas.drawPath(middlePath, middleTrianglePaint);

        //右边
        canvas.drawRect(leftX + middleWidth, triangleHeight, vWidth, vHeight + triangleHeight, rightBgPaint);


    }

    private float xMOVE, xDOWN;

    public void setEventUPListener(EventUPListener eventUPListener) {
        this.eventUPListener = eventUPListener;
    }

    public interface EventUPListener {
        void onEventUPListener(float leftX);
    }

    private EventUPListener eventUPListener;
    private boolean isTouch = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDOWN = event.getX();
                // A drag counts only when it starts strictly inside the window. Other gestures are
                // still consumed, because the method returns true.
                if (xDOWN > leftX && xDOWN < leftX + middleWidth) {
                    isTouch = true;
                } else {
                    isTouch = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isTouch) {
                    return true;
                }

                xMOVE = event.getX();

                // off is the total offset since ACTION_DOWN, and oTouchX holds the previous
                // offset, so leftX moves by the change between events. With oTouchX at 0, offsets
                // of 10 then 25 move the window 10 then 15 px. The int cast drops the fraction.
                float off = xMOVE - xDOWN;
                // Bounds are checked before this move is applied, so one move can overshoot, and
                // the next move or the release pulls it back. With vWidth 1080, middleWidth 114
                // and width 6, any leftX above 966 becomes 960.
                if (leftX < 0) {
                    leftX = width;
                    return true;
                } else if (vWidth - middleWidth < leftX) {//不能大于屏幕宽-需要截取的宽
                    leftX = vWidth - middleWidth - width;
                    return true;
                }
                leftX = (int) (leftX + (off - oTouchX));
                oTouchX = off;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Resets the stored offset for the next drag, clamps as ACTION_MOVE does, redraws
                // and reports the final leftX.
                oTouchX = 0;
                if (leftX < 0) {
                    leftX = width;
                    if (eventUPListener != null) {
                        eventUPListener.onEventUPListener(leftX);
                    }
                    invalidate();
                    return true;
                } else if (vWidth - middleWidth < leftX) {//不能大于屏幕宽-需要截取的宽
                    leftX = vWidth - middleWidth - width;
                    if (eventUPListener != null) {
                        eventUPListener.onEventUPListener(leftX);
                    }
                    invalidate();
                    return true;
                }
                invalidate();
                if (eventUPListener != null) {
                    eventUPListener.onEventUPListener(leftX);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Handled like ACTION_UP, so an interrupted drag still ends inside the bounds and
                // is reported.
                oTouchX = 0;
                if (leftX < 0) {
                    leftX = width;
                    if (eventUPListener != null) {
                        eventUPListener.onEventUPListener(leftX);
                    }
                    invalidate();
                    return true;
                } else if (vWidth - middleWidth < leftX) {//不能大于屏幕宽-需要截取的宽
                    leftX = vWidth - middleWidth - width;
                    if (eventUPListener != null) {
                        eventUPListener.onEventUPListener(leftX);
                    }
                    invalidate();
                    return true;
                }
                invalidate();
                if (eventUPListener != null) {
                    eventUPListener.onEventUPListener(leftX);
                }
                break;
        }
        return true;
    }
}
